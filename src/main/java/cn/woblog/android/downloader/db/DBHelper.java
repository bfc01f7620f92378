/*
 * SQLite helper shared per application. It creates every table the app stores locally and turns
 * objects into JSON and back. Generic query, queryFirst, count and save helpers run against it.
 * Callers build rows with values(), which puts each lookup column next to the object's JSON in
 * "data". They read rows back with query(), which rebuilds objects from that column alone.
 */
package cn.woblog.android.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.avos.avoscloud.AVObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one local database: downloads and messages (DBController) and the study records
 * (RecordDBController). Each row keeps the whole object as JSON in "data", beside the columns it
 * is looked up by.
 */
class DBHelper extends SQLiteOpenHelper {

    private static final String NAME = "accountlife.db";
    private static final int VERSION = 1;
    private static DBHelper instance;

    /**
     * Each entry is the text after "CREATE TABLE IF NOT EXISTS". A table added here reaches an
     * existing database only when VERSION rises, and a changed column definition never reaches a
     * table that already exists.
     */
    private static final String[] TABLES = {
            "download_info (id INTEGER PRIMARY KEY, objectId TEXT, url TEXT, path TEXT, name TEXT, size INTEGER,"
                    + " progress INTEGER, status TEXT, courseId INTEGER, parentId INTEGER, parentName TEXT, uid TEXT, cTime INTEGER)",
            "mrzt (id TEXT, courseId INTEGER, data TEXT, PRIMARY KEY (id, courseId))",
            "pdf (downId TEXT PRIMARY KEY, data TEXT)",
            "message (time INTEGER, data TEXT UNIQUE)",
            "subject (id TEXT PRIMARY KEY, courseId INTEGER, passId INTEGER, chapterid TEXT, konwledgePointid TEXT,"
                    + " testPaperid TEXT, data TEXT)",
            "do_record (subjectobjectid TEXT PRIMARY KEY, userobjectid TEXT, courseId INTEGER, passId INTEGER,"
                    + " chapterid TEXT, konwledgePointid TEXT, skillobjectid TEXT, isRight INTEGER, isErrors INTEGER, data TEXT)",
            "collection (subjectobjectid TEXT PRIMARY KEY, userobjectid TEXT, courseId INTEGER, chapterid TEXT, data TEXT)",
            "study_report (passId INTEGER, courseId INTEGER, userobjectid TEXT, data TEXT, PRIMARY KEY (passId, courseId))",
            "exam_report (paperobjectid TEXT PRIMARY KEY, userobjectid TEXT, data TEXT)",
            "tree (testpaperid TEXT, userobjectid TEXT, data TEXT)",
            "paper_l (paperid TEXT PRIMARY KEY, data TEXT)",
            "answer (kemu TEXT, objectid TEXT, data TEXT, PRIMARY KEY (kemu, objectid))",
            "study_note (style INTEGER, data TEXT)",
            "chat_his (livesubjectid TEXT, data TEXT)",
            "shicao_subject (indexId INTEGER PRIMARY KEY, k_objectid TEXT, data TEXT)",
            "shicao_kecheng (bianhao TEXT PRIMARY KEY, data TEXT)",
            "video_record (id TEXT PRIMARY KEY, uid TEXT, isSync INTEGER, data TEXT)",
            "skill_record (uid TEXT, skillId TEXT, data TEXT, PRIMARY KEY (uid, skillId))",
    };

    private final Context context;

    /** The helper of the running application (a new application gets a new one). */
    static synchronized DBHelper get(Context context) {
        Context app = context.getApplicationContext();
        // The same application reuses the helper. A different application context, such as a new
        // Robolectric application per test, gets a new one.
        if (instance == null || instance.context != app) {
            instance = new DBHelper(app);
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates missing tables. Existing tables and their rows stay as they are.
        onCreate(db);
    }

    private static final Gson GSON = new Gson();

    /** The object as JSON: LeanCloud objects in their own form, plain beans through Gson. */
    static String toData(Object o) {
        // LeanCloud objects are written in their own JSON form, which fromData reads back with
        // parseAVObject. Any other object goes through Gson.
        return o instanceof AVObject ? o.toString() : GSON.toJson(o);
    }

    @SuppressWarnings("unchecked")
    static <T> T fromData(String data, Class<T> cls) {
        if (!AVObject.class.isAssignableFrom(cls)) {
            return GSON.fromJson(data, cls);
        }
        try {
            AVObject o = AVObject.parseAVObject(data);
            // An object parsed as the requested subclass is returned as it is. Otherwise a new
            // instance of cls, which needs a no-argument constructor, gets the objectId and every
            // key copied over.
            if (cls.isInstance(o)) {
                return (T) o;
            }
            AVObject t = (AVObject) cls.newInstance();
            t.setObjectId(o.getObjectId());
            for (String key : o.keySet()) {
                t.put(key, o.get(key));
            }
            return (T) t;
        } catch (Exception e) {
            // Any failure to parse or copy surfaces as IllegalStateException naming the class.
            throw new IllegalStateException("Unreadable " + cls.getSimpleName() + " row", e);
        }
    }

    /** Objects of the rows that match, read from their "data" column. */
    <T> List<T> query(String table, Class<T> cls, String where, String orderBy, String limit, String... args) {
        List<T> list = new ArrayList<T>();
        // Only the "data" column is read, so objects come back exactly as their stored JSON,
        // whatever the other columns say.
        Cursor c = getReadableDatabase().query(table, new String[]{"data"}, where, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                list.add(fromData(c.getString(0), cls));
            }
        } finally {
            c.close();
        }
        return list;
    }

    <T> T queryFirst(String table, Class<T> cls, String where, String... args) {
        // The earliest inserted matching row, by rowid.
        List<T> list = query(table, cls, where, "rowid", "1", args);
        return list.isEmpty() ? null : list.get(0);
    }

    long count(String table, String where, String... args) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, where, args);
    }

    int delete(String table, String where, String... args) {
        return getWritableDatabase().delete(table, where, args);
    }

    int update(String table, ContentValues values, String where, String... args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    /** Updates the rows that match, or inserts the values when none does. */
    synchronized void save(String table, ContentValues values, String where, String... args) {
        // Inserts only when the update touched no row. The method is synchronized, so two saves of
        // a new key through this helper cannot both insert.
        if (update(table, values, where, args) == 0) {
            getWritableDatabase().insert(table, null, values);
        }
    }

    static ContentValues values(Object o, Object... columns) {
        ContentValues v = new ContentValues();
        // Arguments alternate name and value. For example, ("id", 5, "name", "a") gives id = 5 and
        // name = "a". Booleans become 1 or 0, and numbers are stored as long, so 2.7 becomes 2.
        // Null becomes SQL NULL and anything else becomes its toString().
        for (int i = 0; i < columns.length; i += 2) {
            Object value = columns[i + 1];
            String key = (String) columns[i];
            if (value == null) {
                v.putNull(key);
            } else if (value instanceof Boolean) {
                v.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                v.put(key, ((Number) value).longValue());
            } else {
                v.put(key, value.toString());
            }
        }
        // The whole object's JSON is added as "data" only when an object is given.
        if (o != null) {
            v.put("data", toData(o));
        }
        return v;
    }

    static String str(Object value) {
        return value == null ? null : value.toString();
    }
}
