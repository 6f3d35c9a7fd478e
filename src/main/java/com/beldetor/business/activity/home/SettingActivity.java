/*
 * Builds the settings screen: it shows the app version, the size of everything under
 * PathConst.rootPath and the current user's name, and a single inner listener type dispatches row
 * clicks by view id. Clicks can change the password, clear the cache, log out or open the update
 * page. onCreate must bind the views through init before it attaches listeners or fills in the
 * labels. The DbUtils created there is used later only by the clear-cache branch.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.beldetor.business.R;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.UpdateMsgModel;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.library.constant.PathConst;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.FileSizeUtils;
import com.beldetor.library.util.FileUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends Activity {
	private RelativeLayout rlChangePwd;
	private RelativeLayout rlMessage;
	private RelativeLayout rlUpdate;
	private RelativeLayout rlVersion;
	private TextView tvVersionName;
	private TextView tvExit;
	private RelativeLayout rlClearCache;
	private TextView tvCacheSize;
	private TextView tvUserRegion;
	private TextView tvUserName;
	private DbUtils dbUtils;
	private PushConfigUtils pushConfigUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		// The view fields stay null until this call, so it has to come before the
		// setOnClickListener calls and before initSettingInfo.
		init();

		dbUtils = Databases.create(this);

		pushConfigUtils = new PushConfigUtils(this);

		(new ActivityHeaderHelper(this)).initHeader("设置", false);

		// Each view gets its own listener instance, but they all share one dispatch that chooses
		// the action by the clicked view's id.
		rlChangePwd.setOnClickListener(new click());
		rlMessage.setOnClickListener(new click());
		rlVersion.setOnClickListener(new click());
		rlClearCache.setOnClickListener(new click());
		tvExit.setOnClickListener(new click());
		rlUpdate.setOnClickListener(new click());

		initSettingInfo();

	}

	private void init() {
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserRegion = (TextView) findViewById(R.id.tvUserRegion);

		rlChangePwd = (RelativeLayout) findViewById(R.id.rlChangePwd);
		rlMessage = (RelativeLayout) findViewById(R.id.rlMessage);
		rlUpdate = (RelativeLayout) findViewById(R.id.rlUpdate);
		rlVersion = (RelativeLayout) findViewById(R.id.rlVersion);
		tvVersionName = (TextView) findViewById(R.id.tvVersionName);
		tvExit = (TextView) findViewById(R.id.tvExit);
		rlClearCache = (RelativeLayout) findViewById(R.id.rlClearCache);
		tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
	}

	private void initSettingInfo() {
		// The cache size set here is computed again in onRestart and onResume, and again after a
		// clear. When the user returns from another screen, both of those callbacks run, so the
		// directory size is recalculated twice.
		tvVersionName.setText(DeviceUtils.getCurrVersionName(this));
		tvCacheSize.setText(FileSizeUtils
				.getAutoFileOrFilesSize(PathConst.rootPath));

		UserNameInfo account = UserNameService.getCurrentUser(SettingActivity.this);
		// With no current user the name label keeps its layout text; the stored user has no region.
		if (account != null) {
			tvUserName.setText(account.getUserName());
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		tvCacheSize.setText(FileSizeUtils
				.getAutoFileOrFilesSize(PathConst.rootPath));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The JPush resume and pause calls are kept as a pair across this activity's lifecycle.
		JPushInterface.onResume(this);

		tvCacheSize.setText(FileSizeUtils
				.getAutoFileOrFilesSize(PathConst.rootPath));
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	/**
	 * 设置项点击事件
	 */
	private class click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// rlMessage and rlVersion still get listeners, but their branch does nothing, so
			// tapping them has no effect.
			if (v.getId() == R.id.rlChangePwd) {
				Intent intent = new Intent(SettingActivity.this,
						ChangePasswordActivity.class);
				startActivity(intent);
			} else if (v.getId() == R.id.rlMessage
					|| v.getId() == R.id.rlVersion) {
				// 无操作
			} else if (v.getId() == R.id.rlClearCache) {
				// Clearing the cache drops every table except "UserNameInfo" and SQLite/Android
				// internal ones, so the logged-in account survives while other tables are removed,
				// not just emptied.
				SQLiteDatabase db = dbUtils.getDatabase();
				Cursor c = db
						.rawQuery(
								"select name from sqlite_master where type='table' order by name",
								null);
				// The names are gathered into a list first and dropped only after the cursor is
				// closed, so no table is dropped while the sqlite_master query is still being
				// read.
				List<String> tables = new ArrayList<String>();
				while (c.moveToNext()) {
					String name = c.getString(0);
					Log.i("System.out", name);
					if (name.startsWith("android") || name.startsWith("sqlite")
							|| name.equals("UserNameInfo"))
						continue;

					tables.add(name);
				}
				c.close();

				for (String table : tables) {
					db.execSQL("drop table " + table);
				}

				// This removes the root directory itself along with its contents, so the size
				// shown next is measured on a path that may no longer exist.
				FileUtils.deleteDirectory(new File(PathConst.rootPath));

				Utils.toast(SettingActivity.this, "缓存已清空");
				tvCacheSize.setText(FileSizeUtils
						.getAutoFileOrFilesSize(PathConst.rootPath));
			} else if (v.getId() == R.id.tvExit) {
				// The logout steps run only in the confirmation callback, after the user accepts
				// the prompt.
				Utils.alert(SettingActivity.this, "确认退出？",
						new Utils.AlertCallback() {
							@Override
							public void afterAlert() {
								// The push tag and alias are set to null before the local logout.
								pushConfigUtils.setTagAndAlias(null, null);

								UserNameService
										.logout(SettingActivity.this);

								// If the parent activity is at the top of the task, finishing this
								// screen returns to it. Otherwise LoginActivity is started and
								// this screen is not finished.
								if (Utils.activityIsTopOfTrack(SettingActivity.this.getParent())) {
									// parent在最顶端时直接关闭当前窗体
									SettingActivity.this.finish();

								} else {
									Intent intent = new Intent(
											SettingActivity.this,
											LoginActivity.class);
									startActivity(intent);
								}
							}
						});
			} else if (v.getId() == R.id.rlUpdate) {
				// The update page address comes from UpdateMsgModel and is passed to
				// CommonWebActivity under the "url" extra.
				String url = new UpdateMsgModel(SettingActivity.this)
						.getUpdateMsg();

				Intent updateIntent = new Intent(SettingActivity.this,
						CommonWebActivity.class);
				updateIntent.putExtra("url", url);
				startActivity(updateIntent);
			}
		}
	}
}
