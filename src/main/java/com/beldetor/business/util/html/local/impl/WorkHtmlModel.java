/*
 * Builds addresses for work-bench web modules. Several are fixed absolute addresses with query
 * strings filled by String.format. Asset pages are prefixed with HtmlUtils.ASSETS_FILE. One
 * address comes from a string resource, and the logistics page picks its host from the package
 * name. The stored Context is used only for the resource and package-name lookups.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.local.WorkModelInterface;

public class WorkHtmlModel implements WorkModelInterface {

	private Context context;
	
	public WorkHtmlModel (Context context) {
		this.context=context;
	}
	
	@Override
	public String getWeiBao(String fldCallingNumber, String fldService, int fldReserved3, String fldRegionId, String fldSubId, String groupName) {
		// The arguments fill keys in order: fldCallingNumber→UserName,
		// fldService→businessCategory, fldReserved3→groupID, fldRegionId→regionID, fldSubId→subID,
		// groupName→operation, and literal 1→isApp. With %s an int prints in decimal, so 7 gives
		// "groupID=7".
		String urlStr = "http://common.vendor.example/CJD/index.html?"+String.format("UserName=%s&businessCategory=%s&groupID=%s&regionID=%s&subID=%s&operation=%s&isApp=%s", fldCallingNumber, fldService, fldReserved3, fldRegionId, fldSubId, groupName, 1);
		return urlStr;
	}

	@Override
	public String getBaoXian(String calledNumber, String fldService, int groupId, String fldId, String personId) {
		// Here fldId fills regionID and personId fills subID. The literal 1 again fills isApp.
		String urlStr = "http://common.vendor.example/DSLL/Html/CarInsuranceManage/index.html?"+String.format("userName=%s&businessCategory=%s&groupID=%s&regionID=%s&subID=%s&isApp=%s", calledNumber, fldService, groupId, fldId, personId, 1);
		return urlStr;
	}
	
	@Override
	public String getXianQian(){
		String urlStr = "http://common.vendor.example/LimitedCity/index.html";
		return urlStr;
	};

	@Override
	public String getCheWuTong(int keyword, String regionId, String title, int status) {
		// keyword fills personMerchantID, regionId fills businessCategory, groupID is always 0,
		// title fills operator and status fills operatorID.
		String urlStr = "http://common.vendor.example/CWT/Html/Home/index.html?"+String.format("personMerchantID=%s&businessCategory=%s&groupID=%s&operator=%s&operatorID=%s", keyword, regionId, 0, title, status);
		return urlStr;
	}

	@Override
	public String userRegister(){
		// A bundled asset page with no query.
		String urlStr = HtmlUtils.ASSETS_FILE+"Html/Register.html";
		return urlStr;
	}

	public String userRegisterZongBu(){
		// Taken from the register_html resource, so it varies with the build's resources.
		String urlStr = context.getString(R.string.register_html);
		return urlStr;
	}


	@Override
	public String getAnnouncement(String groupId) {
		// The argument is written into the groupid key.
		String urlStr = HtmlUtils.ASSETS_FILE+"Html/index.html?"+String.format("groupid=%s", groupId);
		return urlStr;
	}
	
	@Override
	public String getCarList() {
		// Ends with "?" and no parameters, so a caller can append its own query.
		String urlStr = HtmlUtils.ASSETS_FILE+"Html/carlist.html?";
		return urlStr;
	}

	public String getWorkTaskLogisticsHtmlURL(String userId){
		String urlStr;
		// Any package name containing "uat" selects the test host; everything else gets the
		// production host. userId is appended as given in both cases.
		if (context.getPackageName().contains("uat")) {//测试环境
			urlStr= "http://common.vendor-test.example/ajwl/2.3/Html/AjwlQuery.html?userid="+userId;
		} else {//生产环境
			urlStr= "http://common.vendor.example/ajwl/2.3/Html/AjwlQuery.html?userid="+userId;
		}
		return urlStr;
	}
}
