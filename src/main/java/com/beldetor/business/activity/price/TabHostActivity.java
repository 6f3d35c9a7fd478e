/*
 * Runs the app's five-tab main screen: a TabHost whose tab contents are child activities, with a
 * custom bottom bar of icon-and-label layouts that mirrors the selected tab. onCreate binds the
 * bar views, handles an optional push-message extra, loads the current user and a PriceService,
 * fetches the unread-message badge, builds the tabs, picks the starting tab, and only then wires
 * the bar's click listeners. The bar and the host stay in step through chooseTab, which recolours
 * the bar and switches the host tab using the same index. Which activity fills each tab depends on
 * the app's package name and on the user's union-auction flag.
 */
package com.beldetor.business.activity.price;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionSessionListActivity;
import com.beldetor.business.activity.common.WebViewActivity;
import com.beldetor.business.activity.home.CWMessageActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.activity.setting.CWMyActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.dto.common.price.MessageCountRequest;
import com.beldetor.business.entity.common.Announcement;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.util.AppCustomerUtils;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Bar positions are fixed as workbench 0, buy-car 1, auction 2, enquiry 3, more 4; both branches
 * of initTabHost add five tabs whose indicator labels follow this order, so onClick and chooseTab
 * land on the matching content.
 */
public class TabHostActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Intent extra holding a serialized JPushMessage; onCreate reads it and may open the message
	 * screen.
	 */
	public static final String JPUSH_MESSAGE_KEY = "jPushMessage";
	public static final String TAB_INDEX_KEY = "tabIndex";
	
    private ImageView ivWorkbech;
    private ImageView ivBuyCar;
    private ImageView ivEnquiry;
    private ImageView ivAuction;
    private ImageView ivMore;
    private TextView tvWorkbench;
    private TextView tvBuyCar;
    private TextView tvEnquiry;
    private TextView tvAuction;
    private TextView tvMore;
    private TextView tvNumberCount;
    private LinearLayout layoutTabs;
    private LinearLayout layoutTabWorkbench;
    private LinearLayout layoutTabBuyCar;
    private LinearLayout layoutTabEnquiry;
    private LinearLayout layoutTabAuction;
    private LinearLayout layoutTabMore;
    
    /**
     * Starting tab used when the launch intent carries no positive currentId; the shown code never
     * changes it from 0.
     */
    private int tabIndex = 0;
    /**
     * Read from the "currentId" extra; only values above 0 override tabIndex, and chooseTab
     * reduces it modulo 5.
     */
    private int currentId;
    private TabHost tabHost;
    /**
     * Holds the launch intent in onCreate, then initTabHost overwrites it with each tab's content
     * intent, so read launch extras before initTabHost runs.
     */
    private Intent intent;
    private JPushMessage jPushMessage;
    /**
     * Must be loaded before getMessageCount and initTabHost, which read the merchant id and the
     * union-auction flag from it.
     */
    private UserNameInfo userNameInfo;
    
    private PriceService service;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tab_host);
		
		// Views must be bound first: initTabHost may change layoutTabEnquiry's visibility and
		// chooseTab recolours every bar icon and label.
		this.init();
		
		intent = getIntent();
		// The push message is handled before the tabs exist; a message whose fb value is null or 0
		// opens the message screen above this one.
		if(intent != null && intent.hasExtra(JPUSH_MESSAGE_KEY)){
			jPushMessage = (JPushMessage)intent.getSerializableExtra(JPUSH_MESSAGE_KEY);
			if(jPushMessage != null)
				initJPushMessage(this, jPushMessage);
		}

        if (intent != null && intent.hasExtra("currentId")) {
        	currentId = intent.getIntExtra("currentId", 0);
        }
		
		// Loaded before the service calls and tab building below, both of which dereference it.
		userNameInfo = UserNameService.getCurrUser(this);
		service = ServiceUtils.getService(this, PriceService.class);
		
		getMessageCount();
		// The announcement dialog is fetched only when the package name contains "nanling".
		if (Utils.getPackageName(this).contains("nanling")) {
			getAnnouncement();
		}
		
		Utils.checkVersion(this, false);
		Utils.startService(this, InitService.class);
		
		// Tabs must exist before chooseTab, whose final setCurrentTab call acts on the host's tab
		// list.
		initTabHost();
		
		// For example, a currentId of 7 selects tab 7 % 5 = 2 (auction); a missing or zero
		// currentId falls back to tabIndex 0 (workbench).
		if(currentId > 0) 
			chooseTab(currentId);
		else
			chooseTab(tabIndex);

		// Click listeners are attached last, after the tabs exist, so a tap cannot reach chooseTab
		// before the host is populated.
		layoutTabWorkbench.setOnClickListener(this);
		layoutTabBuyCar.setOnClickListener(this);
		layoutTabEnquiry.setOnClickListener(this);
		layoutTabAuction.setOnClickListener(this);
		layoutTabMore.setOnClickListener(this);
	}

	private void init() {
		ivWorkbech = (ImageView)findViewById(R.id.ivWorkbech);
		ivBuyCar = (ImageView)findViewById(R.id.ivBuyCar);
		ivEnquiry = (ImageView)findViewById(R.id.ivEnquiry);
		ivAuction = (ImageView)findViewById(R.id.ivAuction);
		ivMore = (ImageView)findViewById(R.id.ivMore);
		tvWorkbench = (TextView)findViewById(R.id.tvWorkbench);
		tvBuyCar = (TextView)findViewById(R.id.tvBuyCar);
		tvEnquiry = (TextView)findViewById(R.id.tvEnquiry);
		tvAuction = (TextView)findViewById(R.id.tvAuction);
		tvMore = (TextView)findViewById(R.id.tvMore);
		tvNumberCount = (TextView)findViewById(R.id.tvNumberCount);
		layoutTabs = (LinearLayout)findViewById(R.id.layoutTabs);
		layoutTabWorkbench = (LinearLayout)findViewById(R.id.layoutTabWorkbench);
		layoutTabBuyCar = (LinearLayout)findViewById(R.id.layoutTabBuyCar);
		layoutTabEnquiry = (LinearLayout)findViewById(R.id.layoutTabEnquiry);
		layoutTabAuction = (LinearLayout)findViewById(R.id.layoutTabAuction);
		layoutTabMore = (LinearLayout)findViewById(R.id.layoutTabMore);
	}
	

	/**
	 * Fills the TabHost with one content intent per bar position and installs a tag-to-index
	 * listener; tags are the activity simple names given to newTabSpec.
	 */
	private void initTabHost() {
		tabHost = getTabHost();
		tabHost.setup();
		
		// Layout for package names containing "jiaochen": the buy-car position shows a web page
		// and the enquiry position shows BuyCarActivity.
		if (Utils.getPackageName(this).contains("jiaochen")) {
			intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
			tabHost.addTab(tabHost.newTabSpec("WorkbenchActivity")
					.setIndicator(getString(R.string.work_bench))
					.setContent(intent));
			
			// The buy-car tab loads the announcement URL that WorkHtmlModel builds from the
			// group_id string resource, passed as the "url" extra.
			String url = new WorkHtmlModel(this).getAnnouncement(getResources().getString(R.string.group_id));
			intent = new Intent(this, CommonWebActivity.class).putExtra("url", url);
			tabHost.addTab(tabHost.newTabSpec("CommonWebActivity")
					.setIndicator(getString(R.string.buy_car))
					.setContent(intent));
			
			intent = new Intent(this, CWAuctionSessionListActivity.class);
			tabHost.addTab(tabHost.newTabSpec("CWAuctionSessionListActivity")
					.setIndicator(getString(R.string.auction))
					.setContent(intent));
			
			intent = new Intent(this, BuyCarActivity.class);
			tabHost.addTab(tabHost.newTabSpec("BuyCarActivity")
					.setIndicator(getString(R.string.enquiry))
					.setContent(intent));
			
			intent = new Intent(this, CWMyActivity.class);
			tabHost.addTab(tabHost.newTabSpec("CWMyActivity")
					.setIndicator(getString(R.string.more))
					.setContent(intent));
			
			// Maps each tab tag back to its bar position and selects it; any unrecognised tag
			// falls back to position 0.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					if(tabId.equals("WorkbenchActivity"))
					{
						tabHost.setCurrentTab(0);
					}
					else if(tabId.equals("CommonWebActivity"))
					{
						tabHost.setCurrentTab(1);
					}
					else if(tabId.equals("AuctionActivity"))
					{
						tabHost.setCurrentTab(2);
					}
					else if(tabId.equals("CWAuctionSessionListActivity"))
					{
						tabHost.setCurrentTab(2);
					}
					else if(tabId.equals("BuyCarActivity"))
					{
						tabHost.setCurrentTab(3);
					}
					else if(tabId.equals("CWMyActivity"))
					{
						tabHost.setCurrentTab(4);
					}
					else
					{
						tabHost.setCurrentTab(0);
					}
				}
			});
		}
		else {
			intent = new Intent(this, AppCustomerUtils.check(WorkbenchActivity.class));
			tabHost.addTab(tabHost.newTabSpec("WorkbenchActivity")
					.setIndicator(getString(R.string.work_bench))
					.setContent(intent));
			
			intent = new Intent(this, BuyCarActivity.class);
			tabHost.addTab(tabHost.newTabSpec("BuyCarActivity")
					.setIndicator(getString(R.string.buy_car))
					.setContent(intent));
			
			// A union-auction flag of exactly 1 puts the auction session list at position 2; any
			// other value uses AuctionActivity there, and the listener maps both tags to 2.
			if (userNameInfo.getIsUnionAuction() == 1) {
				intent = new Intent(this, CWAuctionSessionListActivity.class);
				tabHost.addTab(tabHost.newTabSpec("CWAuctionSessionListActivity")
						.setIndicator(getString(R.string.auction))
						.setContent(intent));
			}
			else {
				intent = new Intent(this, AuctionActivity.class);
				tabHost.addTab(tabHost.newTabSpec("AuctionActivity")
						.setIndicator(getString(R.string.auction))
						.setContent(intent));
			}
			
			// For "nanling" builds the enquiry layout is made visible and the tab shows
			// WebViewActivity with typeVal "customize"; other builds get EnquiryListActivity.
			if (Utils.getPackageName(this).contains("nanling")) {
				layoutTabEnquiry.setVisibility(View.VISIBLE);
				intent = new Intent(this, WebViewActivity.class).putExtra("typeVal", "customize");
				tabHost.addTab(tabHost.newTabSpec("WebViewActivity")
						.setIndicator(getString(R.string.enquiry))
						.setContent(intent));
			}
			else {
				intent = new Intent(this, EnquiryListActivity.class);
				tabHost.addTab(tabHost.newTabSpec("EnquiryListActivity")
						.setIndicator(getString(R.string.enquiry))
						.setContent(intent));
			}
			
			
			intent = new Intent(this, CWMyActivity.class);
			tabHost.addTab(tabHost.newTabSpec("CWMyActivity")
					.setIndicator(getString(R.string.more))
					.setContent(intent));
			
			// Same tag-to-position mapping as the other branch, with both possible enquiry tags
			// mapped to 3 and unknown tags to 0.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					if(tabId.equals("WorkbenchActivity"))
					{
						tabHost.setCurrentTab(0);
					}
					else if(tabId.equals("BuyCarActivity"))
					{
						tabHost.setCurrentTab(1);
					}
					else if(tabId.equals("AuctionActivity"))
					{
						tabHost.setCurrentTab(2);
					}
					else if(tabId.equals("CWAuctionSessionListActivity"))
					{
						tabHost.setCurrentTab(2);
					}
					else if(tabId.equals("WebViewActivity") || tabId.equals("EnquiryListActivity"))
					{	
						tabHost.setCurrentTab(3);
					}
					else if(tabId.equals("CWMyActivity"))
					{
						tabHost.setCurrentTab(4);
					}
					else
					{
						tabHost.setCurrentTab(0);
					}
				}
			});
		}
	}
	
	/**
	 * Translates a tap on a bar layout into its fixed position; taps on any other view do nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.layoutTabWorkbench) 
			chooseTab(0);
		else if(v.getId() == R.id.layoutTabBuyCar) 
			chooseTab(1);
		else if(v.getId() == R.id.layoutTabAuction) 
			chooseTab(2);
		else if(v.getId() == R.id.layoutTabEnquiry) 
			chooseTab(3);
		else if(v.getId() == R.id.layoutTabMore) 
			chooseTab(4);
	}
	
	
	
	/**
	 * Highlights one bar entry with its checked icon and dark red text, greys the other four, then
	 * shows the host tab at the same index.
	 */
	public void chooseTab(int tabNo) { 
		// Positive inputs wrap, e.g. 6 gives 1; a negative input gives a negative remainder, hits
		// default and leaves the bar colours unchanged.
		int tab = tabNo%5;
		switch (tab) {
		case 0:
	        ivWorkbech.setImageResource(R.mipmap.icon_home_check);
			tvWorkbench.setTextColor(getResources().getColor(R.color.dark_red));
			
			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));
			
	        ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));
			
	        ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));
			
			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;

		case 1:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));
			
	        ivBuyCar.setImageResource(R.mipmap.icon_buycar_check);
			tvBuyCar.setTextColor(getResources().getColor(R.color.dark_red));

			ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));
			
	        ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));
			
			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;

		case 2:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));
			
			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));
			
	        ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));
			
	        ivAuction.setImageResource(R.mipmap.icon_auction_check);
			tvAuction.setTextColor(getResources().getColor(R.color.dark_red));
			
			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;

		case 3:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));
			
			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));
			
	        ivEnquiry.setImageResource(R.mipmap.icon_enquiry_check);
			tvEnquiry.setTextColor(getResources().getColor(R.color.dark_red));
			
	        ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));
			
			ivMore.setImageResource(R.mipmap.icon_more_uncheck);
			tvMore.setTextColor(getResources().getColor(R.color.gray));
			break;
			
		case 4:
			ivWorkbech.setImageResource(R.mipmap.icon_home_uncheck);
			tvWorkbench.setTextColor(getResources().getColor(R.color.gray));
			
			ivBuyCar.setImageResource(R.mipmap.icon_buycar_uncheck);
			tvBuyCar.setTextColor(getResources().getColor(R.color.gray));
			
	        ivEnquiry.setImageResource(R.mipmap.icon_enquiry_uncheck);
			tvEnquiry.setTextColor(getResources().getColor(R.color.gray));
			
	        ivAuction.setImageResource(R.mipmap.icon_auction_uncheck);
			tvAuction.setTextColor(getResources().getColor(R.color.gray));
			
			ivMore.setImageResource(R.mipmap.icon_more_check);
			tvMore.setTextColor(getResources().getColor(R.color.dark_red));
			break;

		default:
			break;
		}
		// Runs after the switch for every input, so the host tab and the bar both use the reduced
		// index.
		tabHost.setCurrentTab(tab);
	}

	/**
	 * 获取消息数量
	 */
    private void getMessageCount(){
    	// Counts are requested per merchant, using the id of the user loaded in onCreate.
    	MessageCountRequest request = new MessageCountRequest();
		request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
    	service.getMessageCount(request, new BussinessCallBack<MessageCount>(){

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				// On a business error the badge is hidden rather than left showing an old count.
				tvNumberCount.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(ResponseInfo<MessageCount> responseInfo) {
				// A null result or null count leaves the badge exactly as it was.
				if(responseInfo.result != null && responseInfo.result.getMessageCount() != null) {
					// Counts are capped for display: 150 shows "99+", 5 shows "5", and 0 or a
					// negative count hides the badge.
					if(responseInfo.result.getMessageCount() > 99) {
						tvNumberCount.setText("99+");
						tvNumberCount.setVisibility(View.VISIBLE);
					}
					else if (responseInfo.result.getMessageCount() <= 0) 
						tvNumberCount.setVisibility(View.GONE);
					else {
						tvNumberCount.setText(responseInfo.result.getMessageCount()+"");
						tvNumberCount.setVisibility(View.VISIBLE);
					}
				}
			}});
    }
    
    /**
     * 获取公告信息
     */
    private void getAnnouncement(){
    	// Fetches the notice; a business error is shown to the user as a toast of the server's
    	// message.
    	service.getNoticeContent(new BussinessCallBack<Announcement>(){

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(TabHostActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<Announcement> responseInfo) {
				if(responseInfo.result != null) {
					// The dialog appears only when the show flag equals 1; its close button just
					// dismisses it.
					if (responseInfo.result.getNlIsShowNotice() == 1) {
						new AlertDialog.Builder(TabHostActivity.this)
						.setTitle("公告")
						.setMessage(Utils.isNull(responseInfo.result.getNlNoticeContent()))
						.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
					}
				}
			}});
    }
    
    
    @Override
	protected void onRestart() {
		super.onRestart();
		
		// Refreshes the badge whenever the user comes back to this screen, since it may have
		// changed while away.
		getMessageCount();
	}
	
	/**
	 * Opens the message list only for push messages whose fb value is null or 0; other values do
	 * nothing here.
	 */
	private void initJPushMessage(Context context, JPushMessage jPushMessage) {
		if(jPushMessage != null) {

			Integer fb = jPushMessage.getFb();
			if(fb == null || fb == 0) {
				Utils.startActivity(this, CWMessageActivity.class);
			}
		}
	}


	/**
	 * 按下键控制的监听
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {  
		// Only the back key's down event is consumed and turned into an exit prompt; its up event
		// and every other key go to the default dispatch.
		boolean result = false;
		if((event.getKeyCode() == KeyEvent.KEYCODE_BACK 
				&& event.getAction() == KeyEvent.ACTION_DOWN)){
			result = true;
			Utils.fullAlert(this, "亲，你确定要退出吗？", new Utils.AlertFullCallback() {  
				@Override  
				public void okAlert() {  
					// Confirming calls Utils.clearTrack; cancelling does nothing, leaving the user
					// on this screen.
					Utils.clearTrack(TabHostActivity.this);
				}  

				@Override  
				public void cancelAlert() {    
				}  
			});  
		}  
		if (!result)  
			result = super.dispatchKeyEvent(event);  

		return result;  
	}

}
