/*
 * Holds a context together with a UserInfoService from ServiceUtils and a DbUtils database from
 * Databases.create, both created once in the constructor.
 */
package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.webapi.common.UserInfoService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.DbUtils;

/**
 * 用户信息帮助类
 * 
 * @ClassName UserInfoHelper
 */
public class UserInfoHelper {

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 用户信息服务对象
	 */
	private UserInfoService userInfoService;
	
	/**
	 * 数据库
	 */
	private DbUtils dbUtils;

	public UserInfoHelper(Context context) {
		this.context = context;
		// The service lookup and the database both use the context, so it is assigned first.
		this.userInfoService = ServiceUtils.getService(this.context, UserInfoService.class);
		this.dbUtils = Databases.create(this.context);
	}
}
