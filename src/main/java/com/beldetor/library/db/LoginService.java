package com.beldetor.library.db;

import android.content.Context;

import com.beldetor.library.entity.Account;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 登陆服务类
 */
public class LoginService {

    /**
     * Filled lazily by getCurrUser and then kept. saveCurrUser and logout reset it when they clear the table, while
     * the other methods re-read the database on every call.
     */
    public static Account currUser;

    /**
     * 获取当前登录用户
     * @param context 上下文
     * @return 当前用户
     */
    public static Account getCurrUser(Context context) {
        if (currUser == null) {
            currUser = LoginService.getCurrentUser(context);
        }
        return currUser;
    }

    /**
     * 获取session_id
     * @param ctx 上下文
     * @return session_id
     */
    public static String getSessionId(Context ctx) {
        Account account = getCurrentUser(ctx);
        // An empty string stands for no stored account.
        return account != null ? account.getSessionId() : "";
    }

    /**
     * 判断当前用户是否已登录
     * @param ctx 上下文
     * @return true-已登录
     */
    public static boolean isLogined(Context ctx) {
        Account account = getCurrentUser(ctx);
        // Only a missing account or a session id equal to "" counts as logged out. An account
        // whose session id is null counts as logged in.
        return !(account == null || "".equals(account.getSessionId()));
    }

    /**
     * 注销
     * @param ctx 上下文
     * @return true 注销状态
     */
    public static boolean logout(Context ctx) {
        DbUtils db = Databases.create(ctx);
        boolean flag = false;
        try {
            db.deleteAll(Account.class);
            currUser = null;
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取当前登录用户
     * @param ctx 上下文
     * @return 登录用户
     */
    public static Account getCurrentUser(Context ctx) {
        DbUtils db = Databases.create(ctx);
        List<Account> list;
        Account account = null;
        try {
            list = db.findAll(Account.class);
            if (list != null && !list.isEmpty()) {
                // The table holds at most one row when written through saveCurrUser, so the first
                // row is the current user.
                account = list.get(0);
            }
        } catch (DbException ignored) {
        }
        return account;
    }

    /**
     * 保存登录用户
     * @param ctx 上下文
     * @param account 用户
     * @return true-保存成功
     */
    public static boolean saveCurrUser(Context ctx, Account account) {
        DbUtils db = Databases.create(ctx);
        boolean flag = false;
        if (account != null) {
            try {
                // Clearing first keeps a single row. If save then fails, the table stays empty and
                // false is returned.
                db.deleteAll(Account.class);
                currUser = null;
                db.save(account);
                flag = true;
            } catch (DbException ignored) {
            }
        }
        return flag;
    }
}
