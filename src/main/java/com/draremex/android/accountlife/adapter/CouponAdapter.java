/*
 * Shows a list of coupons and, in select mode, lets the user pick one to return to the calling
 * activity. For each coupon, getView decides whether it is used, expired, usable or unusable for
 * the given order price and course. It then shows either a state label or the selector check box,
 * and the selector's visibility decides what a row click does. A click on a selectable row puts
 * the coupon in the activity result and finishes the activity; any other click shows a toast.
 */
package com.draremex.android.accountlife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Coupons;

public class CouponAdapter extends BaseListAdapter<Coupons>{

    /**
     * Object id of the coupon to show as checked; getView calls equals on it, so it must not be
     * null.
     */
    private String selectedCouponId;
    private Activity activity;
    /**
     * When false, every unused, unexpired coupon is only labelled as unused and never becomes
     * selectable.
     */
    private final boolean selectMode;
    /**
     * Compared with an exclusive coupon's live course id to decide whether that coupon applies to
     * this order.
     */
    private String courseId;
    /**
     * Order price, compared strictly as an int against each coupon's price and price condition.
     */
    private int orderPrice;

    public CouponAdapter(Activity activity,boolean selectMode,String selectedCouponId,String courseId,int orderPrice){
        super(activity);
        this.activity = activity;
        this.selectMode = selectMode;
        this.courseId = courseId;
        this.selectedCouponId = selectedCouponId;
        this.orderPrice = orderPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_coupon, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Coupons coupon = items.get(position);
        // Used is checked before expiry, so a coupon that is both used and expired shows as used.
        if (coupon.isIsuse()) {
            viewHolder.ivCouponSelector.setVisibility(View.GONE);
            viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
            viewHolder.tv_coupon_state.setText("已使用");
        } else if (System.currentTimeMillis() > coupon.getEndtime().getTime()) {
            viewHolder.tv_coupon_state.setText("已过期");
            viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
            viewHolder.ivCouponSelector.setVisibility(View.GONE);
        }else {
            if (selectMode == true) {
                //价格大于下限金额
                //价格大于减免金额
                if(!coupon.getCoupontype().equals("专享券")){
                    // Both comparisons are strict. For example, with an order price of 5000, a
                    // coupon with price 1000 and condition 5000 is unusable because the order must
                    // exceed the condition.
                    if (orderPrice > coupon.getPricecondition().intValue() && orderPrice > coupon.getPrice().intValue()) {
                        viewHolder.tv_coupon_state.setVisibility(View.GONE);
                        viewHolder.ivCouponSelector.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivCouponSelector.setVisibility(View.GONE);
                        viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
                        viewHolder.tv_coupon_state.setText("不可用");
                    }
                }else {
                    // equals is called on the coupon's course id, so an exclusive coupon needs a
                    // non-null live course id.
                    if(!coupon.getLivecourseid().equals(courseId)){
                        viewHolder.ivCouponSelector.setVisibility(View.GONE);
                        viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
                        viewHolder.tv_coupon_state.setText("不可用");
                    }else {
                        // Applies the same two strict checks as the general branch, nested in the
                        // other order: price first, then condition.
                        if (orderPrice > coupon.getPrice().intValue()){
                            if(orderPrice > coupon.getPricecondition().intValue()){
                                viewHolder.tv_coupon_state.setVisibility(View.GONE);
                                viewHolder.ivCouponSelector.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.ivCouponSelector.setVisibility(View.GONE);
                                viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
                                viewHolder.tv_coupon_state.setText("不可用");
                            }
                        }else {
                            viewHolder.ivCouponSelector.setVisibility(View.GONE);
                            viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
                            viewHolder.tv_coupon_state.setText("不可用");
                        }
                    }
                }
            }else {
                // Outside select mode a valid coupon gets only the unused label, so the click
                // handler below shows the toast for it.
                viewHolder.tv_coupon_state.setVisibility(View.VISIBLE);
                viewHolder.ivCouponSelector.setVisibility(View.GONE);
                viewHolder.tv_coupon_state.setText("未使用");
            }
        }

        // The selected state is set on every bind whatever the coupon; the checked state set below
        // is what marks the chosen coupon.
        viewHolder.ivCouponSelector.setSelected(true);
        viewHolder.tvCouponTitle.setText(coupon.getCoupontype() + " | " + coupon.getCouponrange());
        // Integer division drops the remainder, so a price of 1550 shows as 15.
        viewHolder.tvCouponPrice.setText("" + coupon.getPrice().intValue() / 100);
        viewHolder.tvCouponPriceTag.setText(coupon.getUsecondition());
        if (coupon.getIsforver()) {
            viewHolder.tvCouponDate.setText("使用期限：长期有效");
        } else {
            viewHolder.tvCouponDate.setText("使用期限：" + coupon.getUseperiod());
        }
        if(selectedCouponId.equals(coupon.getObjectId())){
            viewHolder.ivCouponSelector.setChecked(true);
        } else {
            // recycled rows must not keep a previous check state
            viewHolder.ivCouponSelector.setChecked(false);
        }

        // A new listener replaces the previous one on each bind and captures this row's holder and
        // coupon, so a recycled row acts on its current coupon.
        viewHolder.ll_whole_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selector's visibility, set above, is the only thing that decides whether
                // this coupon may be chosen.
                if(viewHolder.ivCouponSelector.getVisibility() == View.VISIBLE){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupons",coupon);
                    intent.putExtras(bundle);
                    // Returns result code 1 with the coupon serialized under the "coupons" extra,
                    // then closes the screen.
                    activity.setResult(1,intent);
                    activity.finish();
                }else {
                    ToastUtils.show(activity,"当前优惠券不可用");
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the seven row views; ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    class ViewHolder {
        @Bind(R.id.tv_coupon_title)
        TextView tvCouponTitle;
        @Bind(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @Bind(R.id.tv_coupon_price_tag)
        TextView tvCouponPriceTag;
        @Bind(R.id.tv_coupon_state)
        TextView tv_coupon_state;
        @Bind(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @Bind(R.id.iv_coupon_selector)
        CheckBox ivCouponSelector;
        @Bind(R.id.ll_whole_layout)
        LinearLayout ll_whole_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
