/*
 * Shows coupons in a RecyclerView, one row per coupon bean, and reports taps on a row's use-now
 * control through a callback. onBindViewHolder turns each bean into an amount with its unit, a
 * type label, an applicable-courses line, a spending threshold and a validity range. It then sets
 * the row's controls according to mFrom and the bean's status. The list given to the constructor
 * or to refresh is stored as passed and read at bind time. The click handlers call mCallback
 * directly, so setUseNowClickListener is expected to run before any row is tapped.
 */
package com.draremex.yijian.generalpart.coupons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GetCouponsResponse.DataBean> mList;
    /**
     * Row mode. With 0 a use-now text button is shown and status stamps are used; with 1 a
     * checkable area is shown. Any other value runs neither branch, so the controls keep whatever
     * state the holder already had.
     */
    private int mFrom;
    private UseNowClickCallback mCallback;

    public CouponsListAdapter(Context context, ArrayList<GetCouponsResponse.DataBean> list, int from) {
        mContext = context;
        mList = list;
        mFrom  = from;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row binds again
     * from the new list; passing null leaves zero rows.
     */
    public void refresh(ArrayList<GetCouponsResponse.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_list, parent, false);
        return new ViewHolder(rootView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listeners below can capture this bean.
        final GetCouponsResponse.DataBean bean = mList.get(position);
        // "#.##" drops trailing zeros and keeps at most two decimals: 50.0 becomes "50" and 8.5
        // becomes "8.5".
        String formatAmount = new DecimalFormat("#.##").format(bean.nominalAmount);
        String amountUnit = "";
        String couponType = "";
        // couponType 1 is shown as an amount in 元 with the 优惠券 label, and 2 as a rate in 折 with
        // 折扣券. Any other value leaves both strings empty and keeps the background image the
        // recycled holder already had.
        if (bean.couponType == 1) {
            amountUnit = formatAmount + "元";
            holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_preferential);
            couponType = "优惠券";
        } else if (bean.couponType == 2) {
            amountUnit = formatAmount + "折";
            holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_discount);
            couponType = "折扣券";
        }
        // The range passed covers only the digits and not the unit: for "50元" it runs from 0 to 2.
        StringUtils.changeSizeColorInTv(holder.tv_amount, amountUnit, mContext.getResources().getColor(R.color.white), 30, 0, formatAmount.length());
        holder.tv_coupon_type.setText(couponType);

        // Goods names take precedence over category names. Goods A and B give "适用于A、B课程", and with
        // neither list filled the text is "适用于所有课程".
        StringBuilder builder = new StringBuilder();
        builder.append("适用于");
        if (bean.goods != null && bean.goods.size() > 0) {
            for (int i = 0; i < bean.goods.size(); i++) {
                builder.append(bean.goods.get(i).goodsName);
                if (i < bean.goods.size() - 1) {
                    builder.append("、");
                }
                // The "课程" suffix is appended once, after the last name only.
                if (i == bean.goods.size() - 1) {
                    builder.append("课程");
                }
            }
        } else if (bean.categoryVos != null && bean.categoryVos.size() > 0) {
            for (int i = 0; i < bean.categoryVos.size(); i++) {
                builder.append(bean.categoryVos.get(i).categoryName);
                if (i < bean.categoryVos.size() - 1) {
                    builder.append("、");
                }
                if (i == bean.categoryVos.size() - 1) {
                    builder.append("课程");
                }
            }
        } else {
            builder.append("所有课程");
        }
        holder.tv_coupon_name.setText(builder.toString());

        String couponDes = "";
        // A threshold of 0 means usable at any amount; 100 gives "满100元可用".
        if (bean.limitAmount == 0) {
            couponDes = "任意金额可用";
        } else {
            couponDes = "满" + bean.limitAmount + "元可用";
        }
        holder.tv_coupon_description.setText(couponDes);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The start and end values are epoch milliseconds, formatted as dates in China locale.
        String limitTime = "有效期：" + sdf.format(bean.limitStartDate) + " -- " + sdf.format(bean.limitEndDate);
        holder.tv_coupon_limit_time.setText(limitTime);
        // In mode 0, status 1 means usable, and enable decides the styling and whether the button
        // accepts taps. Status 2 is stamped used. Status 3 and any other value are stamped
        // overdue, and the overdue ticket replaces the type background chosen above.
        if (mFrom == 0) {
            // Rows are recycled, so visibility is reset before the status branches change it.
            holder.tv_use_now.setVisibility(View.VISIBLE);
            holder.rl_use_now.setVisibility(View.GONE);
            if (bean.couponStatus == 1) {
                if (bean.enable) {
                    holder.tv_use_now.setTextColor(mContext.getResources().getColor(R.color.coupons_primary_color));
                    holder.tv_use_now.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_use_now));
                    holder.tv_use_now.setEnabled(true);
                } else {
                    holder.tv_use_now.setTextColor(mContext.getResources().getColor(R.color.coupons_use_disable));
                    holder.tv_use_now.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_use_now_disable));
                    // A disabled view does not deliver clicks, so the callback cannot fire for
                    // this coupon.
                    holder.tv_use_now.setEnabled(false);
                }
                holder.iv_coupon_abnormal.setVisibility(View.GONE);
            } else if (bean.couponStatus == 2) {
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_used);
            } else if (bean.couponStatus == 3) {
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
            } else {
                holder.tv_use_now.setVisibility(View.GONE);
                holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
            }
        } else if (mFrom == 1) {
            holder.tv_use_now.setVisibility(View.GONE);
            holder.rl_use_now.setVisibility(View.GONE);
            holder.iv_coupon_abnormal.setVisibility(View.GONE);
            // A selected bean shows the checked icon and stays tappable whatever its status or
            // enable flag.
            if (bean.selected) {
                holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_checked);
                holder.rl_use_now.setVisibility(View.VISIBLE);
                holder.rl_use_now.setEnabled(true);
            } else {
                if (bean.couponStatus == 1) {
                    holder.rl_use_now.setVisibility(View.VISIBLE);
                    if (bean.enable) {
                        holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_uncheck);
                        holder.rl_use_now.setEnabled(true);
                    } else {
                        holder.iv_use_now.setImageResource(R.drawable.coupon_iv_use_now_disable);
                        holder.rl_use_now.setEnabled(false);
                    }
                    holder.iv_coupon_abnormal.setVisibility(View.GONE);
                } else if (bean.couponStatus == 2) {
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_used);
                } else if (bean.couponStatus == 3) {
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
                } else {
                    holder.iv_coupon_abnormal.setVisibility(View.VISIBLE);
                    holder.iv_coupon_bg.setImageResource(R.drawable.coupon_ticket_overdue);
                    holder.iv_coupon_abnormal.setImageResource(R.drawable.coupon_status_overdue);
                }
            }
        }
        // Listeners are set again on every bind, so a tap reports the bean now bound to this row
        // and not one from an earlier use of the recycled holder. mCallback is read at tap time,
        // so a callback set after binding is still used.
        holder.tv_use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.useNow(bean);
            }
        });
        holder.rl_use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.useNow(bean);
            }
        });
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void setUseNowClickListener(UseNowClickCallback callback) {
        mCallback = callback;
    }

    public interface UseNowClickCallback {
        void useNow(GetCouponsResponse.DataBean bean);
    }

    /**
     * The fields are package-private so the binder in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_coupon_bg)
        ImageView iv_coupon_bg;
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_coupon_type)
        TextView tv_coupon_type;
        @Bind(R.id.tv_coupon_name)
        TextView tv_coupon_name;
        @Bind(R.id.tv_coupon_description)
        TextView tv_coupon_description;
        @Bind(R.id.tv_coupon_limit_time)
        TextView tv_coupon_limit_time;
        @Bind(R.id.tv_use_now)
        TextView tv_use_now;
        @Bind(R.id.rl_use_now)
        RelativeLayout rl_use_now;
        @Bind(R.id.iv_use_now)
        ImageView iv_use_now;
        @Bind(R.id.iv_coupon_abnormal)
        ImageView iv_coupon_abnormal;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the annotated fields from itemView; it runs after super so the holder is
            // already tied to that view.
            ButterKnife.bind(this, itemView);
        }
    }
}
