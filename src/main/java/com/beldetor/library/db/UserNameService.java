/*
 * Keeps at most one UserNameInfo row as the signed-in user's profile and caches it in a static
 * field. getCurrUser reads through the cache, while getCurrentUser and isLogined always query the
 * table. Every write path sets the cache to null, so the next getCurrUser call reads the stored
 * row again.
 */
package com.beldetor.library.db;

import android.content.Context;

import com.beldetor.library.entity.UserNameInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Objects;

/**
 * UserNameService使用者名称服务类
 *@desc 当前项目用户名称方法调取的集合类
 */

public class UserNameService {
    /**
     * Filled lazily by getCurrUser; saveCurrUser, updateCurrUser and logout clear it.
     */
    public static UserNameInfo userNameInfo;

    /**
     * 获取当前登录用户名称
     * @param context
     * @return 当前用户名称
     */
    public static UserNameInfo getCurrUser(Context context) {
        if(userNameInfo == null){
            userNameInfo = UserNameService.getCurrentUser(context);
        }
        return userNameInfo;
    }

    /**
     * 判断当前用户名称是否已登录
     * @param ctx
     * @return true-已登录
     */
    public static boolean isLogined(Context ctx) {
        UserNameInfo userNameInfo = getCurrentUser(ctx);
        // Any stored row counts as logged in; unlike LoginService, no session id is checked.
        return !(userNameInfo == null);
    }

    /**
     * 注销
     * @param ctx
     * @return 注销状态
     */
    public static boolean logout(Context ctx) {
        DbUtils db = Databases.create(ctx);
        boolean flag = false;
        // Cleared before the delete, so the cache is empty even when deleteAll fails and the
        // method returns false.
        userNameInfo = null;
        try {
            db.deleteAll(UserNameInfo.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取当前登录用户名称
     * @param ctx
     * @return 登录用户
     */
    public static UserNameInfo getCurrentUser(Context ctx) {
        DbUtils db = Databases.create(ctx);
        List<UserNameInfo> list;
        // This local variable shadows the static cache, so this method never reads or fills the
        // cache.
        UserNameInfo userNameInfo = null;
        try {
            list = db.findAll(UserNameInfo.class);
            if (list != null && !list.isEmpty()) {
                userNameInfo = list.get(0);
            }
        } catch (DbException ignored) {
        }
        return userNameInfo;
    }

    /**
     * 保存登录用户名称
     * @param ctx
     * @param userNameInfo 用户名称信息
     * @return true-保存成功
     */
    public static boolean saveCurrUser(Context ctx, UserNameInfo userNameInfo) {
        DbUtils db = Databases.create(ctx);
        boolean flag = false;
        if (userNameInfo != null) {
            try {
                // Class-qualified because the parameter has the same name as the field. If save
                // fails after deleteAll, the table is left empty and the method returns false.
                UserNameService.userNameInfo = null;
                db.deleteAll(UserNameInfo.class);
                db.save(userNameInfo);
                flag = true;
            } catch (DbException ignored) {
            }
        }
        return flag;
    }

    /**
     * 更新用户信息（仅当本地保存的是同一商户时）
     * @param ctx
     * @param userNameInfo
     * @return true-更新成功
     */
    public static boolean updateCurrUser(Context ctx, UserNameInfo userNameInfo){
        DbUtils db = Databases.create(ctx);
        boolean flag = false;
        if (userNameInfo != null) {
            try {
                UserNameInfo localUserNameInfo = db.findFirst(UserNameInfo.class);
                // Objects.equals lets two null merchant ids match. Example: the stored row has id
                // 5 and merchant 100; an incoming object with merchant 100 gets id 5 and updates
                // that row, while one with merchant 200 changes nothing and returns false.
                if(localUserNameInfo != null && Objects.equals(localUserNameInfo.getPersonMerchantId(), userNameInfo.getPersonMerchantId())){
                    UserNameService.userNameInfo = null;
                    // Copies the stored key onto the caller's object, which is changed by this, so
                    // saveOrUpdate updates the row instead of inserting a second one.
                    userNameInfo.setId(localUserNameInfo.getId());
                    db.saveOrUpdate(userNameInfo);
                    flag = true;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }
}
