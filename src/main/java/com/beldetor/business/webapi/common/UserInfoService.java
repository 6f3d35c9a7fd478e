/*
 * Declares the account calls bound by @Api to server paths: checked login, password change and
 * permission lookup.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.ChangePassword;
import com.beldetor.business.dto.common.LoginRequest;
import com.beldetor.business.dto.common.UserIdRequest;
import com.beldetor.business.entity.common.TotalPermission;
import com.beldetor.library.entity.Account;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

public interface UserInfoService {
    /**
     * The login result arrives as the library's Account type through the callback.
     */
    @Api("api/User/CheckAndLogin")
    void userLogin(LoginRequest params, BussinessCallBack<Account> callBack);

    /**
     * The password change reports a String rather than the Integer used elsewhere for updates.
     */
    @Api("api/User/ChangePassword")
    void changePwd(ChangePassword params, BussinessCallBack<String> callBack);

    /**
     * Permissions are fetched per user through UserIdRequest and come back as one TotalPermission
     * object.
     */
    @Api("api/User/GetPermission")
    void getPermissions(UserIdRequest params, BussinessCallBack<TotalPermission> callBack);

}
