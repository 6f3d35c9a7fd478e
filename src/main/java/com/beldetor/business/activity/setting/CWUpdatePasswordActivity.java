/*
 * Changes the signed-in merchant's password. onCreate binds the three inputs and the confirm
 * button, which is the only view wired to onClick. onClick validates the input locally, then sends
 * the old and new passwords with the merchant id and update user id from the cached user record.
 * It closes the screen once the service reports success.
 */
package com.beldetor.business.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.treasure.UpdatePwdRequest;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 修改密码
 */
public class CWUpdatePasswordActivity extends Activity implements View.OnClickListener {
    private EditText etPassword;
    private EditText etNewPassword;
    private EditText etConfirm;
    private TextView tvConfirm;

    private PersonalService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        bindLayout();
        service = ServiceUtils.getService(this, PersonalService.class);
        new ActivityHeaderHelper(this).initHeader("修改密码", true);

        tvConfirm.setOnClickListener(this);
    }

    private void bindLayout() {
        etPassword = (EditText) findViewById(R.id.etPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirm = (EditText) findViewById(R.id.etConfirm);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View arg0) {
        // The new password is checked after trimming; for the other fields only a truly empty
        // field is rejected.
        if (etPassword.getText().toString().equals("")) {
            Utils.toast(this, "请输入原密码");
        } else if (etNewPassword.getText().toString().trim().equals("")) {
            Utils.toast(this, "请输入新密码");
        } else if (etNewPassword.getText().toString().trim().length() < 6) {
            Utils.toast(this, "密码不能小于6位");
        } else if (etConfirm.getText().toString().equals("")) {
            Utils.toast(this, "请输入确认新密码");
        } else if (!etNewPassword.getText().toString().trim().equals(etConfirm.getText().toString().trim())) {
            Utils.toast(this, "两次密码不相同，请重新输入");
        } else {
            // Both values are trimmed before sending, so surrounding spaces are dropped from the
            // old password too, even though its empty check above does not trim.
            String password = etPassword.getText().toString().trim();
            String confirmPwd = etConfirm.getText().toString().trim();

            UpdatePwdRequest request = new UpdatePwdRequest();
            UserNameInfo userNameInfo = UserNameService.getCurrentUser(this);
            request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
            request.setOldPassword(password);
            // The confirm value is sent as the new password; the match check above guarantees it
            // equals the trimmed new password.
            request.setUserPassword(confirmPwd);
            request.setUpdateUserID(userNameInfo.getUpdateUserId());
            service.updatePassword(request, new BussinessCallBack<Integer>() {

                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    Utils.toast(CWUpdatePasswordActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(ResponseInfo<Integer> response) {
                    // Any response that reaches onSuccess counts as success; the Integer result is
                    // not inspected.
                    Utils.toast(CWUpdatePasswordActivity.this, "密码修改成功！");
                    CWUpdatePasswordActivity.this.finish();
                }
            });
        }
    }
}
