/*
 * Holds the parsed reply to an order-creation request: the fields inherited from BaseInfo plus a
 * data object with order identifiers, payment signing values, the amount and a status.
 */
package com.draremex.yijian.other.bean;

public class CreateOrderResponse extends BaseInfo {

    public CreateOrderVO data;

    /**
     * Not static, so each CreateOrderVO needs an enclosing CreateOrderResponse instance.
     */
    public class CreateOrderVO {

        public String orderNo;
        public String returnCode;
        public String mchId;
        public String timestamp;
        public String alipayParamStr;
        public String sign;
        public float amount;
        public String returnMsg;
        public String appId;
        public int payStatus;
        public String packages;
        public int orderId;
        public String prepayId;
        public String nonceStr;
        public String partnerId;
    }
}
