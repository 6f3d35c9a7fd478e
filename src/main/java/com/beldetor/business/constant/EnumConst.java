/*
 * Groups the enums shared across the app: plain marker enums for app, result, task, follow-up,
 * input, address, payment and review kinds, plus two enums that carry display text. CarCheckStatus
 * pairs each constant with a numeric code and a Chinese label and can be looked up from that code.
 * CarCheckType carries only a label.
 */
package com.beldetor.business.constant;

/**
 * 统一枚举
 *
 */
public class EnumConst {


    /**
     * 应用类型
     *
     */
    public enum AppType {
        GROUP
    }

    /**
     * 结果类型
     *
     */
    public enum ResultType {
        ERROR, DEFAULT, NORMAL
    }

    /**
     * 任务类型
     *
     */
    public enum DistributeType {
        ASSESS, DETECT, ORDER_DETECT
    }

    /**
     * 跟进结果类型
     *
     */
    public enum FollowUpType {
        CONTINUE, SUCCESS, FAIL
    }

    /**
     * 输入框类型
     *
     */
    public enum InputActionType {
        SINGLE_PICKER, TWO_NOT_RELATIVE_PICKER, INCOMING_TYPE_PICKER, REGION_PICKER, ACTIVITY_PICKER, SELECT_DATE, SELECT_SOURCE_TYPES, CHANAGE_CAR
    }

    /**
     * 地区类型
     *
     */
    public enum AddressType {
        PROVINCE, CITY, AREA, STREET
    }

    /**
     * 支付渠道
     *
     */
    public enum PayChannel {
        BALANCE_PAY, WEIXIN_PAY, ALIPAY
    }

    /**
     * 支付状态
     *
     */
    public enum PayStatus {
        HAS_PAID, PAYING, NON_PAYMENT
    }

    /**
     * 审核类型
     */
    public enum CheckingType {
        ASSESS
    }

    /**
     * 车辆检查 车源状态
     *
     */
    public enum CarCheckStatus {
        /**
         * Codes run from 1 to 7 and then jump to 9; no constant uses 8, so a lookup of 8 finds
         * nothing.
         */
        HAS_APPLIED(1, "已申请"), DETECT_CENTER_CHECKING(2, "检测中心审核中"), REORGANIZE_REFUSE(3, "整备驳回"), MANAGER_CHECKING(4, "销售经理审核中"), DETECT_CENTER_REFUSE(5, "检测中心驳回"), REORGANIZE_REVIEW(
                6, "整备重新审核中"), MANAGER_REFUSE(7, "销售经理驳回"), FINISH(9, "整备完成");
        private int code;
        private String text;

        CarCheckStatus(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        /**
         * Scans values() in order and returns the first constant whose code matches, or null when
         * none does. For example, 9 gives FINISH and 8 gives null, so callers must check the
         * result for null.
         */
        public static CarCheckStatus valueOf(int code) {
            for (CarCheckStatus state : CarCheckStatus.values()) {
                if (state.getCode() == code) {
                    return state;
                }
            }
            return null;
        }
    }

    /**
     * 车辆检查 - 检查类型
     *
     */
    public enum CarCheckType {

        REORGANIZE("整备审核"), DETECT("检测中心审核");

        private String text;

        CarCheckType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

}
