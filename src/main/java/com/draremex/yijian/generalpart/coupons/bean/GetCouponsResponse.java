/*
 * Coupon list reply whose items travel between screens as Parcelables. Each item holds the
 * coupon's terms and restriction lists from the server, plus a picker flag. writeToParcel and the
 * Parcel constructor must keep the same field order for the item to come back intact.
 */
package com.draremex.yijian.generalpart.coupons.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * coupon/v1/getList.do. couponType 1 = amount off (nominalAmount yuan), 2 = discount (nominalAmount
 * tenths); couponStatus 1 unused, 2 used, 3 expired; limit dates in epoch ms. Empty categoryIds /
 * goodsIds mean no restriction.
 */
public class GetCouponsResponse extends BaseInfo {
    public ArrayList<DataBean> data;

    public static class DataBean implements Parcelable {
        public int couponId;
        public int couponType;
        public int couponStatus;
        public float nominalAmount;
        public int limitAmount;
        public long limitStartDate;
        public long limitEndDate;
        public boolean enable;
        /**
         * Field initializers run before the Parcel constructor body, so readList always has a list
         * to fill.
         */
        public List<Integer> categoryIds = new ArrayList<>();
        public List<Integer> goodsIds = new ArrayList<>();
        public List<CategoryVosBean> categoryVos = new ArrayList<>();
        public List<GoodsBean> goods = new ArrayList<>();
        /** Picker state, not from the server. */
        public boolean selected;

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: ints, float, two longs, two flag bytes,
         * then the four lists. Changing one side without the other shifts every later value.
         */
        protected DataBean(Parcel in) {
            couponId = in.readInt();
            couponType = in.readInt();
            couponStatus = in.readInt();
            nominalAmount = in.readFloat();
            limitAmount = in.readInt();
            limitStartDate = in.readLong();
            limitEndDate = in.readLong();
            // Booleans travel as one byte each; any non-zero byte reads back as true.
            enable = in.readByte() != 0;
            selected = in.readByte() != 0;
            // readList needs a class loader to rebuild the list elements, including the nested
            // bean types.
            ClassLoader loader = DataBean.class.getClassLoader();
            in.readList(categoryIds, loader);
            in.readList(goodsIds, loader);
            in.readList(categoryVos, loader);
            in.readList(goods, loader);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(couponId);
            dest.writeInt(couponType);
            dest.writeInt(couponStatus);
            dest.writeFloat(nominalAmount);
            dest.writeInt(limitAmount);
            dest.writeLong(limitStartDate);
            dest.writeLong(limitEndDate);
            dest.writeByte((byte) (enable ? 1 : 0));
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeList(categoryIds);
            dest.writeList(goodsIds);
            // These elements are Serializable, which writeList can write.
            dest.writeList(categoryVos);
            dest.writeList(goods);
        }

        @Override
        public int describeContents() {
            // No file descriptors in the parcel.
            return 0;
        }

        /**
         * Parcelable lookup needs this static CREATOR to rebuild items and arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class CategoryVosBean implements Serializable {
            public int categoryId;
            public String categoryName;
        }

        public static class GoodsBean implements Serializable {
            public int goodsId;
            public String goodsName;
        }
    }
}
