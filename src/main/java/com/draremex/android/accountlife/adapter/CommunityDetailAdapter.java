/*
 * Renders a list of comments, one row per Comment held by the base list adapter. getView takes a
 * recycled row's ViewHolder from its tag, or inflates a new row and binds its views through
 * ButterKnife. It then fills the name, time and text from the comment at that position.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.BitmapUtils;
import com.draremex.android.accountlife.view.ImageViewForCircle;
import com.umeng.comm.core.beans.Comment;

public class CommunityDetailAdapter extends BaseListAdapter<Comment>{

    private View cachedView;

    public CommunityDetailAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its ViewHolder in its tag, set when the row was first inflated
        // below, so view lookups happen only once per row.
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_community_comment,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Comment comment = itemAt(position);
        // When itemAt returns null, the row's texts are left as they are.
        if (comment != null) {
            // The creator's name goes through BitmapUtils.formatName before display; the profile
            // image view is not touched here.
            viewHolder.tvName.setText(BitmapUtils.formatName(comment.creator.name));
            viewHolder.tvTime.setText(comment.createTime);
            viewHolder.tvContent.setText(comment.text);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.profile_image)
        ImageViewForCircle profileImage;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        /**
         * ButterKnife fills the four annotated fields from the row view; getView then stores this
         * holder in the row's tag for reuse.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
