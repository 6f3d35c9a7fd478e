/*
 * Answers whether the current user holds a permission code, using a TotalPermission record cached
 * in a static field. The first call loads the first TotalPermission row from the local database.
 * It fills that row's menu and button lists from JSON only when its userId matches the current
 * user's merchant id. Later calls reuse the cached record until the field is set back to null.
 */
package com.beldetor.business.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.entity.common.TotalPermission;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static TotalPermission totalPermission = null;

    public static boolean hasPermission(Context context, String permissionCode) {
        // While nothing is cached, each call reads the database again. A DbException is printed,
        // and if no record was loaded the answer is false.
        if (totalPermission == null) {
            DbUtils dbUtils = Databases.create(context);
            try {
                totalPermission = dbUtils.findFirst(TotalPermission.class);
                UserNameInfo account = UserNameService.getCurrentUser(context);
                if (totalPermission != null
                        && account != null
                        && String.valueOf(account.getPersonMerchantId()).equals(totalPermission.getUserId())) {
                    // strings.getClass() gives ArrayList as the target type, so each JSON array is
                    // parsed into a list of its elements.
                    List<String> strings = new ArrayList<>();
                    totalPermission.setMenuList(JSON.parseObject(totalPermission.getMenuPermissions(), strings.getClass()));
                    totalPermission.setButtonList(JSON.parseObject(totalPermission.getButtonPermissions(), strings.getClass()));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (totalPermission == null) {
                return false;
            }
        }
        // Codes containing "btn" anywhere are looked up in the button list and all others in the
        // menu list; for example, "order_btn_add" is checked as a button.
        return permissionCode.contains("btn") ? totalPermission.getButtonList().contains(permissionCode) : totalPermission.getMenuList().contains(permissionCode);
    }

    /**
     * 检测相关权限菜单的权限
     *
     * @param context
     * @param canShowError 没有权限时是否显示错误提示
     * @param name         要检测的功能模块的名字
     * @param permissions  服务器产生权限代,有多个权限用户只有一个也可访问
     * @return
     */
    public static boolean checkPermission(Context context, boolean canShowError, String name, String... permissions) {
        boolean result = false;
        //这里是检测权限的
        for (String p : permissions) {
            if (hasPermission(context, p)) {
                result = true;
                break;
            }
        }

        // The toast needs a context, so a null context suppresses it even when canShowError is
        // true.
        if (canShowError && context != null && !result) {
            Utils.toast(context, "你没有权限管理" + name);
        }

        return result;
    }

    public static boolean checkPermission(Context context, String name, String... permissions) {
        return checkPermission(context, true, name, permissions);
    }

    public static boolean checkPermission(String... permissions) {
        // Passes a null context and a null name, so no toast can appear.
        return checkPermission(null, true, null, permissions);
    }
}
