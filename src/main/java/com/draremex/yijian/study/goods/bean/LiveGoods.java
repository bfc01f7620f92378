/*
 * Response bean whose data lists bought goods entries, each with an id and a goods name behind
 * getters and setters.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The goods the user has bought.
 */
public class LiveGoods extends BaseInfo {
    public ArrayList<DataEntity> data;

    /**
     * DataEntity is an inner, non-static class, so creating one needs an enclosing LiveGoods
     * instance.
     */
    public class DataEntity implements Serializable {
        private long id;
        private String goodsName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
