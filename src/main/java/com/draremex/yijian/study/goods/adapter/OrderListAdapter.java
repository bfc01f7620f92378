/*
 * Shows a RecyclerView list of orders, one row per OrderResponseNew, built from the first goods
 * item of each order. setData swaps in the caller's list and asks for a full rebind, and
 * getItemCount then follows that list. onBindViewHolder fills the image, name, kind label, sale
 * topic and two price texts. It then decides whether the row shows a waybill code, a no-shipping
 * panel or neither, and wires the waybill panel to open a web page for that code. Every visibility
 * is set on both branches because holders are reused across positions.
 */
package com.draremex.yijian.study.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<OrderResponseNew> responses;

    public OrderListAdapter(Context context){
        this.responses = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Any entries in the current list are cleared before the reference is replaced with the
     * caller's list, which the adapter then reads directly for counts and binds.
     */
    public void setData(ArrayList<OrderResponseNew> list){
        if(this.responses != null && this.responses.size() > 0){
            responses.clear();
        }
        this.responses = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @Bind(R.id.tv_order_detail)
        TextView tvOrderDetail;
        @Bind(R.id.tv_order_name)
        TextView tvOrderName;
        @Bind(R.id.tv_goods_kind)
        TextView tvGoodsKind;
        @Bind(R.id.tv_head)
        TextView tvHead;
        @Bind(R.id.iv_order_img)
        ImageView ivOrderImg;
        @Bind(R.id.ll_no_kuaidi)
        LinearLayout llNoKuaiDi;
        @Bind(R.id.rl_has_kuaidi)
        RelativeLayout rlHasKuaiDi;
        @Bind(R.id.tv_kuaidi)
        TextView tvKuaiDi;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        ViewHolder tvh = new ViewHolder(v);
        return tvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderResponseNew response = responses.get(position);
        // The header text is hidden only on the first row: positions 0, 1 and 2 give GONE, VISIBLE
        // and VISIBLE. A reused holder needs the explicit VISIBLE.
        if(position == 0){
            holder.tvHead.setVisibility(View.GONE);
        }else{
            holder.tvHead.setVisibility(View.VISIBLE);
        }
        if(response != null){
            // Only the first goods item of an order is shown; if the order has no items or the
            // first is null, the row's other views keep what an earlier bind set.
            if(response.orderGoodsInfo.size() > 0){
                if(response.orderGoodsInfo.get(0) != null){
                    final OrderResponseNew.OrderGoodsInfoVo orderBean = response.orderGoodsInfo.get(0);
                    // The placeholder shows until the goods image loads.
                    Glide.with(mContext).load(orderBean.goodsInfo.imgUrl).placeholder(R.drawable.study_goods_list_item_default_iv).into(holder.ivOrderImg);
                    holder.tvOrderName.setText(orderBean.goodsInfo.goodsName);
                    // Kind 5 picks the order_book label; every other kind gets order_direct.
                    if(orderBean.goodsInfo.goodsKind == 5){
                        holder.tvGoodsKind.setText(mContext.getResources().getString(R.string.order_book));
                    }else{
                        holder.tvGoodsKind.setText(mContext.getResources().getString(R.string.order_direct));
                    }
                    holder.tvOrderDetail.setText(orderBean.goodsInfo.saleTopic);
                    // The same netPayMoney feeds both prices: tvOrderAmount gets a ¥ sign and
                    // StringUtils.getFloatForTwoDim formatting, while tvTotal gets the plain
                    // String.valueOf text.
                    holder.tvOrderAmount.setText("¥" + StringUtils.getFloatForTwoDim(orderBean.orderGoods.netPayMoney));
                    holder.tvTotal.setText(String.valueOf(orderBean.orderGoods.netPayMoney));
                    // The whole order, not just its first goods item, is stored as the row view's
                    // tag.
                    holder.itemView.setTag(response);

                    // Shipping info only applies to books or goods that come with a textbook
                    if(orderBean.goodsInfo.goodsKind == 5 || orderBean.goodsInfo.goodsKind != 5 && orderBean.goodsInfo.hasTextBook == 1){
                        // The shipping test reduces to kind 5 or hasTextBook 1: kind 3 with
                        // hasTextBook 1 passes, and kind 3 with 0 does not. With a non-empty sheet
                        // code, the waybill panel shows that code after a fixed label; otherwise
                        // the no-shipping panel shows.
                        if(orderBean.expressSheet != null && StringUtils.isNotNull(orderBean.expressSheet.sheetCode)){
                            holder.rlHasKuaiDi.setVisibility(View.VISIBLE);
                            holder.llNoKuaiDi.setVisibility(View.GONE);
                            holder.tvKuaiDi.setText("运单号：" + orderBean.expressSheet.sheetCode);
                        }else{
                            holder.rlHasKuaiDi.setVisibility(View.GONE);
                            holder.llNoKuaiDi.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Goods without shipping hide both panels.
                        holder.rlHasKuaiDi.setVisibility(View.GONE);
                        holder.llNoKuaiDi.setVisibility(View.GONE);
                    }

                    // A new listener is set on every bind, replacing the one from the holder's
                    // previous order. orderBean is final so that this listener can read its sheet
                    // code at click time.
                    holder.rlHasKuaiDi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // VdsAgent is told of the click first. WebViewActivity then opens a
                            // page whose address ends with the waybill code, titled with
                            // express_title.
                            VdsAgent.onClick(this, v);
                            WebViewActivity.startAction(mContext, "https://m.kuaidi100.com/index_all.html?postid=" + orderBean.expressSheet.sheetCode,
                                    mContext.getResources().getString(R.string.express_title));
                        }
                    });
                }
            }



        }
    }

    @Override
    public int getItemCount() {
        // Reads the list last given to setData, or the initial empty list.
        return responses.size();
    }
}
