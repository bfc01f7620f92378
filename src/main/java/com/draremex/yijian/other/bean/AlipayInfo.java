/*
 * Server answer to an Alipay order: order number, id, amount and the parameter string.
 */
package com.draremex.yijian.other.bean;

public class AlipayInfo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public String orderNo;
        public int orderId;
        public float amount;
        public String alipayParamStr;
    }
}
