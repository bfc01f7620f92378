// Stand-in for the LeanCloud SDK (not served by any registry): the local JSON store behind AVObject, AVQuery, AVUser and AVFile.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class LeanStore {
    static final Object LOCK = new Object();
    static volatile Context context;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LeanStore() {
    }

    /**
     * Each class is kept as one JSON array file under this folder, taken from the
     * leancloud.store.dir property, then the app's files folder, then the temp folder. Data
     * therefore stays on the device, whereas the LeanCloud SDK keeps objects on its cloud service.
     */
    static File dir() {
        String p = System.getProperty("leancloud.store.dir");
        File d;
        if (p != null && p.length() > 0) {
            d = new File(p);
        } else if (context != null) {
            d = new File(context.getFilesDir(), "leancloud");
        } else {
            d = new File(System.getProperty("java.io.tmpdir"), "leancloud");
        }
        d.mkdirs();
        return d;
    }

    static List<JSONObject> load(String table) throws AVException {
        List<JSONObject> rows = new ArrayList<>();
        String text = readText(new File(dir(), table + ".json"));
        if (text == null || text.trim().isEmpty()) {
            return rows;
        }
        try {
            JSONArray a = new JSONArray(text);
            for (int i = 0; i < a.length(); i++) {
                rows.add(a.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new AVException(AVException.INVALID_JSON, "Bad table file " + table + ".json: " + e.getMessage());
        }
        return rows;
    }

    static void write(String table, List<JSONObject> rows) throws AVException {
        try {
            writeText(new File(dir(), table + ".json"), new JSONArray(rows).toString(1));
        } catch (JSONException | IOException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.getMessage());
        }
    }

    static JSONObject find(List<JSONObject> rows, String objectId) {
        for (JSONObject r : rows) {
            if (objectId != null && objectId.equals(r.optString("objectId", null))) {
                return r;
            }
        }
        return null;
    }

    static String readText(File f) {
        try {
            return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static void writeText(File f, String text) throws IOException {
        writeBytes(f, text.getBytes(StandardCharsets.UTF_8));
    }

    static void writeBytes(File f, byte[] bytes) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    /**
     * The objectId is made here as 24 random hex digits, whereas the LeanCloud SDK takes the
     * objectId its server gives back on the first save.
     */
    static String newId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** Date from a Date, epoch millis, an ISO string or {"__type":"Date","iso":...}; otherwise null. */
    static Date date(Object v) {
        if (v instanceof Date) {
            return (Date) v;
        }
        if (v instanceof Number) {
            return new Date(((Number) v).longValue());
        }
        if (v instanceof JSONObject) {
            return date(((JSONObject) v).opt("iso"));
        }
        if (v instanceof String) {
            for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    return f.parse((String) v);
                } catch (ParseException ignored) {
                    // next pattern
                }
            }
        }
        return null;
    }

    /** Java value to JSON; nested objects with data are written whole when full, else as pointers. */
    static Object encode(Object v, boolean full, int depth) {
        try {
            if (v == null) {
                return JSONObject.NULL;
            }
            if (v instanceof AVObject) {
                AVObject o = (AVObject) v;
                return full && depth < 4 && !o.data.isEmpty() ? o.toJSON(depth + 1) : o.pointer();
            }
            if (v instanceof AVFile) {
                return ((AVFile) v).toJSON();
            }
            if (v instanceof AVACL) {
                return ((AVACL) v).toJSON();
            }
            if (v instanceof Date) {
                return new JSONObject().put("__type", "Date").put("iso", iso((Date) v));
            }
            if (v instanceof JSONObject || v instanceof JSONArray || v instanceof String
                    || v instanceof Number || v instanceof Boolean) {
                return v;
            }
            if (v instanceof Map) {
                JSONObject j = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    j.put(String.valueOf(e.getKey()), encode(e.getValue(), full, depth));
                }
                return j;
            }
            if (v instanceof Collection) {
                JSONArray a = new JSONArray();
                for (Object e : (Collection<?>) v) {
                    a.put(encode(e, full, depth));
                }
                return a;
            }
            return String.valueOf(v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** JSON value to Java: pointers and nested objects become AVObjects, files AVFiles, dates Dates. */
    static Object decode(Object j) {
        if (j == null || j == JSONObject.NULL) {
            return null;
        }
        if (j instanceof JSONArray) {
            JSONArray a = (JSONArray) j;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(decode(a.opt(i)));
            }
            return list;
        }
        if (j instanceof JSONObject) {
            JSONObject o = (JSONObject) j;
            String type = o.optString("__type", "");
            if ("Date".equals(type)) {
                return date(o);
            }
            if ("Pointer".equals(type) || "Object".equals(type)) {
                AVObject p = AVObject.instanceFor(o.optString("className", null));
                if ("Object".equals(type)) {
                    p.fill(o);
                } else {
                    p.objectId = o.optString("objectId", null);
                }
                return p;
            }
            if ("File".equals(type)) {
                return AVFile.fromJSON(o);
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, decode(o.opt(k)));
            }
            return map;
        }
        return j;
    }

    /** Order of two values (numbers, strings, dates, booleans, objects by objectId); null when they don't compare. */
    static Integer compare(Object a, Object b) {
        if (a == null || b == null) {
            return null;
        }
        if (a instanceof Date || b instanceof Date) {
            Date x = date(a), y = date(b);
            return x == null || y == null ? null : x.compareTo(y);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof AVObject && b instanceof AVObject) {
            return compare(((AVObject) a).objectId, ((AVObject) b).objectId);
        }
        return null;
    }

    /** Equality as the query sees it: objects by objectId, an array value matches one of its elements. */
    static boolean same(Object stored, Object wanted) {
        if (wanted instanceof AVObject) {
            String id = ((AVObject) wanted).objectId;
            return stored instanceof AVObject && id != null && id.equals(((AVObject) stored).objectId);
        }
        if (stored instanceof List && !(wanted instanceof List)) {
            for (Object e : (List<?>) stored) {
                if (same(e, wanted)) {
                    return true;
                }
            }
            return false;
        }
        if (stored == null || wanted == null) {
            return stored == wanted;
        }
        if (stored instanceof AVFile && wanted instanceof AVFile) {
            return String.valueOf(((AVFile) stored).getUrl()).equals(((AVFile) wanted).getUrl());
        }
        Integer c = compare(stored, wanted);
        return c != null ? c == 0 : stored.equals(wanted);
    }
}
