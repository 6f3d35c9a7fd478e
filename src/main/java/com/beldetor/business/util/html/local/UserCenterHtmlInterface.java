package com.beldetor.business.util.html.local;

/**
 * Each getter returns the full URL of one user-center web page.
 */
public interface UserCenterHtmlInterface {

	/**
	 * 竞拍
	 * @return
	 */
	String getJingPaiUrl();
	
	/**
	 * 保证金
	 * @return
	 */
	String getBaoZhengJinUrl();
	
	/**
	 * 资料修改
	 * @return
	 */
	String getZlLioaXiuGaiUrl();
	
	/**
	 * 密码修改
	 * @return
	 */
	String getMmaXiugaiUrl();
	
	/**
	 * 我的关注
	 * @return
	 */
	String getGuanZhuUrl();
}
