/*
 * Builds the settings screen from four rows wrapped in ItemLinearLayout objects (password change,
 * notification settings, feedback, update check), plus a cache-size row and a logout row. onClick
 * picks the action by view id. The cache-size text comes from getCacheSize, which runs at start
 * and again after a successful clear. Logout clears web cookies, resets the push tag and alias,
 * and returns to the login screen with the task cleared.
 */
package com.beldetor.business.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.util.ItemLinearLayout;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
public class CWSettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llUpdate;
    private LinearLayout llPassword;
    private LinearLayout llRemind;
    private LinearLayout llFeedback;
    private LinearLayout llCache;
    private LinearLayout llExit;
    private TextView tvCacheSize;
    private String cacheData;
    private PushConfigUtils pushConfigUtils;

    /**
     * Holds the row wrappers in the same order as the layouts array in initLayout.
     */
    private List<ItemLinearLayout> views = new ArrayList<>();
    private ItemLinearLayout itemLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_setting);
        bindLayout();
        pushConfigUtils = new PushConfigUtils(this);
        initLayout();

        // Only the cache and exit rows get a listener here; the other four rows are passed to
        // ItemLinearLayout objects together with this activity.
        llExit.setOnClickListener(this);
        llCache.setOnClickListener(this);

        new ActivityHeaderHelper(this).initHeader("设置", true);
    }

    private void initLayout() {

        getCacheSize();
        tvCacheSize.setText(cacheData);

        // The order must match the order in which items are added below, because the loop pairs
        // them by index. The first wrapper gets llPassword and the fourth, the update row, gets
        // llUpdate; a fifth item would run past the end of this array.
        LinearLayout[] linearLayouts = {llPassword, llRemind, llFeedback, llUpdate};

        itemLinearLayout = new ItemLinearLayout("密码修改", this);
        views.add(itemLinearLayout);

        itemLinearLayout = new ItemLinearLayout("新消息提醒", this);
        views.add(itemLinearLayout);

        itemLinearLayout = new ItemLinearLayout("反馈", this);
        views.add(itemLinearLayout);

        // The update row also shows the current version name.
        itemLinearLayout = new ItemLinearLayout("检查更新", true, Utils.getVersionName(this), this);
        views.add(itemLinearLayout);

        int index = 0;

        for (ItemLinearLayout linearLayoutView : views) {

            linearLayoutView.setLayoutView(linearLayouts[index]);

            linearLayoutView.init(this);

            index++;
        }
    }

    private void bindLayout() {
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
        llRemind = (LinearLayout) findViewById(R.id.llRemind);
        llFeedback = (LinearLayout) findViewById(R.id.llFeedback);
        llUpdate = (LinearLayout) findViewById(R.id.llUpdate);
        llCache = (LinearLayout) findViewById(R.id.llCache);
        llExit = (LinearLayout) findViewById(R.id.llExit);
        tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llPassword) {
            Utils.startActivity(this, CWUpdatePasswordActivity.class);
        } else if (id == R.id.llRemind) {
            // Opens the system app-details page for this package, where its notification settings
            // can be changed.
            String pkName = this.getPackageName();
            Uri packageURI = Uri.parse("package:" + pkName);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        } else if (id == R.id.llFeedback) {
            Utils.sendEmail(this);
        } else if (id == R.id.llUpdate) {
            Utils.checkVersion(this, true);
        } else if (id == R.id.llCache) {
            // The size is recomputed only when clearing reports success; otherwise the old text
            // stays.
            if (Utils.clearAllCache(this)) { // 成功
                Utils.toast(this, "缓存已清空");
                getCacheSize();
                tvCacheSize.setText(cacheData);
            }
        } else if (id == R.id.llExit) {
            Utils.fullAlert(this, "确认退出？", new Utils.AlertFullCallback() {

                @Override
                public void okAlert() {
                    // createInstance must run before CookieSyncManager.getInstance, which the sync
                    // call below uses.
                    CookieSyncManager.createInstance(CWSettingActivity.this);
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();

                    PushConfigUtils pushConfigUtils = new PushConfigUtils(CWSettingActivity.this);
                    // Resets the push tag and alias with null values before logging out.
                    pushConfigUtils.setTagAndAlias(null, null);

                    // The login screen opens only if logout succeeds; otherwise the user stays
                    // here with cookies already cleared.
                    if (UserNameService.logout(CWSettingActivity.this)) {
                        Intent intent = new Intent(CWSettingActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                        // Back cannot return to the settings screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void cancelAlert() {

                }

            });
        }
    }

    private void getCacheSize() {
        // Any exception from the size lookup leaves an empty string, so the row shows blank text
        // instead of failing.
        try {
            cacheData = Utils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            cacheData = "";
        }
    }

}
