// Stand-in for the LeanCloud SDK (not served by any registry): files kept as <store>/files/<objectId>/<name> with a row in the "_File" table; getUrl() is a file:// URL.
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AVFile implements Serializable {
    private String name;
    private String url;
    private String objectId;
    private String localPath;
    private byte[] bytes;
    private final HashMap<String, Object> metaData = new HashMap<>();

    public AVFile() {
    }

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.bytes = data;
        if (data != null) {
            metaData.put("size", data.length);
        }
    }

    public AVFile(String name, String url, Map<String, Object> metaData) {
        this.name = name;
        this.url = url;
        if (metaData != null) {
            this.metaData.putAll(metaData);
        }
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        File f = new File(absoluteLocalPath);
        if (!f.isFile()) {
            throw new FileNotFoundException(absoluteLocalPath);
        }
        AVFile file = new AVFile(name, null, null);
        file.localPath = absoluteLocalPath;
        file.metaData.put("size", (int) f.length());
        return file;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public HashMap<String, Object> getMetaData() {
        return metaData;
    }

    public Object getMetaData(String key) {
        return metaData.get(key);
    }

    public int getSize() {
        Object s = metaData.get("size");
        return s instanceof Number ? ((Number) s).intValue() : -1;
    }

    public byte[] getData() throws AVException {
        try {
            if (bytes != null) {
                return bytes;
            }
            if (localPath != null) {
                return Files.readAllBytes(new File(localPath).toPath());
            }
            if (url != null && url.startsWith("file://")) {
                return Files.readAllBytes(new File(url.substring("file://".length())).toPath());
            }
        } catch (IOException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.getMessage());
        }
        throw new AVException(AVException.CONNECTION_FAILED, "Only files in the local store can be read.");
    }

    public void save() throws AVException {
        synchronized (LeanStore.LOCK) {
            byte[] content = getData();
            String id = LeanStore.newId();
            File f = new File(new File(new File(LeanStore.dir(), "files"), id), name == null ? "file" : name);
            try {
                LeanStore.writeBytes(f, content);
            } catch (IOException e) {
                throw new AVException(AVException.OTHER_CAUSE, e.getMessage());
            }
            objectId = id;
            url = "file://" + f.getAbsolutePath();
            metaData.put("size", content.length);
            AVUser owner = AVUser.getCurrentUser();
            if (owner != null) {
                metaData.put("owner", owner.getObjectId());
            }
            List<JSONObject> rows = LeanStore.load("_File");
            try {
                JSONObject row = toJSON();
                row.remove("__type");
                String now = LeanStore.iso(new Date());
                rows.add(row.put("createdAt", now).put("updatedAt", now));
            } catch (JSONException e) {
                throw new AVException(AVException.INVALID_JSON, e.getMessage());
            }
            LeanStore.write("_File", rows);
        }
    }

    public void saveInBackground() {
        saveInBackground(null, null);
    }

    public void saveInBackground(SaveCallback callback) {
        saveInBackground(callback, null);
    }

    public void saveInBackground(final SaveCallback callback, final ProgressCallback progress) {
        AVException error = null;
        try {
            // Saves on the calling thread and blocks it, unlike the real SDK, which saves in the
            // background; only the callbacks go through LeanStore.post.
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (progress != null && e == null) {
            // Progress is reported only once, as 100, and only on success, whereas the real SDK
            // reports progress while the upload runs.
            LeanStore.post(() -> progress.done(100));
        }
        if (callback != null) {
            LeanStore.post(() -> callback.done(e));
        }
    }

    JSONObject toJSON() {
        try {
            return new JSONObject().put("__type", "File").put("objectId", objectId).put("name", name)
                    .put("url", url).put("metaData", LeanStore.encode(metaData, false, 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static AVFile fromJSON(JSONObject j) {
        AVFile f = new AVFile(j.optString("name", null), j.optString("url", null), null);
        f.objectId = j.has("objectId") ? j.optString("objectId", null) : j.optString("id", null);
        JSONObject meta = j.optJSONObject("metaData");
        if (meta != null) {
            for (Iterator<String> it = meta.keys(); it.hasNext(); ) {
                String k = it.next();
                f.metaData.put(k, LeanStore.decode(meta.opt(k)));
            }
        }
        return f;
    }
}
