/*
 * Lists invite codes by showing the formatted name of each code's user. getView takes the row's
 * ViewHolder from its tag, or inflates a new row with its own LayoutInflater. It then shows the
 * user's nickname, or the username when the nickname is null.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.BitmapUtils;
import com.draremex.android.accountlife.domain.Invitecode;

public class InviteCodeAdapter extends BaseListAdapter<Invitecode> {

    /**
     * Created from the constructor's context and used in place of the base adapter's inflater.
     */
    protected LayoutInflater inflater;

    public InviteCodeAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_invitecode, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Invitecode invitecode = items.get(position);
        // Only a null nickname falls back to the username; an empty nickname is still shown.
        // getUser must not return null.
        if (invitecode.getUser().getNickname() == null) {
            viewHolder.tvUsername.setText(BitmapUtils.formatName(invitecode.getUser().getUsername()));
        } else {
            viewHolder.tvUsername.setText(BitmapUtils.formatName(invitecode.getUser().getNickname()));
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.ll_whole_layout)
        LinearLayout llWholeLayout;

        /**
         * Fills the name and layout fields from the row view; this adapter never uses the layout
         * field.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
