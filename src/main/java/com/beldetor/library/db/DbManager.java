/*
 * Generic base for single-entity DAOs over the shared Databases handle. The entity class is read
 * from the subclass's type argument, and each method wraps one DbUtils call, printing any
 * DbException instead of throwing it.
 */
package com.beldetor.library.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 *
 * 封装了常用的数据库操作方法，可直接继承这个类，也可以在这基础上优化。
 */
public abstract class DbManager<T> {
	public DbUtils dbUtils;
	private final Class<T> type;

	public DbManager(Context context) {
		dbUtils = Databases.create(context);
		// Works only for a direct subclass declared with a concrete type, such as extends
		// DbManager<Account>; in any other case the cast to ParameterizedType or to Class fails.
		Type t = getClass().getGenericSuperclass();
		ParameterizedType pt = (ParameterizedType) t;
		Type[] args = pt.getActualTypeArguments();
		if (args == null || args.length == 0) {
			throw new RuntimeException("不允许在" + getClass().getName() + "中调用此方法");
		} else {
			type = (Class<T>)args[0];
		}
	}

	public boolean saveOrUpdate(T t) {
		try {
			dbUtils.saveOrUpdate(t);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns null both when no row has this id and when the query fails.
	 */
	public T find(long id) {
		T t = null;
		try {
			t = dbUtils.findById(type, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return t;
	}

	public boolean remove(long id) {
		try {
			dbUtils.deleteById(type, id);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean removeAll() {
		boolean flag = true;
		try {
			dbUtils.deleteAll(type);
		} catch (DbException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public List<T> findAll() {
		List<T> t = null;
		try {
			t = dbUtils.findAll(type);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return t;
	}
}
