// Stand-in for the LeanCloud SDK (not served by any registry): queries over the local store (see AVObject); default limit 100 as the service.
package com.avos.avoscloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AVQuery<T extends AVObject> {
    public enum CachePolicy {
        IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
    }

    private static final class Cond {
        final String op;
        final String key;
        final Object value;
        Set<String> ids;

        Cond(String op, String key, Object value) {
            this.op = op;
            this.key = key;
            this.value = value;
        }

        boolean test(AVObject o) {
            Object v = o.get(key);
            Integer c = LeanStore.compare(v, value);
            switch (op) {
                case "eq":
                    return LeanStore.same(v, value);
                case "ne":
                    return !LeanStore.same(v, value);
                case "gt":
                    return c != null && c > 0;
                case "gte":
                    return c != null && c >= 0;
                case "lt":
                    return c != null && c < 0;
                case "lte":
                    return c != null && c <= 0;
                case "in":
                    for (Object x : (Collection<?>) value) {
                        if (LeanStore.same(v, x)) {
                            return true;
                        }
                    }
                    return false;
                case "missing":
                    return v == null;
                case "regex":
                    return v instanceof String && ((Pattern) value).matcher((String) v).find();
                case "inQuery":
                    return v instanceof AVObject && ids.contains(((AVObject) v).objectId);
                default:
                    return false;
            }
        }
    }

    private final String className;
    private final Class<T> clazz;
    private final List<Cond> conds = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private final List<String> includes = new ArrayList<>();
    private List<AVQuery<T>> ors;
    private int limit = -1;
    private int skip;
    /**
     * Kept by setCachePolicy but never read here, so every query reads the local store; in the SDK
     * the policy decides whether results come from the query cache, the network or both.
     */
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;

    public AVQuery(String className) {
        this(className, null);
    }

    public AVQuery(String className, Class<T> clazz) {
        this.className = className;
        this.clazz = clazz;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return AVObject.getQuery(clazz);
    }

    public static <T extends AVObject> AVQuery<T> getQuery(String className) {
        return new AVQuery<T>(className);
    }

    /** Rows matching any of the queries (all on one class). */
    public static <T extends AVObject> AVQuery<T> or(List<AVQuery<T>> queries) {
        AVQuery<T> first = queries.isEmpty() ? null : queries.get(0);
        AVQuery<T> q = new AVQuery<T>(first == null ? null : first.className, first == null ? null : first.clazz);
        q.ors = new ArrayList<>(queries);
        return q;
    }

    public String getClassName() {
        return className;
    }

    private AVQuery<T> add(String op, String key, Object value) {
        conds.add(new Cond(op, key, value));
        return this;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return add("eq", key, value);
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        return add("ne", key, value);
    }

    public AVQuery<T> whereGreaterThan(String key, Object value) {
        return add("gt", key, value);
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return add("gte", key, value);
    }

    public AVQuery<T> whereLessThan(String key, Object value) {
        return add("lt", key, value);
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        return add("lte", key, value);
    }

    public AVQuery<T> whereContainedIn(String key, Collection<? extends Object> values) {
        return add("in", key, values);
    }

    public AVQuery<T> whereDoesNotExist(String key) {
        return add("missing", key, null);
    }

    public AVQuery<T> whereMatches(String key, String regex) {
        return add("regex", key, Pattern.compile(regex));
    }

    /** key holds a pointer to one of the objects the inner query finds. */
    public AVQuery<T> whereMatchesQuery(String key, AVQuery<?> query) {
        return add("inQuery", key, query);
    }

    public AVQuery<T> orderByAscending(String key) {
        orders.clear();
        return addAscendingOrder(key);
    }

    public AVQuery<T> orderByDescending(String key) {
        orders.clear();
        return addDescendingOrder(key);
    }

    public AVQuery<T> addAscendingOrder(String key) {
        orders.add(key);
        return this;
    }

    public AVQuery<T> addDescendingOrder(String key) {
        orders.add("-" + key);
        return this;
    }

    /** Keys separated by commas, "-key" descending. */
    public AVQuery<T> order(String keys) {
        orders.clear();
        for (String k : keys.split(",")) {
            if (!k.trim().isEmpty()) {
                orders.add(k.trim());
            }
        }
        return this;
    }

    /** Resolves the pointer at key (or a dotted path) to the whole stored object. */
    public AVQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        return limit(limit);
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> setSkip(int skip) {
        return skip(skip);
    }

    public AVQuery<T> setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
        return this;
    }

    // ---- running ----

    private void prepare() throws AVException {
        for (Cond c : conds) {
            if ("inQuery".equals(c.op)) {
                c.ids = new HashSet<>(AVObject.ids(((AVQuery<?>) c.value).run(false)));
            }
        }
        if (ors != null) {
            for (AVQuery<T> q : ors) {
                q.prepare();
            }
        }
    }

    private boolean matches(AVObject o) {
        for (Cond c : conds) {
            if (!c.test(o)) {
                return false;
            }
        }
        if (ors == null) {
            return true;
        }
        for (AVQuery<T> q : ors) {
            if (q.matches(o)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private List<T> run(boolean page) throws AVException {
        List<T> found = new ArrayList<>();
        if (className == null) {
            return found;
        }
        List<JSONObject> rows;
        synchronized (LeanStore.LOCK) {
            prepare();
            rows = LeanStore.load(className);
        }
        for (JSONObject row : rows) {
            T o = clazz != null ? AVObject.newInstance(clazz) : (T) AVObject.instanceFor(className);
            o.className = className;
            o.fill(row);
            if (matches(o)) {
                found.add(o);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(found, (a, b) -> {
                for (String k : orders) {
                    boolean desc = k.startsWith("-");
                    String key = desc ? k.substring(1) : k;
                    Object x = a.get(key), y = b.get(key);
                    Integer c = x == null || y == null ? Integer.valueOf(Boolean.compare(x != null, y != null)) : LeanStore.compare(x, y);
                    if (c != null && c != 0) {
                        return desc ? -c : c;
                    }
                }
                return 0;
            });
        }
        if (!page) {
            return found;
        }
        int max = limit < 0 ? 100 : Math.min(limit, 1000);
        List<T> result = new ArrayList<>(found.subList(Math.min(skip, found.size()), Math.min(found.size(), skip + max)));
        Map<String, List<JSONObject>> tables = new HashMap<>();
        for (String path : includes) {
            resolve(new ArrayList<AVObject>(result), path, tables);
        }
        return result;
    }

    private static void resolve(List<AVObject> objects, String path, Map<String, List<JSONObject>> tables) throws AVException {
        int dot = path.indexOf('.');
        String key = dot < 0 ? path : path.substring(0, dot);
        List<AVObject> next = new ArrayList<>();
        for (AVObject o : objects) {
            Object v = o.data.get(key);
            if (v instanceof AVObject) {
                AVObject full = load((AVObject) v, tables);
                o.data.put(key, full);
                next.add(full);
            } else if (v instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object e : (List<?>) v) {
                    Object r = e instanceof AVObject ? load((AVObject) e, tables) : e;
                    list.add(r);
                    if (r instanceof AVObject) {
                        next.add((AVObject) r);
                    }
                }
                o.data.put(key, list);
            }
        }
        if (dot >= 0) {
            resolve(next, path.substring(dot + 1), tables);
        }
    }

    private static AVObject load(AVObject pointer, Map<String, List<JSONObject>> tables) throws AVException {
        String table = pointer.getClassName();
        List<JSONObject> rows = tables.get(table);
        if (rows == null) {
            synchronized (LeanStore.LOCK) {
                rows = LeanStore.load(table);
            }
            tables.put(table, rows);
        }
        JSONObject row = LeanStore.find(rows, pointer.objectId);
        if (row == null) {
            return pointer;
        }
        AVObject full = AVObject.instanceFor(table);
        full.fill(row);
        return full;
    }

    public List<T> find() throws AVException {
        return run(true);
    }

    /**
     * The query runs on the calling thread before the callback is posted, unlike the SDK, which
     * runs it in the background; getFirstInBackground, getInBackground and countInBackground below
     * behave the same way.
     */
    public void findInBackground(final FindCallback<T> callback) {
        List<T> list = null;
        AVException error = null;
        try {
            list = find();
        } catch (AVException e) {
            error = e;
        }
        final List<T> l = list;
        final AVException e = error;
        LeanStore.post(() -> callback.done(l, e));
    }

    /** The first match, or null when nothing matches. */
    public T getFirst() throws AVException {
        int old = limit;
        limit = 1;
        try {
            List<T> list = run(true);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = old;
        }
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        T first = null;
        AVException error = null;
        try {
            first = getFirst();
        } catch (AVException e) {
            error = e;
        }
        final T f = first;
        final AVException e = error;
        LeanStore.post(() -> callback.done(f, e));
    }

    public T get(String objectId) throws AVException {
        AVQuery<T> q = new AVQuery<T>(className, clazz);
        q.conds.addAll(conds);
        q.includes.addAll(includes);
        T o = q.whereEqualTo("objectId", objectId).getFirst();
        if (o == null) {
            throw new AVException(AVException.OBJECT_NOT_FOUND, "The object is not found or it has been deleted.");
        }
        return o;
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        T o = null;
        AVException error = null;
        try {
            o = get(objectId);
        } catch (AVException e) {
            error = e;
        }
        final T f = o;
        final AVException e = error;
        LeanStore.post(() -> callback.done(f, e));
    }

    public int count() throws AVException {
        return run(false).size();
    }

    public void countInBackground(final CountCallback callback) {
        int n = 0;
        AVException error = null;
        try {
            n = count();
        } catch (AVException e) {
            error = e;
        }
        final int c = n;
        final AVException e = error;
        LeanStore.post(() -> callback.done(c, e));
    }
}
