package com.beldetor.business.constant;

/**
 * 本地广播值
 */
public class BroadcastCodes {

    /**
     * 测试广播
     */
    public final String Test_Action = "TestBroadCast";

    /**
     * 刷新广播
     */
    public static final String ACTION_REFRESH = "action_refresh";

}
