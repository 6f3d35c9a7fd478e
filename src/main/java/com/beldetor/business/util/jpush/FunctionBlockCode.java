/*
 * Each constant pairs a numeric code with a display label for a feature block. The codes run 0–9,
 * then 97–100. Fields are set once by the constructor and only read through the getters.
 */
package com.beldetor.business.util.jpush;

public enum FunctionBlockCode {
	NOTIFICATION_CENTER(0, "通知中心"),
	WORK_BENCH(1, "工作台首页"),
	CHART(2, "报表首页"),	
	USERINFO_CENTER(3, "个人中心"),
	ASSESS_WORK_ADDING(4, "评估工单新增"),	
	ASSESS_WORK_LIST(5, "评估工单列表"),
	ASSESS_WORK_FOLLOW_UP(6, "评估跟进列表"),
	ASSESS_WORK_DETAIL(7, "评估工单明细"),
	ASSESS_PRICE_LIST(8, "采购估价列表（定价中心）"),
	ASSESS_PRICE_DETAIL(9, "采购定价明细"),
	
	
	USER_FEEDBACK(97, "用户反馈"),
	NOTICE(98, "活动"),	
	APP_UPDATE(99, "应用更新"),
	CHAT_MESSAGE(100, "聊天消息");
	
	private int code;
	private String name;

	private FunctionBlockCode(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
	
}
