/*
 * Server answer to a WeChat Pay order: order number, id and amount, plus the app, partner, prepay,
 * package, nonce, timestamp and sign fields a WeChat Pay request is built from.
 */
package com.draremex.yijian.other.bean;

public class WXpayInfo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public String orderNo;
        public int orderId;
        public float amount;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packages;
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
