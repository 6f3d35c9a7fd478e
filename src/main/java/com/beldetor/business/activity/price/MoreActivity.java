/*
 * Builds the signed-in user's account screen. onCreate calls init to bind the views and fills in
 * the name, phone and version from the stored current user. It then registers this activity as the
 * one click handler for every row. onClick dispatches on the view id: some rows open another
 * activity directly, some open WebViewActivity with a "typeVal" key that picks the page, and some
 * first confirm in a dialog before opening app settings, clearing the cache or logging out. Which
 * rows are visible depends on substrings of the application package name, so one layout serves
 * several builds.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWParticipateAuctionActivity;
import com.beldetor.business.activity.common.WebViewActivity;
import com.beldetor.business.activity.home.CWMyAttentionActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;

public class MoreActivity extends Activity implements OnClickListener {

	/**
	 * These fields are assigned in init, which must run before onCreate touches any of them.
	 */
	private TextView tvTitle,tvVersion,tvCacheCount,tvLine,tvName,tvTel,tvUsedCar,tvHistoryLine,tvOwnerPrice;
	private LinearLayout llRetroaction,llRemind,llExit,llCache,layoutUsedCar,layoutJingpai,layoutBaozhengjin,
	layoutZiliaoxiugai,layoutMimaxiugai,layoutGuanZhu,layoutHistory,llOwnerPrice;
	
	/**
	 * Kept so that logout can clear the push tag and alias.
	 */
	private PushConfigUtils pushConfigUtils;
	/**
	 * Read once in onCreate; the auction and attention branches of onClick use its union-auction
	 * flag.
	 */
	private UserNameInfo userNameInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		// init must come before the setText and setOnClickListener calls below because it assigns
		// every view field; it also fills in the cache size.
		init();
		
		pushConfigUtils = new PushConfigUtils(this);
		userNameInfo = UserNameService.getCurrentUser(this);
		tvName.setText(com.beldetor.library.util.Utils.isNull(userNameInfo.getUserName()));
		tvTel.setText(com.beldetor.library.util.Utils.isNull(userNameInfo.getUserPhone()));
		tvTitle.setText("我的");
		llOwnerPrice.setOnClickListener(this);
		llRetroaction.setOnClickListener(this);
		tvVersion.setText(com.beldetor.library.util.Utils.getVersionName(MoreActivity.this));
		llExit.setOnClickListener(this);
		llRemind.setOnClickListener(this);
		llCache.setOnClickListener(this);
		layoutJingpai.setOnClickListener(this);
		layoutBaozhengjin.setOnClickListener(this);
		layoutZiliaoxiugai.setOnClickListener(this);
		layoutMimaxiugai.setOnClickListener(this);
		layoutGuanZhu.setOnClickListener(this);
		layoutUsedCar.setOnClickListener(this);
		layoutHistory.setOnClickListener(this);
		
		// These checks run in sequence and can overlap. A package name with the first marker hides
		// the owner-price row and its text, and any other package hides the used-car text. The
		// second marker also hides owner price. The third forces the history row and its line to
		// VISIBLE.
		if(getPackageName().contains("nanling")){
			llOwnerPrice.setVisibility(View.GONE);
			tvOwnerPrice.setVisibility(View.GONE);
		}else{
			tvUsedCar.setVisibility(View.GONE);
		}
		if(getPackageName().contains("jiaochen")){
			llOwnerPrice.setVisibility(View.GONE);
			tvOwnerPrice.setVisibility(View.GONE);
		}
		
		if(getPackageName().contains("guanghui")){
			layoutHistory.setVisibility(View.VISIBLE);
			tvHistoryLine.setVisibility(View.VISIBLE);
		}
		
	}

	private void init() {
		layoutJingpai=(LinearLayout) findViewById(R.id.layoutJingpai);
		layoutGuanZhu=(LinearLayout) findViewById(R.id.layoutGuanZhu);
		layoutBaozhengjin=(LinearLayout) findViewById(R.id.layoutBaozhengjin);
		layoutZiliaoxiugai=(LinearLayout) findViewById(R.id.layoutZiliaoxiugai);
		layoutMimaxiugai=(LinearLayout) findViewById(R.id.layoutMimaxiugai);
		llOwnerPrice = (LinearLayout) findViewById(R.id.llOwnerPrice);
		tvOwnerPrice = (TextView) findViewById(R.id.tvOwnerPrice);
		layoutUsedCar=(LinearLayout) findViewById(R.id.layoutUsedCar);
		layoutHistory= (LinearLayout) findViewById(R.id.layoutHistory);
		llExit=(LinearLayout) findViewById(R.id.llExit);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvHistoryLine= (TextView) findViewById(R.id.tvHistoryLine);
		llRemind = (LinearLayout) findViewById(R.id.llRemind);
		llCache = (LinearLayout) findViewById(R.id.llCache);
		llRetroaction = (LinearLayout) findViewById(R.id.llRetroaction);
		tvLine = (TextView) findViewById(R.id.tvLine);
		tvVersion=(TextView) findViewById(R.id.tvVersion);
		tvCacheCount=(TextView) findViewById(R.id.tvCacheCount);
		tvName=(TextView) findViewById(R.id.tvName);
		tvTel=(TextView) findViewById(R.id.tvTel);
		tvUsedCar=(TextView) findViewById(R.id.tvUsedCar);
		// Runs here because the cache label must already be bound; it runs again after the cache
		// is cleared.
		getCache();
	}

	/**
	 * Shows the total cache size as the text returned by Utils; if that call throws, the label
	 * falls back to "0.0M" rather than keeping a stale value.
	 */
	private void getCache() {
		try {
			tvCacheCount.setText(Utils.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
			tvCacheCount.setText("0.0M");
		}
	}

	@Override
	public void onClick(View v) {
		// All rows share this handler, so each branch compares view ids. A new row needs both a
		// setOnClickListener call in onCreate and a branch here.
		if (v.getId() == R.id.llOwnerPrice) {
			startActivity(new Intent(MoreActivity.this,OwnerPriceActivity.class));
		} else if (v.getId() == R.id.llRemind) {
			// The confirm action opens this app's own page in system settings, addressed by a
			// "package:" URI built from getPackageName.
			com.beldetor.library.util.Utils.alertDialog(MoreActivity.this, "消息设置", "是否跳转到新消息设置", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					 Uri packageURI = Uri.parse("package:" + getPackageName());    
					 Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);    
					 startActivity(intent);
				}
			});
			
		}else if (v.getId() == R.id.llCache) {
			// After clearing, getCache reads the size again so the label shows the new value.
			com.beldetor.library.util.Utils.alertDialog(MoreActivity.this, "清除缓存", "是否清除缓存", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					com.beldetor.library.util.Utils.clearAllCache(MoreActivity.this);
					getCache();
				}
			});
		} else if (v.getId() == R.id.llRetroaction) {// 意见反馈
			com.beldetor.library.util.Utils.sendEmail(MoreActivity.this);
		} else if (v.getId() == R.id.llExit) {
			com.beldetor.library.util.Utils.alertDialog(MoreActivity.this, "退出登录", "是否退出登录", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Logout runs in this order: clear the push tag and alias, remove cookies,
					// then log out the stored user. The login screen opens and this activity
					// finishes only when logout returns true; otherwise the user stays on this
					// screen.
					pushConfigUtils.setTagAndAlia(null);
					new UserNameService();
					Utils.removeCookie(MoreActivity.this);
					boolean rest = UserNameService.logout(MoreActivity.this);
					if (rest) {
						startActivity(new Intent(MoreActivity.this, LoginActivity.class));
						finish();
					}
				}
			});
			
		}else if (v.getId() == R.id.layoutJingpai) {
			// A flag equal to 1 opens the native auction list; any other value opens the web page
			// selected by typeVal.
			if(userNameInfo.getIsUnionAuction()==1){
				startActivity(new Intent(MoreActivity.this, CWParticipateAuctionActivity.class));
			}else{
				startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "jing_pai"));
			}
		}else if (v.getId() == R.id.layoutBaozhengjin) {
			// Each web row differs only in the typeVal string passed to WebViewActivity.
			startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "bao_zheng_jin"));
		}else if (v.getId() == R.id.layoutZiliaoxiugai) {
			startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "zi_liao_xiu_gai"));
		}else if (v.getId() == R.id.layoutMimaxiugai) {
			startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "mi_ma_xiu_gai"));
		}else if (v.getId() == R.id.layoutGuanZhu) {
			// Uses the same flag split as the auction row: the native attention list for 1, the
			// web page otherwise.
			if(userNameInfo.getIsUnionAuction()==1){
				startActivity(new Intent(MoreActivity.this, CWMyAttentionActivity.class));
			}else{
				startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "guan_zhu"));
			}
		}else if (v.getId() == R.id.layoutUsedCar) {
			startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "user_car"));
		}else if (v.getId() == R.id.layoutHistory) {
			startActivity(new Intent(MoreActivity.this, WebViewActivity.class).putExtra("typeVal", "history"));
		}
		
	}

}
