// Stand-in for the LeanCloud SDK (not served by any registry). Store: System property leancloud.store.dir, else <filesDir>/leancloud; one file <Table>.json per class (a JSON array of rows: objectId, createdAt/updatedAt ISO strings, fields; pointers {"__type":"Pointer","className","objectId"}, dates {"__type":"Date","iso"} or millis, files {"__type":"File","objectId","name","url"}), _currentUser.json {"objectId","class"}, files/<id>/<name>.
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class AVObject implements Serializable {
    static final Map<String, Class<? extends AVObject>> SUBCLASSES = new ConcurrentHashMap<>();

    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final HashMap<String, Object> data = new HashMap<>();
    final HashSet<String> dirty = new HashSet<>();
    final HashSet<String> removed = new HashSet<>();
    final HashMap<String, Number> increments = new HashMap<>();

    public AVObject() {
    }

    public AVObject(String className) {
        this.className = className;
    }

    public static void registerSubclass(Class<? extends AVObject> clazz) {
        SUBCLASSES.put(classNameOf(clazz), clazz);
        if (AVUser.class.isAssignableFrom(clazz)) {
            AVUser.userClass = clazz.asSubclass(AVUser.class);
        }
    }

    static String classNameOf(Class<?> c) {
        if (AVUser.class.isAssignableFrom(c)) {
            return "_User";
        }
        if (AVInstallation.class.isAssignableFrom(c)) {
            return "_Installation";
        }
        if (AVRole.class.isAssignableFrom(c)) {
            return "_Role";
        }
        AVClassName a = c.getAnnotation(AVClassName.class);
        return a != null ? a.value() : c.getSimpleName();
    }

    static <T extends AVObject> T newInstance(Class<T> c) {
        try {
            java.lang.reflect.Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }

    /** An empty object of the class registered for the table (AVObject if none). */
    static AVObject instanceFor(String className) {
        Class<? extends AVObject> c = className == null ? null : SUBCLASSES.get(className);
        if (c == null && "_User".equals(className)) {
            c = AVUser.userClass;
        } else if (c == null && "_Installation".equals(className)) {
            c = AVInstallation.class;
        } else if (c == null && "_Role".equals(className)) {
            c = AVRole.class;
        }
        AVObject o = c != null ? newInstance(c) : new AVObject();
        o.className = className;
        return o;
    }

    /** A copy of src as an instance of c (same table, id and fields). */
    static <T extends AVObject> T cast(AVObject src, Class<T> c) {
        if (src == null || c.isInstance(src)) {
            return c.cast(src);
        }
        T t = newInstance(c);
        t.className = src.getClassName();
        t.objectId = src.objectId;
        t.createdAt = src.createdAt;
        t.updatedAt = src.updatedAt;
        t.data.clear();
        t.data.putAll(src.data);
        t.dirty.clear();
        t.dirty.addAll(src.dirty);
        t.removed.addAll(src.removed);
        t.increments.putAll(src.increments);
        return t;
    }

    @SuppressWarnings("unchecked")
    public static <T extends AVObject> T createWithoutData(String className, String objectId) {
        AVObject o = instanceFor(className);
        o.objectId = objectId;
        return (T) o;
    }

    public static <T extends AVObject> T createWithoutData(Class<T> clazz, String objectId) {
        T o = newInstance(clazz);
        o.objectId = objectId;
        return o;
    }

    /** Reads the string made by toString() back into an object of the registered class. */
    @SuppressWarnings("unchecked")
    public static <T extends AVObject> T parseAVObject(String str) throws Exception {
        JSONObject j = new JSONObject(str);
        AVObject o = instanceFor(j.optString("className", null));
        o.fill(j);
        return (T) o;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return new AVQuery<T>(classNameOf(clazz), clazz);
    }

    public String getClassName() {
        if (className == null) {
            className = classNameOf(getClass());
        }
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
        removed.remove(key);
        increments.remove(key);
    }

    public void remove(String key) {
        data.remove(key);
        dirty.remove(key);
        increments.remove(key);
        removed.add(key);
    }

    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        data.put(key, add(data.get(key), amount));
        if (!dirty.contains(key)) {
            increments.put(key, add(increments.get(key), amount));
        }
    }

    static Number add(Object a, Number b) {
        Number x = a instanceof Number ? (Number) a : 0;
        if (x instanceof Double || x instanceof Float || b instanceof Double || b instanceof Float) {
            return x.doubleValue() + b.doubleValue();
        }
        long s = x.longValue() + b.longValue();
        return s == (int) s ? (Number) (int) s : (Number) s;
    }

    public boolean containsKey(String key) {
        return get(key) != null || data.containsKey(key);
    }

    public Set<String> keySet() {
        return Collections.unmodifiableSet(data.keySet());
    }

    public Object get(String key) {
        if ("objectId".equals(key)) {
            return objectId;
        }
        if ("createdAt".equals(key)) {
            return createdAt;
        }
        if ("updatedAt".equals(key)) {
            return updatedAt;
        }
        return data.get(key);
    }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public int getInt(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public double getDouble(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public Date getDate(String key) {
        return LeanStore.date(get(key));
    }

    @SuppressWarnings("rawtypes")
    public List getList(String key) {
        Object v = get(key);
        if (v instanceof JSONArray) {
            return (List) LeanStore.decode(v);
        }
        return v instanceof List ? (List) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object v = get(key);
        return v instanceof AVObject ? (T) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVUser> T getAVUser(String key) {
        Object v = get(key);
        return v instanceof AVUser ? (T) v : v instanceof AVObject ? (T) cast((AVObject) v, AVUser.userClass) : null;
    }

    public <T extends AVUser> T getAVUser(String key, Class<T> clazz) {
        Object v = get(key);
        return v instanceof AVObject ? cast((AVObject) v, clazz) : null;
    }

    public AVFile getAVFile(String key) {
        Object v = get(key);
        return v instanceof AVFile ? (AVFile) v : null;
    }

    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        if (v instanceof JSONObject || v == null) {
            return (JSONObject) v;
        }
        Object j = v instanceof Map ? LeanStore.encode(v, true, 0) : null;
        return j instanceof JSONObject ? (JSONObject) j : null;
    }

    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        if (v instanceof JSONArray || v == null) {
            return (JSONArray) v;
        }
        Object j = v instanceof Collection ? LeanStore.encode(v, true, 0) : null;
        return j instanceof JSONArray ? (JSONArray) j : null;
    }

    public void setACL(AVACL acl) {
        put("ACL", acl);
    }

    public AVACL getACL() {
        Object v = get("ACL");
        return v instanceof AVACL ? (AVACL) v : null;
    }

    // ---- saving and loading ----

    public void save() throws AVException {
        synchronized (LeanStore.LOCK) {
            saveTree(Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
        }
    }

    /**
     * Saves at once on the calling thread and only posts the callback through LeanStore.post,
     * while the SDK runs the save itself in the background and then calls back.
     */
    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) {
            LeanStore.post(() -> callback.done(e));
        }
    }

    /**
     * Saves immediately, exactly like saveInBackground; the SDK instead queues the save and sends
     * it when the network is available.
     */
    public void saveEventually() {
        saveInBackground(null);
    }

    public void saveEventually(SaveCallback callback) {
        saveInBackground(callback);
    }

    private void saveTree(Set<Object> seen) throws AVException {
        if (!seen.add(this)) {
            return;
        }
        for (String k : dirty) {
            saveChildren(data.get(k), seen);
        }
        writeRow();
    }

    private static void saveChildren(Object v, Set<Object> seen) throws AVException {
        if (v instanceof AVObject && (((AVObject) v).objectId == null || !((AVObject) v).dirty.isEmpty())) {
            ((AVObject) v).saveTree(seen);
        } else if (v instanceof AVFile && ((AVFile) v).getUrl() == null) {
            ((AVFile) v).save();
        } else if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) {
                saveChildren(e, seen);
            }
        } else if (v instanceof Map) {
            for (Object e : ((Map<?, ?>) v).values()) {
                saveChildren(e, seen);
            }
        }
    }

    private void writeRow() throws AVException {
        String table = getClassName();
        List<JSONObject> rows = LeanStore.load(table);
        JSONObject row = LeanStore.find(rows, objectId);
        Date now = new Date();
        boolean created = row == null;
        try {
            if (created) {
                if (objectId != null) {
                    throw new AVException(AVException.OBJECT_NOT_FOUND,
                            "Could not find object by id '" + objectId + "' for class '" + table + "'.");
                }
                row = new JSONObject().put("objectId", LeanStore.newId()).put("createdAt", LeanStore.iso(now));
            }
            beforeWrite(rows, row);
            for (String k : dirty) {
                row.put(k, LeanStore.encode(data.get(k), false, 0));
            }
            for (String k : removed) {
                row.remove(k);
            }
            for (Map.Entry<String, Number> e : increments.entrySet()) {
                Number n = add(row.opt(e.getKey()), e.getValue());
                row.put(e.getKey(), n);
                data.put(e.getKey(), n);
            }
            row.put("updatedAt", LeanStore.iso(now));
        } catch (JSONException e) {
            throw new AVException(AVException.INVALID_JSON, e.getMessage());
        }
        if (created) {
            rows.add(row);
        }
        LeanStore.write(table, rows);
        objectId = row.optString("objectId");
        createdAt = LeanStore.date(row.opt("createdAt"));
        updatedAt = now;
        dirty.clear();
        removed.clear();
        increments.clear();
        afterWrite();
    }

    /** Checks made before a row is written (AVUser: unique username / phone). */
    void beforeWrite(List<JSONObject> rows, JSONObject row) throws AVException {
    }

    void afterWrite() {
    }

    public void delete() throws AVException {
        synchronized (LeanStore.LOCK) {
            List<JSONObject> rows = LeanStore.load(getClassName());
            JSONObject row = LeanStore.find(rows, objectId);
            if (row != null) {
                rows.remove(row);
                LeanStore.write(getClassName(), rows);
            }
        }
    }

    /**
     * Deletes at once on the calling thread and drops any error; the SDK's deleteInBackground runs
     * the delete in the background.
     */
    public void deleteInBackground() {
        deleteEventually();
    }

    public void deleteEventually() {
        try {
            delete();
        } catch (AVException ignored) {
            // as the SDK: retried later, never reported
        }
    }

    public AVObject fetch() throws AVException {
        JSONObject row;
        synchronized (LeanStore.LOCK) {
            row = LeanStore.find(LeanStore.load(getClassName()), objectId);
        }
        if (row == null) {
            throw new AVException(AVException.OBJECT_NOT_FOUND, "The object is not found or it has been deleted.");
        }
        fill(row);
        return this;
    }

    public void refresh() throws AVException {
        fetch();
    }

    public AVObject fetchIfNeeded() throws AVException {
        return data.isEmpty() ? fetch() : this;
    }

    /** Replaces id, dates and fields with those of a stored row (or of a toString() form). */
    void fill(JSONObject row) {
        objectId = row.optString("objectId", null);
        createdAt = LeanStore.date(row.opt("createdAt"));
        updatedAt = LeanStore.date(row.opt("updatedAt"));
        data.clear();
        dirty.clear();
        removed.clear();
        increments.clear();
        boolean wrapped = row.has("__type");
        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equals("objectId") || k.equals("createdAt") || k.equals("updatedAt")
                    || (wrapped && (k.equals("__type") || k.equals("className")))
                    || (k.equals("password") && "_User".equals(getClassName()))) {
                continue;
            }
            data.put(k, LeanStore.decode(row.opt(k)));
        }
    }

    JSONObject pointer() {
        try {
            return new JSONObject().put("__type", "Pointer").put("className", getClassName()).put("objectId", objectId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject toJSON(int depth) {
        try {
            JSONObject j = new JSONObject().put("__type", "Object").put("className", getClassName());
            j.put("objectId", objectId);
            j.put("createdAt", createdAt == null ? null : LeanStore.iso(createdAt));
            j.put("updatedAt", updatedAt == null ? null : LeanStore.iso(updatedAt));
            for (Map.Entry<String, Object> e : data.entrySet()) {
                j.put(e.getKey(), LeanStore.encode(e.getValue(), true, depth));
            }
            return j;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object as JSON, read back by parseAVObject. */
    @Override
    public String toString() {
        return toJSON(0).toString();
    }

    static List<String> ids(List<? extends AVObject> list) {
        List<String> ids = new ArrayList<>();
        for (AVObject o : list) {
            ids.add(o.objectId);
        }
        return ids;
    }
}
