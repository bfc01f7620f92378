/*
 * Lists child professions through BaseListAdapter and checks the one saved in the current user's
 * profession. That profession is stored as the parent and the child joined by an underscore. Rows
 * recycle through a ViewHolder kept in the view's tag.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ProfessionOption;
import com.draremex.android.accountlife.domain.User;

/**
 * Professions under one parent profession; the one the user has chosen ("parent_option") is
 * checked.
 */
public class SecondLevelPfsAdapter extends BaseListAdapter<ProfessionOption> {

    /**
     * Prefix used to build the stored profession key; it is unrelated to the ViewGroup passed to
     * getView.
     */
    private final String parent;

    public SecondLevelPfsAdapter(Context context, String parent) {
        super(context);
        this.parent = parent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_profession, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProfessionOption option = itemAt(position);
        vh.tvName.setText(option.getContent());
        User user = User.getCurrentUser();
        // this.parent is needed because getView's parameter, also named parent, hides the field.
        // With parent "A" and option "B" the row is checked only if the profession equals "A_B";
        // when there is no current user, nothing is checked.
        boolean chosen = user != null && (this.parent + "_" + option.getContent()).equals(user.getProfession());
        // INVISIBLE keeps the icon's space, so names line up whether a row is checked or not.
        vh.ivChecked.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivChecked;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_profession_name);
            ivChecked = (ImageView) view.findViewById(R.id.iv_profession_checked);
        }
    }
}
