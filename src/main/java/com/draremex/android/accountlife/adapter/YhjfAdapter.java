/*
 * Feeds an expandable list where each group is one YhjfInfo and its children are the entries of
 * that item's paper list. setItems replaces the backing list and triggers a redraw, after which
 * the list asks for counts and views. getGroupView and getChildView reuse recycled rows through
 * holder objects stored as view tags. Group rows show a countdown to the item's end time and a
 * bought or not-bought icon, while child rows are styled by the parent group's bought flag. A
 * nested AsyncTask can read the Date header of a web server as a time source.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.AppUtils;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.YhjfBuyInfo;
import com.draremex.android.accountlife.domain.YhjfInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YhjfAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by every count and view method; the positions handed in by the list index directly
     * into it.
     */
    List<YhjfInfo> items = new ArrayList<>();

    final Context context;
    private LayoutInflater inflater;

    public YhjfAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * The caller's entries are copied into the adapter's own list, so later changes to the passed
     * list are not seen until setItems runs again.
     */
    public void setItems(List<YhjfInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getPaper().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getPaper().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds reports false, so the list does not rely on them
        // to track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row already carries its GroupHolder as its tag; only a fresh inflation
        // creates and binds a new one.
        GroupHolder holder = null;
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.group_item_yhjf, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        final YhjfInfo paperInfo = items.get(groupPosition);

        Date endTime = DateUtils.parseDateTime(paperInfo.getEndtime());

        long currentTime = new Date().getTime();

        // The milliseconds left until the end time are split into whole units; for example,
        // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. After the end time the
        // remainder is negative, and Java's truncating division makes every part zero or negative.
        long remainder = endTime.getTime() - currentTime;

        final long day = remainder / (24 * 3600 * 1000);

        final long hour = remainder % (24 * 3600 * 1000) / (3600 * 1000);

        final long min = remainder % (3600 * 1000) / (60 * 1000);

        final long second = remainder % (60 * 1000) / 1000;


        DateUtils.parseDateTime("" + remainder);

        AppUtils.setText(context, holder.tv_yhjf_title, paperInfo.getName());
        holder.tv_yhjf_right_title.setText(paperInfo.getRighttitle());
        holder.tv_yhjf_vice_title.setText(paperInfo.getSubtitle());
        // Only days, hours and minutes are shown, each wrapped in a font tag so Html.fromHtml
        // colours the numbers; the seconds value is not displayed.
        holder.tvRemainderDay.setText(Html.fromHtml("距离机密真题销毁还剩:" + "<font color=#ff5a00>" + day + "</font>" + "天" + "<font color=#ff5a00>" + hour + "</font>" + "小时" + "<font color=#ff5a00>" + min + "</font>" + "分"));

        if (paperInfo.isbuy()) {
            holder.ivIsbuy.setImageResource(R.drawable.iv_already_buy);
        } else {
            holder.ivIsbuy.setImageResource(R.drawable.iv_no_buy);
        }
        // The top view is shown above every group except the first.
        if (groupPosition == 0) {
            holder.top.setVisibility(View.GONE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
        }


        // Listeners are rebuilt on every call because a recycled row may now show a different
        // group; each listener gets the current item and, for the buy icon, its position.
        holder.rl_open_details.setOnClickListener(new OpenDetailsClickListener(this, paperInfo, holder));
        holder.ivIsbuy.setOnClickListener(new BuyClickListener(this, groupPosition, paperInfo));


        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView != null) {
            holder = (ChildHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.child_item_yhjf, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        final YhjfInfo yhjfInfo = items.get(groupPosition);
        // The child is cast to YhjfBuyInfo, so the paper list must hold only that type.
        final YhjfBuyInfo yhjfBuyInfo = (YhjfBuyInfo) items.get(groupPosition).getPaper().get(childPosition);

        // Children follow the parent's bought flag: a white background with the can-do-test icon
        // when bought, and light grey with the other icon when not.
        if (yhjfInfo.isbuy()) {
            holder.ll_child_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.iv_to_do_test.setImageResource(R.drawable.iv_cando_test);
        } else {
            holder.ll_child_layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.iv_to_do_test.setImageResource(R.drawable.iv_donot_do_test);
        }
        items.get(groupPosition).getPaper().get(childPosition);
        if (yhjfBuyInfo != null) {
            holder.tv_title.setText(yhjfBuyInfo.getName());
            holder.tv_content.setText(yhjfBuyInfo.getContent());
            // An image is loaded with Glide only when the entry has a picture.
            if (yhjfBuyInfo.getPic() != null) {
                Glide.with(context).load(yhjfBuyInfo.getPic().getUrl()).into(holder.iv_imageview);
            }
        }
        holder.iv_to_do_test.setOnClickListener(new DoTestClickListener(this, yhjfInfo, yhjfBuyInfo));
        return convertView;
    }


    //获取标准时间
    public class ServerTimeTask extends AsyncTask<String, Void, Long> {

        /**
         * Runs off the UI thread; the Long it returns is delivered to onPostExecute on the UI
         * thread.
         */
        @Override
        protected Long doInBackground(String... params) {
            return fetchServerTime(params);
        }

        @Override
        protected void onPostExecute(Long aLong) {
            handleResult(aLong);
        }

        /**
         * Opens a connection to a fixed HTTP address and returns its Date header in milliseconds,
         * which URLConnection reports as 0 when the header is absent; params is not read.
         */
        protected Long fetchServerTime(String... params) {
            URL url = null;
            try {
                url = new URL("http://www.baidu.com");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection connection = null;
            try {
                connection = url.openConnection();
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // getDate is read inside try so the finally block disconnects the HTTP connection
            // whether or not the read throws.
            try {
                return connection.getDate();
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }

        protected void handleResult(Long aLong) {
            super.onPostExecute(aLong);
        }
    }


    /**
     * Caches the group row's views; the fields are filled by the generated view binder.
     */
    static class GroupHolder {
        @Bind(R.id.tv_remainder_day)
        TextView tvRemainderDay;
        @Bind(R.id.ll_open_page)
        LinearLayout ll_open_page;
        @Bind(R.id.tv_yhjf_vice_title)
        TextView tv_yhjf_vice_title;
        @Bind(R.id.tv_details_of_the_introduction)
        TextView tv_details_of_the_introduction;
        @Bind(R.id.iv_isopen_details)
        ImageView iv_isopen_details;
        @Bind(R.id.rl_open_details)
        RelativeLayout rl_open_details;
        @Bind(R.id.tv_yhjf_right_title)
        TextView tv_yhjf_right_title;
        @Bind(R.id.tv_yhjf_title)
        TextView tv_yhjf_title;
        @Bind(R.id.iv_isbuy)
        ImageView ivIsbuy;
        @Bind(R.id.ll_upper_part)
        LinearLayout llUpperPart;
        @Bind(R.id.top)
        View top;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Caches a child row's five views, bound once when a row is first inflated.
     */
    static class ChildHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.iv_imageview)
        ImageView iv_imageview;
        @Bind(R.id.iv_to_do_test)
        ImageView iv_to_do_test;
        @Bind(R.id.ll_child_layout)
        LinearLayout ll_child_layout;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
