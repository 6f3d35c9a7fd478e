/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** How an entity class maps to its table: name, columns (field by column name) and id column. */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<Class<?>, TableInfo>();
    private static final List<Class<?>> INTEGERS = Arrays.<Class<?>>asList(int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, byte.class, Byte.class, boolean.class,
            Boolean.class, Date.class);
    private static final List<Class<?>> REALS = Arrays.<Class<?>>asList(float.class, Float.class,
            double.class, Double.class);

    private final Class<?> type;
    private final Map<String, Field> columns = new LinkedHashMap<String, Field>();
    public final String name;
    public final String idColumn;
    public final boolean autoIncrement;

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
        String id = null, namedId = null;
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // This stub gives a column only to fields of the types that sqlType lists; a char,
                // Character or java.sql.Date field is skipped here, while xUtils 2 maps those
                // types through its column converters.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                Id idAnn = f.getAnnotation(Id.class);
                String col = column != null && column.column().length() > 0 ? column.column()
                        : idAnn != null && idAnn.column().length() > 0 ? idAnn.column() : f.getName();
                if (columns.containsKey(col)) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(col, f);
                if (idAnn != null) {
                    id = col;
                } else if (namedId == null && (col.equals("id") || col.equals("_id"))) {
                    namedId = col;
                }
            }
        }
        idColumn = id != null ? id : namedId;
        Field f = columns.get(idColumn);
        autoIncrement = f != null && INTEGERS.subList(0, 4).contains(f.getType()) // int, Integer, long, Long
                && !f.isAnnotationPresent(NoAutoIncrement.class);
    }

    public static synchronized TableInfo get(Class<?> type) {
        TableInfo t = CACHE.get(type);
        if (t == null) {
            CACHE.put(type, t = new TableInfo(type));
        }
        return t;
    }

    private static String sqlType(Class<?> t) {
        return INTEGERS.contains(t) ? "INTEGER" : REALS.contains(t) ? "REAL"
                : t == String.class ? "TEXT" : t == byte[].class ? "BLOB" : null;
    }

    public String createSql() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ", ").append('"').append(e.getKey()).append("\" ")
                    .append(sqlType(e.getValue().getType()));
            if (e.getKey().equals(idColumn)) {
                sb.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return "CREATE TABLE IF NOT EXISTS \"" + name + "\" (" + sb + ")";
    }

    /** Column values of entity, dates as milliseconds; the id column only when withId. */
    public Map<String, Object> row(Object entity, boolean withId) throws IllegalAccessException {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (withId || !e.getKey().equals(idColumn)) {
                Object v = e.getValue().get(entity);
                row.put(e.getKey(), v instanceof Date ? (Object) ((Date) v).getTime() : v);
            }
        }
        return row;
    }

    public Object idValue(Object entity) throws IllegalAccessException {
        return columns.get(idColumn).get(entity);
    }

    /** True when the id is auto-increment and unset (null or 0), so the database assigns it. */
    public boolean isNewId(Object entity) throws IllegalAccessException {
        if (!autoIncrement) {
            return false;
        }
        Object v = idValue(entity);
        return v == null || ((Number) v).longValue() == 0;
    }

    public void setId(Object entity, long id) throws IllegalAccessException {
        Field f = columns.get(idColumn);
        f.set(entity, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(Cursor c) throws Exception {
        Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        Object entity = ctor.newInstance();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            int i = c.getColumnIndex(e.getKey());
            if (i < 0 || c.isNull(i)) {
                continue;
            }
            Field f = e.getValue();
            Class<?> t = f.getType();
            Object v;
            if (t == String.class) {
                v = c.getString(i);
            } else if (t == byte[].class) {
                v = c.getBlob(i);
            } else if (t == boolean.class || t == Boolean.class) {
                v = c.getLong(i) != 0;
            } else if (t == Date.class) {
                v = new Date(c.getLong(i));
            } else if (t == long.class || t == Long.class) {
                v = c.getLong(i);
            } else if (t == double.class || t == Double.class) {
                v = c.getDouble(i);
            } else if (t == float.class || t == Float.class) {
                v = c.getFloat(i);
            } else if (t == short.class || t == Short.class) {
                v = c.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                v = (byte) c.getInt(i);
            } else {
                v = c.getInt(i);
            }
            f.set(entity, v);
        }
        return (T) entity;
    }
}
