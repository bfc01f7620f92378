// Stand-in for LiteOrm (com.litesuits.orm, never published to a registry): a small object store on SQLite.
// One table per entity class (from @Table or the class name), one column per field (from @Column or the
// field name); values always travel as ContentValues or ? arguments.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {

    private final DataBaseConfig config;
    private SQLiteDatabase database;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();

    protected LiteOrm(DataBaseConfig config) {
        this.config = config;
    }

    /**
     * Builds the same plain store as newSingleInstance; in LiteOrm the cascade instance also
     * saves, loads and deletes related entities along their relation mappings, which the store
     * from neither factory does in this stub.
     */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null || !database.isOpen()) {
            File file = new File(config.dbName);
            if (!file.isAbsolute()) {
                file = config.context.getDatabasePath(config.dbName);
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            int oldVersion = database.getVersion();
            if (oldVersion != config.dbVersion) {
                if (oldVersion != 0 && oldVersion < config.dbVersion && config.onUpdateListener != null) {
                    config.onUpdateListener.onUpdate(database, oldVersion, config.dbVersion);
                }
                database.setVersion(config.dbVersion);
            }
        }
        return database;
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        tables.clear();
    }

    /** Inserts the entity, or updates its row when its primary key already exists. */
    public synchronized long save(Object entity) {
        EntityTable table = table(entity.getClass());
        Object id = table.getId(entity);
        if (!table.isUnsetId(id) && exists(table, id)) {
            update(entity);
            return table.idAsLong(id);
        }
        return insert(entity);
    }

    public synchronized <T> int save(Collection<T> entities) {
        int count = 0;
        for (T entity : entities) {
            save(entity);
            count++;
        }
        return count;
    }

    public synchronized long insert(Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.toValues(entity);
        Object id = table.getId(entity);
        if (table.autoIncrement && table.isUnsetId(id)) {
            values.remove(table.idColumn);
        }
        long rowId = getWritableDatabase().insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.autoIncrement && table.isUnsetId(id)) {
            table.setId(entity, rowId);
        }
        return rowId;
    }

    public synchronized <T> int insert(Collection<T> entities) {
        int count = 0;
        for (T entity : entities) {
            if (insert(entity) != -1) {
                count++;
            }
        }
        return count;
    }

    public synchronized int update(Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.toValues(entity);
        values.remove(table.idColumn);
        return getWritableDatabase().update(table.name, values, table.idColumn + "=?",
                new String[]{String.valueOf(table.getId(entity))});
    }

    public synchronized <T> int update(Collection<T> entities) {
        int count = 0;
        for (T entity : entities) {
            count += update(entity);
        }
        return count;
    }

    public synchronized int delete(Object entity) {
        if (entity instanceof Class) {
            return delete((Class<?>) entity);
        }
        if (entity instanceof Collection) {
            int count = 0;
            for (Object item : (Collection<?>) entity) {
                count += delete(item);
            }
            return count;
        }
        EntityTable table = table(entity.getClass());
        return getWritableDatabase().delete(table.name, table.idColumn + "=?",
                new String[]{String.valueOf(table.getId(entity))});
    }

    /** Deletes every row of the class's table. */
    public synchronized <T> int delete(Class<T> clazz) {
        EntityTable table = table(clazz);
        return getWritableDatabase().delete(table.name, null, null);
    }

    public synchronized <T> int deleteAll(Class<T> clazz) {
        return delete(clazz);
    }

    public synchronized <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<>(clazz));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = table(builder.getQueryClass());
        Cursor cursor = getWritableDatabase().query(table.name, null, builder.getWhere(), builder.getWhereArgs(),
                null, null, builder.getOrderBy(), builder.getLimit());
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(table.fromCursor(builder.getQueryClass(), cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized <T> T queryById(long id, Class<T> clazz) {
        return queryById(String.valueOf(id), clazz);
    }

    public synchronized <T> T queryById(String id, Class<T> clazz) {
        EntityTable table = table(clazz);
        ArrayList<T> list = query(new QueryBuilder<>(clazz).where(table.idColumn + "=?", id));
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized long queryCount(Class<?> clazz) {
        EntityTable table = table(clazz);
        Cursor cursor = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + table.name, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized long queryCount(QueryBuilder<?> builder) {
        EntityTable table = table(builder.getQueryClass());
        String where = builder.getWhere();
        Cursor cursor = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + table.name
                + (where == null ? "" : " WHERE " + where), builder.getWhereArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private boolean exists(EntityTable table, Object id) {
        Cursor cursor = getWritableDatabase().rawQuery("SELECT 1 FROM " + table.name + " WHERE " + table.idColumn + "=?",
                new String[]{String.valueOf(id)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private EntityTable table(Class<?> clazz) {
        EntityTable table = tables.get(clazz);
        if (table == null) {
            table = new EntityTable(clazz);
            table.create(getWritableDatabase());
            tables.put(clazz, table);
        }
        return table;
    }

    /** Mapping of one entity class to its table. */
    private static class EntityTable {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final Map<Field, String> columns = new HashMap<>();
        Field idField;
        String idColumn;
        boolean autoIncrement;

        EntityTable(Class<?> clazz) {
            Table t = clazz.getAnnotation(Table.class);
            name = t != null ? t.value() : clazz.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    columns.put(field, column != null ? column.value() : field.getName());
                    fields.add(field);
                    PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
                    if (pk != null && idField == null) {
                        idField = field;
                        autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
            if (idField == null) {
                for (Field field : fields) {
                    if (columns.get(field).equals("id") || columns.get(field).equals("_id")) {
                        idField = field;
                        autoIncrement = isInteger(field.getType());
                        break;
                    }
                }
            }
            if (idField == null) {
                throw new IllegalArgumentException(clazz.getName() + " has no primary key");
            }
            idColumn = columns.get(idField);
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(columns.get(field)).append(' ').append(sqlType(field.getType()));
                if (field == idField) {
                    sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Field field : fields) {
                if (!existing.contains(columns.get(field))) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + columns.get(field) + " " + sqlType(field.getType()));
                }
            }
        }

        static boolean isInteger(Class<?> type) {
            return type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        }

        static String sqlType(Class<?> type) {
            if (isInteger(type) || type == boolean.class || type == Boolean.class || type == Date.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
                return "TEXT";
            }
            return "BLOB";
        }

        Object getId(Object entity) {
            try {
                return idField.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        boolean isUnsetId(Object id) {
            return id == null || (id instanceof Number && ((Number) id).longValue() <= 0);
        }

        long idAsLong(Object id) {
            return id instanceof Number ? ((Number) id).longValue() : -1;
        }

        void setId(Object entity, long rowId) {
            try {
                Class<?> type = idField.getType();
                if (type == int.class || type == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else if (type == long.class || type == Long.class) {
                    idField.set(entity, rowId);
                } else if (type == String.class) {
                    idField.set(entity, String.valueOf(rowId));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields) {
                    String column = columns.get(field);
                    Object value = field.get(entity);
                    if (value == null) {
                        values.putNull(column);
                    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                        values.put(column, ((Number) value).intValue());
                    } else if (value instanceof Long) {
                        values.put(column, (Long) value);
                    } else if (value instanceof Boolean) {
                        values.put(column, ((Boolean) value) ? 1 : 0);
                    } else if (value instanceof Float) {
                        values.put(column, (Float) value);
                    } else if (value instanceof Double) {
                        values.put(column, (Double) value);
                    } else if (value instanceof String || value instanceof Character) {
                        values.put(column, value.toString());
                    } else if (value instanceof Enum) {
                        values.put(column, ((Enum<?>) value).name());
                    } else if (value instanceof Date) {
                        values.put(column, ((Date) value).getTime());
                    } else if (value instanceof byte[]) {
                        values.put(column, (byte[]) value);
                    } else if (value instanceof Serializable) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        ObjectOutputStream out = new ObjectOutputStream(bytes);
                        out.writeObject(value);
                        out.close();
                        values.put(column, bytes.toByteArray());
                    } else {
                        values.putNull(column);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot store " + entity.getClass().getName(), e);
            }
            return values;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        <T> T fromCursor(Class<T> clazz, Cursor cursor) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columns.get(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    Object value;
                    if (type == int.class || type == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (type == long.class || type == Long.class) {
                        value = cursor.getLong(index);
                    } else if (type == short.class || type == Short.class) {
                        value = cursor.getShort(index);
                    } else if (type == byte.class || type == Byte.class) {
                        value = (byte) cursor.getInt(index);
                    } else if (type == boolean.class || type == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (type == float.class || type == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (type == double.class || type == Double.class) {
                        value = cursor.getDouble(index);
                    } else if (type == String.class) {
                        value = cursor.getString(index);
                    } else if (type == char.class || type == Character.class) {
                        String s = cursor.getString(index);
                        value = s.length() > 0 ? s.charAt(0) : '\0';
                    } else if (type.isEnum()) {
                        value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
                    } else if (type == Date.class) {
                        value = new Date(cursor.getLong(index));
                    } else if (type == byte[].class) {
                        value = cursor.getBlob(index);
                    } else {
                        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
                        value = in.readObject();
                        in.close();
                    }
                    field.set(entity, value);
                }
                return entity;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + clazz.getName(), e);
            }
        }
    }
}
