/*
 * Exchange-centre list built on BaseListAdapter. Each row shows a goods name, a price, and a
 * struck-through original price. Its button label depends on whether an exchange account exists,
 * and taps report the row position to the registered AdapterClickListener.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Exchange;

import java.util.List;

/**
 * Goods of the exchange centre: name, price in 学币, original price and the exchange button (which
 * shows the account once the user has exchanged the goods).
 */
public class ExchangeAdapter extends BaseListAdapter<Exchange> {

    /**
     * Gets the tapped row's position; getExchange turns it back into the item.
     */
    public interface AdapterClickListener {
        void onAdapterClick(int position);
    }

    private AdapterClickListener adapterClickListener;

    public ExchangeAdapter(Context context) {
        super(context);
    }

    public void setAdapterClickListener(AdapterClickListener listener) {
        this.adapterClickListener = listener;
    }

    public void setExchanges(List<Exchange> exchanges) {
        setData(exchanges);
    }

    public Exchange getExchange(int position) {
        return itemAt(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The row is inflated without a parent and its holder is stored in the tag, so
            // recycled rows skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.item_exchange, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Exchange exchange = itemAt(position);
        vh.tvGoodsName.setText(exchange.getGoodsName());
        Integer price = exchange.getExchangePrice();
        // A null price is shown as 0 rather than throwing while unboxing.
        vh.tvExchangePrice.setText(context.getString(R.string.exchange_price_coin, price == null ? 0 : price.intValue()));
        Integer origin = exchange.getOrginalPrice();
        vh.tvOrginalPrice.setText(context.getString(R.string.exchange_origin_price, origin == null ? 0 : origin.intValue()));
        // setFlags replaces every flag on the paint, so only strike-through and anti-alias remain.
        // The price is redrawn with a line through it.
        vh.tvOrginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A null exchangeAccount means the goods are not yet exchanged, so the button reads
        // exchange_do; otherwise it reads exchange_look_account.
        vh.btExchange.setText(exchange.getExchangeAccount() == null ? R.string.exchange_do : R.string.exchange_look_account);
        // Only the position is passed on. With no listener set, the button does nothing.
        vh.btExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    adapterClickListener.onAdapterClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvGoodsName;
        TextView tvExchangePrice;
        TextView tvOrginalPrice;
        Button btExchange;

        ViewHolder(View view) {
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvExchangePrice = (TextView) view.findViewById(R.id.tv_exchange_price);
            tvOrginalPrice = (TextView) view.findViewById(R.id.tv_orginal_price);
            btExchange = (Button) view.findViewById(R.id.bt_exchange);
        }
    }
}
