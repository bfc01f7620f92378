/*
 * Order bean holding a list of goods entries, each nesting the goods summary, the order payment
 * and the express sheet.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the user with its goods.
 */
public class OrderResponseNew implements Serializable {
    public ArrayList<OrderGoodsInfoVo> orderGoodsInfo;

    public static class OrderGoodsInfoVo implements Serializable {
        public GoodsInfoBean goodsInfo;
        public OrderGoodsBean orderGoods;
        public ExpressSheetBean expressSheet;
    }

    public static class GoodsInfoBean implements Serializable {
        public int goodsId;
        public String goodsName;
        public int goodsKind;
        public int hasTextBook;
        public String imgUrl;
        public String saleTopic;
    }

    public static class OrderGoodsBean implements Serializable {
        /**
         * netPayMoney is the float amount paid for this goods entry.
         */
        public float netPayMoney;
    }

    public static class ExpressSheetBean implements Serializable {
        /**
         * The express sheet exposes only its sheet code.
         */
        public String sheetCode;
    }
}
