/*
 * Holds twenty-five distinct int codes, numbered 100 through 124 with no gaps or repeats. Each is
 * a final instance field, not a static one, so code reads them through an instance such as the
 * shared ValueConst.ACTIVITY_CODES.
 */
package com.beldetor.business.constant;

/**
 * A new code should take the next unused value, 125, so it cannot collide with an existing one.
 * Reusing a value would make two callers indistinguishable, since each code is told apart only by
 * its number.
 */
public class ActivityCallbackCode {

    /**
     * 选择车型
     */
    public final int CHOOSE_CAR_MODEL = 100;

    /**
     * 二手车评估明细
     */
    public final int ASSESS_DETAIL = 101;

    /**
     * 二手车电销跟进状态回调
     */
    public final int FOLLOWUP_STATUS = 102;

    /**
     * 选择图片
     */
    public final int CHOOSE_PIC_REQUEST = 103;

    /**
     * 资料图片上传
     */
    public final int IMAGE_UPLOAD = 104;

    /**
     * 整备申请车辆配置
     */
    public final int CAR_CONFIG = 105;

    /**
     * 车辆检查
     */
    public final int CAR_CHECK = 106;

    /**
     * 客户收件人
     */
    public final int USER_RECIPIENT = 107;

    /**
     * 用以标识从车辆状态界面跳转过来的事件
     */
    public final int CAR_STATUS = 108;

    /**
     * 选择收件人
     */
    public final int CHOOSE_RECEIVER = 109;
    /**
     * 选择所属项目
     */
    public final int CHOOSE_PROJECT = 110;
    /**
     * 编辑项目
     */
    public final int EDIT_PROJECT = 111;
    /**
     * 电话跟进
     */
    public final int FOLLOW_UP = 112;

    /**
     * 选择二手车
     */
    public final int SELECT_CAR = 113;

    /**
     * 二手车销售跟进
     */
    public final int SALE_FOLLOW_UP = 114;

    /**
     * 从车辆状态更换车源单更换新车源
     */
    public final int CHANAGE_CAR = 115;

    /**
     * 车辆详情-基本信息
     */
    public final int TO_CAR_INFO = 116;

    /**
     * 车辆详情-配置信息
     */
    public final int TO_CAR_CONFIG = 117;

    /**
     * 车辆详情-车辆图片
     */
    public final int TO_CAR_PIC = 118;

    /**
     * 车辆详情-客户信息
     */
    public final int TO_CAR_CUSTOMER = 119;

    /**
     * 车辆详情-费用信息
     */
    public final int TO_CAR_COST = 120;

    /**
     * 选择收车线索活动-选择二手车任务
     */
    public final int SELECT_CAR_ONLY_ONE = 121;

    /**
     * 二手车评估中心评估订单分派
     */
    public final int ASSESS_DISTRIBUTE = 122;

    /**
     * 车辆检查中选择车辆
     */
    public final int CAR_CHOOSE = 123;

    /**
     * HTML调用
     */
    public final int HTML_CALLBACK = 124;
}
