/*
 * Builds one shared DbUtils handle for the app's SQLite database, with its name and version taken
 * from string resources, and hands it to the services and the DAO base class in this package.
 * create keeps the handle and the application context it was built for in two static fields, and
 * returns the cached handle while that context is unchanged. Raising the version causes a
 * destructive upgrade that drops the whole database. addColumn compares an entity class's field
 * names with a live table's columns and appends the missing ones.
 */
package com.beldetor.library.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.beldetor.library.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库服务类
 *
 */
public class Databases {
	private final static String TAG = "Databases";
	
	/**
	 * Cached handle, valid only together with ctxInstance; create replaces both at the same time.
	 */
	private static DbUtils instance = null;
	private static Context ctxInstance = null;
	
	public static DbUtils create(Context ctx) {
		Context appCtx = ctx.getApplicationContext();
		// Compares references to the application context, so every Activity or Service of the same
		// app maps to the same context and shares one handle.
		if (Databases.ctxInstance != null && Databases.instance != null && Databases.ctxInstance == appCtx) {
			return instance;
		}
		Databases.ctxInstance = appCtx;
		
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(ctx);
		String dbVersionStr = ctx.getString(R.string.db_version);
		// The db_version resource must hold a plain integer; for example "3" gives version 3, and
		// anything else makes parseInt throw NumberFormatException out of create.
		int dbVersion = Integer.parseInt(dbVersionStr);
		config.setDbVersion(dbVersion);
		config.setDbName(ctx.getString(R.string.db_name));
		config.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
			
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				try {
					Log.i(TAG, "数据库版本升级, 从 ver" + oldVersion + " 升级到 ver"
							+ newVersion + ", 准备删除数据库");
					// Upgrading discards all tables and rows, including the saved Account and
					// UserNameInfo, rather than migrating them.
					db.dropDb();
					Log.i(TAG, "数据库版本升级, 删除旧数据库成功");
				} catch (DbException e) {
					Log.e(TAG, "数据库版本升级, 删除旧数据库失败", e);
				}
				try {
					// Recreated with a zh_CN row after the drop; if this fails, the error is
					// printed and the upgrade still finishes.
					db.execNonQuery(
							"CREATE TABLE \"android_metadata\" (\"locale\" TEXT DEFAULT 'zh_CN')");
					db.execNonQuery("INSERT INTO \"android_metadata\" VALUES ('zh_CN')");
					Log.e(TAG, "Create table 'android_metadata' success.");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		DbUtils db = DbUtils.create(config);
		db.configAllowTransaction(true);
		db.configDebug(true);
		instance = db;
		return instance;
	}
	
	/**
	 * 增加新增的字段
	 * @param db
	 * @param updateTableName 更新的表对应的实体
	 * @param oldTableName 旧的表的名称
	 */
	private static void addColumn(DbUtils db, Class updateTableName, String oldTableName) throws DbException{
		if(db == null || updateTableName == null || TextUtils.isEmpty(oldTableName)){
			return ;
		}
		//获取需要更新的实体类的所有字段名
		List<String> updateColumnNames = new ArrayList<>();
		Field[] fields = updateTableName.getDeclaredFields();
		// getDeclaredFields skips inherited fields, so the key column is added by name.
		updateColumnNames.add("id");
		for (Field f : fields) {
			updateColumnNames.add(f.getName());
		}
		Cursor cursor = db.execQuery("select * from "+oldTableName);
		if(cursor == null){
			return ;
		}
		String[] oldColumnNames = cursor.getColumnNames();
		List<String> list = Arrays.asList(oldColumnNames);
		if(oldColumnNames.length >= 1){
			//得到需要新增的字段
			List<String> newColumnArr = new ArrayList<>();
			for (int i = 0; i < updateColumnNames.size(); i++) {
				if(!list.contains(updateColumnNames.get(i))){
					newColumnArr.add(updateColumnNames.get(i));
				}
			}
			for (String s : newColumnArr){
				// Example: the table has id and userName, and the class declares userName and
				// phoneNumber, so only "alter table ... add column phoneNumber" runs, with no
				// column type.
				db.execQuery("alter table " + oldTableName + " add column " + s);
			}
			cursor.close();
		}
	}
}
