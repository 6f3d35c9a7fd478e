/*
 * Starts either a resumed session or the login form. With a stored login it records device info,
 * sets push tags, sends a relogin request to refresh the saved user, and opens TabHostActivity at
 * once. Otherwise it shows the form, where clear icons appear once a field has text. The login
 * button validates both fields and may first send the user to a rules screen; the result of that
 * screen sets merchantConfirm and calls login again. A successful login saves the user, sets push
 * tags, hides the form and opens TabHostActivity.
 */
package com.beldetor.business.activity.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.customization.CWBusinessRulesActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.UserIdRequest;
import com.beldetor.business.dto.common.price.ReloginRequest;
import com.beldetor.business.dto.common.price.UserLoginRequest;
import com.beldetor.business.entity.common.TotalPermission;
import com.beldetor.business.util.PermissionUtils;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.business.webapi.common.UserInfoService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.Account;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 登入
 */
public class LoginActivity extends Activity {

    private EditText etUserID;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvRegister;

    private ImageView ivUser;
    private ImageView ivPassWord;

    private LinearLayout llUser;
    private LinearLayout llPassword;
    private LinearLayout llMain;

    private RelativeLayout llMainCenter;

    /**
     * Trimmed copies of the last submitted entries; they are written only in login().
     */
    private String userID;
    private String password;

    private PushConfigUtils pushConfigUtils;

    private PriceService service;

    private DbUtils dbUtils;

    /**
     * Created in login() just before the request is sent and dismissed in that request's onFinish;
     * it stays null until the first login attempt.
     */
    private ProgressDialog dialog = null;
    /**
     * Starts false and becomes true only when the rules screen returns a confirmation; once true,
     * later button presses skip the rules screen.
     */
    private boolean merchantConfirm = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Utils.checkVersion(this, false);

        // Must run before any of the code below, which reads the view fields that init assigns.
        init();

        pushConfigUtils = new PushConfigUtils(this);
        dbUtils = Databases.create(this);

        //获取屏幕尺寸信息并保存到ValueConst.metrics中
        getWindowManager().getDefaultDisplay().getMetrics(ValueConst.metrics);

        // Shared by Relogin and login, so it must be assigned before either can run.
        service = ServiceUtils.getService(this, PriceService.class);

        boolean isLogined = UserNameService.isLogined(this);
        if (isLogined) {
            UserNameInfo userNameInfo = UserNameService.getCurrentUser(this);

            //添加APP安装使用信息
            CommonNetworksHelper.addAppDeviceInfo(this, CommonNetworksHelper.AppStatus.HAS_LOGINED, userNameInfo);

            pushConfigUtils.setTagAndAlia(userNameInfo);

            // Relogin only sends the request, and TabHostActivity starts without waiting for its
            // reply.
            Relogin(userNameInfo);

            Intent toNext = new Intent(this, TabHostActivity.class);
            startActivity(toNext);
            finish();
        } else {
            // No stored login, so the form is shown with both clear icons hidden until their
            // fields get text.
            llUser.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
            ivUser.setVisibility(View.GONE);
            ivPassWord.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
        }

        // A field may already hold text at this point, so its clear icon is shown now rather than
        // on the first edit.
        if (!TextUtils.isEmpty(etUserID.getText())) {
            ivUser.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(etPassword.getText())) {
            ivPassWord.setVisibility(View.VISIBLE);
        }

        // Any edit, including deleting the last character, shows the icon; only tapping the icon
        // hides it again.
        etUserID.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                ivUser.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                ivPassWord.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each view gets its own click instance, and onClick chooses the action by the view id.
        ivUser.setOnClickListener(new click());
        ivPassWord.setOnClickListener(new click());
        btnLogin.setOnClickListener(new click());
        tvRegister.setOnClickListener(new click());
    }

    private void init() {

        etUserID = (EditText) findViewById(R.id.etUserID);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        ivUser = (ImageView) findViewById(R.id.ivUser);
        ivPassWord = (ImageView) findViewById(R.id.ivPassWord);

        llUser = (LinearLayout) findViewById(R.id.llUser);
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
        llMain = (LinearLayout) findViewById(R.id.llMain);
        llMainCenter = (RelativeLayout) findViewById(R.id.llMainCenter);

        tvRegister = (TextView) findViewById(R.id.tvRegister);
        // The register link is shown only when the package name contains one of three substrings;
        // click repeats the same test to decide whether to build a register url.
        if (this.getPackageName().contains("jiaochen") || this.getPackageName().contains("zongbu") || this.getPackageName().contains("nanling")) {
            tvRegister.setVisibility(View.VISIBLE);
        } else {
            tvRegister.setVisibility(View.GONE);
        }
    }


    private class click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivUser) {
                // setText fires onTextChanged, which shows the icon again, so the icon must be
                // hidden after the text is cleared.
                etUserID.setText("");
                ivUser.setVisibility(View.GONE);
            } else if (v.getId() == R.id.ivPassWord) {
                etPassword.setText("");
                ivPassWord.setVisibility(View.GONE);
            } else if (v.getId() == R.id.btnLogin) {

                // For one package-name substring, while Utils.getPeriodOfTime accepts the given
                // period and until merchantConfirm is set, login is deferred to the rules screen
                // with request code 101, and onActivityResult resumes it.
                if (LoginActivity.this.getPackageName().contains("pangda") && Utils.getPeriodOfTime("2017-06-01", "2017-07-10") && !merchantConfirm) {
                    Intent toNext = new Intent(LoginActivity.this, CWBusinessRulesActivity.class);
                    startActivityForResult(toNext, 101);
                } else {
                    login();
                }

            } else if (v.getId() == R.id.tvRegister) {
                // For other packages, the register screen receives an empty url.
                String url = "";
                if (LoginActivity.this.getPackageName().contains("jiaochen") || LoginActivity.this.getPackageName().contains("zongbu") || LoginActivity.this.getPackageName().contains("nanling")) {
                    url = new WorkHtmlModel(LoginActivity.this).userRegisterZongBu();
                }

                Intent toNext = new Intent(LoginActivity.this, CWRegisterActivity.class);
                toNext.putExtra("url", url);
                LoginActivity.this.startActivity(toNext);
            }

        }
    }


    /**
     * 重新登录
     */
    private void Relogin(UserNameInfo userNameInfo) {
        ReloginRequest reloginRequest = new ReloginRequest();
        // With a null user, the request goes out without a merchant id.
        if (userNameInfo != null)
            reloginRequest.setPersonMerchantID(Utils.toString(userNameInfo.getPersonMerchantId()));

        service.relogin(reloginRequest, new BussinessCallBack<UserNameInfo>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // The activity has finished by now, so the error is a toast, not a dialog.
                Utils.toast(LoginActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<UserNameInfo> responseInfo) {
                // A null result leaves the stored user unchanged.
                if (responseInfo.result != null) {
                    //保存当前登录用户信息
                    UserNameService.saveCurrUser(LoginActivity.this, responseInfo.result);
                }
            }

        });
    }


    /**
     * 登入操作
     */
    private void login() {
        // The check uses the raw text, but the values are trimmed later, so input of only spaces
        // passes here and is sent as an empty string.
        if (TextUtils.isEmpty(etUserID.getText())) {
            etUserID.requestFocus();
            Utils.toast(LoginActivity.this, "请输入用户名！");
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            etPassword.requestFocus();
            Utils.toast(LoginActivity.this, "请输入密码！");
        } else {
            userID = etUserID.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            // The group_id string resource must be a decimal integer, or parseInt throws before
            // the dialog is shown.
            Integer groupId = Integer.parseInt(getResources().getString(R.string.group_id));

            dialog = ProgressDialog.show(LoginActivity.this, "", "正在登录，请稍等...", false);
            UserLoginRequest request = new UserLoginRequest();
            request.setLoginUserName(userID);
            request.setUserPassword(password);
            request.setGroupId(groupId);
            request.setLoginType("");
            service.userLogin(request, new BussinessCallBack<UserNameInfo>() {

                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    Utils.toast(LoginActivity.this, errorMessage);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onSuccess(ResponseInfo<UserNameInfo> responseInfo) {
                    // Without a user there is no login, so the form stays.
                    if (responseInfo.result == null) {
                        Utils.toast(LoginActivity.this, "登录失败！");
                        return;
                    }

                    if (responseInfo.result != null) {
                        //添加APP安装使用信息
                        CommonNetworksHelper.addAppDeviceInfo(LoginActivity.this, CommonNetworksHelper.AppStatus.HAS_LOGINED, responseInfo.result);
                    }

                    // Push tags and alias come from the user returned by the server, not from the
                    // typed user name.
                    pushConfigUtils.setTagAndAlia(responseInfo.result);

                    //保存当前登录用户信息
                    UserNameService.saveCurrUser(LoginActivity.this, responseInfo.result);

                    // The form is hidden before the activity finishes, so it does not show during
                    // the transition.
                    llUser.setVisibility(View.GONE);
                    llPassword.setVisibility(View.GONE);
                    ivUser.setVisibility(View.GONE);
                    ivPassWord.setVisibility(View.GONE);
                    btnLogin.setVisibility(View.GONE);
                    llMain.setVisibility(View.GONE);

                    Intent toNext = new Intent(LoginActivity.this, TabHostActivity.class);
                    startActivity(toNext);
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // dialog is non-null here because it was assigned before userLogin was called.
                    dialog.dismiss();
                }

            });
        }
    }

    /**
     * 获取权限
     */
    private void getPermissions(final Account account, final boolean hasLogin) {
        UserInfoService userInfoService = ServiceUtils.getService(LoginActivity.this, UserInfoService.class);
        UserIdRequest request = new UserIdRequest(account.getUserId());
        userInfoService.getPermissions(request, new BussinessCallBack<TotalPermission>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.alert(LoginActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<TotalPermission> responseInfo) {

                Utils.startService(LoginActivity.this, InitService.class);

                PermissionUtils.totalPermission = responseInfo.result;

                //验证是否有权限并作相应处理
                if (PermissionUtils.totalPermission == null || !Utils.listIsValid(PermissionUtils.totalPermission.getMenuList())
                        || !Utils.listIsValid(PermissionUtils.totalPermission.getButtonList())) {
                    Utils.alert(LoginActivity.this, "亲，你没有权限", new Utils.AlertCallback() {

                        @Override
                        public void afterAlert() {
                            Intent toNext = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(toNext);

                            LoginActivity.this.finish();

                            // 过渡动画
                            LoginActivity.this.overridePendingTransition(R.animator.login_fade_in,
                                    R.animator.login_fade_out);
                        }

                    });
                } else {

                    pushConfigUtils.setTagAndAlias(account, responseInfo.result);


                    try {
                        //JSON序列化菜单与按钮列表
                        PermissionUtils.totalPermission.setMenuPermissions(JSON.toJSONString(PermissionUtils.totalPermission.getMenuList()));
                        PermissionUtils.totalPermission.setButtonPermissions(JSON.toJSONString(PermissionUtils.totalPermission.getButtonList()));

                        //将数据保存于本地数据库
                        dbUtils.deleteAll(TotalPermission.class);
                        dbUtils.save(PermissionUtils.totalPermission);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (hasLogin) {
                        AlphaAnimation aniAlphaIn = new AlphaAnimation(0.0f, 1.0f);
                        aniAlphaIn.setDuration(2000);
                        aniAlphaIn.setFillAfter(true);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 登录后跳转到首页
                                Intent toNext = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(toNext);
                                LoginActivity.this.finish();

                                // 过渡动画
                                LoginActivity.this.overridePendingTransition(R.animator.login_fade_in,
                                        R.animator.login_fade_out);
                            }
                        }, 3000);
                    } else {
                        // 登录后跳转到首页
                        Utils.startActivity(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the JPush SDK and pairs with JPushInterface.onResume in onResume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login continues only when the rules screen returns code 100 with data. login runs
        // even if the extra is false, and in that case the next button press opens the rules
        // screen again.
        if (requestCode == 101 && resultCode == 100 && data != null) {
            merchantConfirm = data.getBooleanExtra("merchantConfirm", false);
            login();
        }
    }
}
