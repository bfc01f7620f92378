package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The goods the user has bought.
 */
public class LiveGoods extends BaseInfo {
    public ArrayList<DataEntity> data;

    public class DataEntity implements Serializable {
        private long id;
        private String goodsName;
        private int goodsKind;
        private String saleTopic;
        private String imgUrl;
        private long serviceDateLimit;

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

        public int getGoodsKind() {
            return goodsKind;
        }

        public String getSaleTopic() {
            return saleTopic;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getServiceDateLimit() {
            return serviceDateLimit;
        }
    }
}
