/*
 * Changes the logged-in user's password. onClick checks the three fields in a fixed order and
 * toasts the first failure. Once all checks pass, it sends the merchant ID, the old password and
 * the confirmed new password to UserInfoService.changePwd. Success toasts and closes the screen,
 * while a business error shows a fixed failure toast and leaves the input in place.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.ChangePassword;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.UserInfoService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends Activity implements View.OnClickListener {
    private EditText etPassword, etNewPassword, etConfirm;
    private TextView tvConfirm;
    private UserNameInfo account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        init();
        new ActivityHeaderHelper(this).initHeader("修改密码", true);
        account = UserNameService.getCurrentUser(this);
        tvConfirm.setOnClickListener(this);
    }

    private void init() {
        etPassword = (EditText) findViewById(R.id.etPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirm = (EditText) findViewById(R.id.etConfirm);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    /**
     * tvConfirm is the only view given this listener, so every click is a submit. The empty checks
     * test untrimmed text, while the length and match checks use trimmed text; for example, three
     * spaces pass the empty check but trim to length 0 and fail the six-character rule.
     */
    @Override
    public void onClick(View v) {
        if (etPassword.getText().toString().equals("")) {
            Utils.toast(this, "请输入原密码");
        } else if (etNewPassword.getText().toString().equals("")) {
            Utils.toast(this, "请输入新密码");
        } else if (etNewPassword.getText().toString().trim().length() < 6) {
            Utils.toast(this, "密码不能小于6位");
        } else if (etConfirm.getText().toString().equals("")) {
            Utils.toast(this, "请输入确认新密码");
        } else if (!etNewPassword.getText().toString().trim().equals(etConfirm.getText().toString().trim())) {
            Utils.toast(this, "两次密码不相同，请重新输入");
        } else {
            String password = etPassword.getText().toString().trim();
            String confirmPwd = etConfirm.getText().toString().trim();
            // The confirm field is sent as the new password; after the check above, it equals the
            // trimmed new password.
            ChangePassword changePassword = new ChangePassword(String.valueOf(account.getPersonMerchantId()), password, confirmPwd);
            UserInfoService changePwdService = ServiceUtils.getService(ChangePasswordActivity.this, UserInfoService.class);
            changePwdService.changePwd(changePassword, new BussinessCallBack<String>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    Utils.toast(ChangePasswordActivity.this, "密码修改失败！");
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Utils.toast(ChangePasswordActivity.this, "密码修改成功！");
                    // Closes only on success; on error the screen stays open so the user can
                    // retry.
                    finish();
                }
            });
        }
    }
}
