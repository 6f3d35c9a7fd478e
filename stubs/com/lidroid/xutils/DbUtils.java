/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stores entities in SQLite, one table per class (see TableInfo). Tables are created on write and
 * looked up on every read, so tables dropped behind its back are handled.
 */
public class DbUtils {
    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(DaoConfig config) {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            // With no upgrade listener, a version change here leaves every table in place, whereas
            // xUtils drops the whole database before setting the new version.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
    }

    public static DbUtils create(DaoConfig config) {
        // Each call opens a new DbUtils on its own database handle, unlike xUtils, which keeps one
        // instance per database name and hands it back on later calls.
        return new DbUtils(config);
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void save(Object entity) throws DbException {
        try {
            insert(createTable(entity.getClass()), entity, "INSERT");
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            TableInfo t = createTable(entities.get(0).getClass());
            if (allowTransaction) {
                database.beginTransaction();
            }
            try {
                for (Object entity : entities) {
                    insert(t, entity, "INSERT");
                }
                if (allowTransaction) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (allowTransaction) {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts when the auto-increment id is unset or no row has it, else updates that row; other ids replace. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            TableInfo t = createTable(entity.getClass());
            if (!t.autoIncrement) {
                insert(t, entity, t.idColumn == null ? "INSERT" : "REPLACE");
            } else if (t.isNewId(entity) || update(t, entity) == 0) {
                insert(t, entity, "INSERT");
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            TableInfo t = TableInfo.get(entityType);
            if (exists(t)) {
                run("DELETE FROM \"" + t.name + "\" WHERE " + where, Arrays.asList(where.getArgs()), false);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            TableInfo t = TableInfo.get(entityType);
            if (exists(t)) {
                run("DELETE FROM \"" + t.name + "\"", new ArrayList<Object>(), false);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object id) throws DbException {
        try {
            TableInfo t = TableInfo.get(entityType);
            if (exists(t)) {
                run("DELETE FROM \"" + t.name + "\" WHERE \"" + t.idColumn + "\" = ?", Arrays.asList(id), false);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Null when the table does not exist. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** Null when the table does not exist. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, "");
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, " LIMIT 1");
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        return findFirst(Selector.from(entityType).where(TableInfo.get(entityType).idColumn, "=", id));
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            log(sql);
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            log(sql);
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Drops every table but SQLite's own. */
    public void dropDb() throws DbException {
        try {
            List<String> tables = new ArrayList<String>();
            Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'", null);
            try {
                while (c.moveToNext()) {
                    tables.add(c.getString(0));
                }
            } finally {
                c.close();
            }
            for (String table : tables) {
                database.execSQL("DROP TABLE \"" + table + "\"");
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private TableInfo createTable(Class<?> entityType) {
        TableInfo t = TableInfo.get(entityType);
        String sql = t.createSql();
        log(sql);
        database.execSQL(sql);
        return t;
    }

    private boolean exists(TableInfo t) {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{t.name});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private <T> List<T> query(Selector selector, String suffix) throws DbException {
        try {
            TableInfo t = TableInfo.get(selector.getEntityType());
            if (!exists(t)) {
                return null;
            }
            String sql = selector + suffix;
            log(sql);
            Cursor c = database.rawQuery(sql, selector.getArgs());
            try {
                List<T> list = new ArrayList<T>();
                while (c.moveToNext()) {
                    list.add(t.<T>read(c));
                }
                return list;
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Writes entity; its id only when given, and an id the database assigns is set back on it. */
    private void insert(TableInfo t, Object entity, String verb) throws Exception {
        boolean newId = t.isNewId(entity);
        Map<String, Object> row = t.row(entity, !newId);
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String col : row.keySet()) {
            cols.append(cols.length() == 0 ? "\"" : ", \"").append(col).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        long rowId = run(verb + " INTO \"" + t.name + "\" (" + cols + ") VALUES (" + marks + ")", row.values(), true);
        if (newId) {
            t.setId(entity, rowId);
        }
    }

    private long update(TableInfo t, Object entity) throws Exception {
        Map<String, Object> row = t.row(entity, false);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
        for (String col : row.keySet()) {
            sql.append('"').append(col).append("\" = ?, ");
        }
        sql.setLength(sql.length() - 2);
        List<Object> args = new ArrayList<Object>(row.values());
        args.add(t.idValue(entity));
        return run(sql + " WHERE \"" + t.idColumn + "\" = ?", args, false);
    }

    /** Runs sql with args bound; returns the new row id for an insert, else the count of rows changed. */
    private long run(String sql, Collection<?> args, boolean insert) {
        log(sql);
        SQLiteStatement st = database.compileStatement(sql);
        try {
            int i = 0;
            for (Object arg : args) {
                DatabaseUtils.bindObjectToProgram(st, ++i, arg);
            }
            return insert ? st.executeInsert() : st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
