/*
 * Shows a module's live lessons as RecyclerView rows, one per LiveVo, and turns each row's state
 * into buttons that open lecture notes or the live or replay screen. The constructor or setData
 * replaces the whole list. setPosition marks one row as selected, and that row alone gets the
 * highlighted background and the enter-live and notes buttons. A click on a whole row reads the
 * adapter position stored as the row's tag and passes it to the LiveItemClickListener; in
 * GoodsDetailCourseModuleAdapter that listener calls setPosition and refreshes the old and new
 * rows. getLiveCourse copies a LiveVo and its first playback item into the LiveCourse extra that
 * LiveActivity receives.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.widget.EmailWriteDialog;

import java.util.ArrayList;

/**
 * 类描述: 商品直播课列表适配器
 */
public class GoodsDetailCourseAdapter extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    /**
     * addModuleToList clears and refills this list, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private ArrayList<LiveVo> courseList = new ArrayList<>();
    /**
     * Passed unchanged as the GOODS_DATA_BEAN extra to LiveActivity, and null until setGoodsInfo
     * is called.
     */
    private LiveGoods.DataEntity goods;
    private LiveItemClickListener liveItemClickListener;
    /**
     * Adapter position of the selected row. The value -1 matches no position in onBindViewHolder,
     * so no row is selected until setPosition is called.
     */
    private int indexs = -1;

    public GoodsDetailCourseAdapter(Context context, ArrayList<LiveVo> liveVos) {
        this.mContext = context;
        addModuleToList(liveVos);
    }

    public void setGoodsInfo(LiveGoods.DataEntity goods) {
        this.goods = goods;
    }

    /**
     * Replaces the list rather than appending to it: a list of 3 followed by setData with 2 leaves
     * 2 rows. A null list throws in addAll.
     */
    public void setData(ArrayList<LiveVo> liveList) {
        addModuleToList(liveList);
        notifyDataSetChanged();
    }

    private void addModuleToList(ArrayList<LiveVo> liveVos) {
        courseList.clear();
        courseList.addAll(liveVos);
    }

    /**
     * Only stores the index. The caller must notify the changed rows so onBindViewHolder repaints
     * both the new and the old selection.
     */
    public void setPosition(int position) {
        this.indexs = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from parent without adding the row
        // to it. The whole row gets this adapter as its click listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_child_list, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the two click listeners created below act on this row's data. Both
        // listeners are replaced on every bind, so a recycled holder never keeps an earlier item's
        // listener.
        final LiveVo liveCourse = courseList.get(position);

        holder.course_name.setText(liveCourse.liveName);// 直播课程名称
        holder.day_time.setText(TimeUtils.getFormatDate(liveCourse.liveStartTime));// 直播开始时间
        // Joins the getFormatDate4 text, two spaces, and the start and end getHM values separated
        // by "--".
        holder.hour_time.setText(TimeUtils.getFormatDate4(liveCourse.liveStartTime) + "  " +
                TimeUtils.getHM(liveCourse.liveStartTime) + "--" + TimeUtils.getHM(liveCourse.liveEndTime));
        holder.course_teacher_name.setText(liveCourse.speaker);
        // Shows a 1-based number, so position 0 reads 1.
        holder.tv_course_position.setText((position + 1) + "");

        //直播课点击效果
        if (indexs == position) {
            // Both branches set the background and the visibility of both layouts because holders
            // are recycled. Leaving any of these out would carry an earlier row's selected look
            // into this row.
            holder.itemView.setBackgroundColor(mContext.getResources().getColor
                    (R.color.study_goods_live_course_module_click_top_bg_color));

            if (!TextUtils.isEmpty(liveCourse.lectureUrl)) {
                holder.look_sp_layout.setVisibility(View.VISIBLE);// 直播课包含老师讲义
            } else {
                holder.look_sp_layout.setVisibility(View.GONE);// 直播课不包含老师讲义
            }

            holder.in_live_layout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
            holder.in_live_layout.setVisibility(View.GONE);
            holder.look_sp_layout.setVisibility(View.GONE);
        }
        // 设置直播的状态
        if (liveCourse.status == 2 && liveCourse.webcast.playbackItems != null
                && liveCourse.webcast.playbackItems.size() > 0) {//已经点播过的直播课
            // Status 2 or 0 with at least one playback item shows the replay badge. Any other
            // combination, such as another status or a non-null but empty playbackItems, falls to
            // the last branch, which clears the badge.
            holder.live_status.setText("回放");
            // Status 2 with at least one playback item shows the replay badge in the lived style.
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
        } else if (liveCourse.status == 2 && liveCourse.webcast.playbackItems == null) {//还未开始点播的直播课
            holder.live_status.setText("");
            holder.live_status.setBackground(new BitmapDrawable());
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));

            holder.in_live_layout.setVisibility(View.GONE);
        } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems == null) {//进行中的直播课
            if (liveCourse.liveStartTime > System.currentTimeMillis()) {//直播未开始
                holder.live_status.setText("直播未开始");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_live_un));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_unliving_text_color));
            } else {
                holder.live_status.setText("直播中");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_liveing));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_living_text_color));
            }
        } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems != null
                && liveCourse.webcast.playbackItems.size() > 0) {//刚开始点播的直播课
            holder.live_status.setText("回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
        } else {
            // Clears the label and sets an empty BitmapDrawable as the background, so a recycled
            // holder does not keep another row's badge.
            holder.live_status.setText("");
            holder.live_status.setBackground(new BitmapDrawable());
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));
        }

        //老师讲义点击事件
        holder.look_sp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the live id and name, not the URL. An empty lectureUrl only
                // produces the toast.
                if (!TextUtils.isEmpty(liveCourse.lectureUrl)) {//有老师讲义
                    EmailWriteDialog dialog = new EmailWriteDialog(mContext, liveCourse.liveId, liveCourse.liveName);
                    dialog.show();
                } else {//无老师讲义
                    Toast.makeText(mContext, "暂无讲义", Toast.LENGTH_LONG).show();
                }
            }
        });

        /**
         * 设置点击事件：进入直播
         */
        holder.in_live_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks connectivity before anything else, so no screen is started offline. The
                // short toast is the only feedback.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {//提示用户检查网络
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }

                // LiveActivity opens in three cases. Status 2 or status 0 with at least one
                // playback item sends isLive false, for replay. Status 0 with a null playback list
                // sends isLive true. Any other combination, such as status 2 with a null list or
                // status 0 with an empty non-null list, does nothing on click.
                if (liveCourse.status == 2 && liveCourse.webcast.playbackItems != null
                        && liveCourse.webcast.playbackItems.size() > 0) {//已经点播过的直播课--点播--进入direct
                    LiveCourse liveInfo = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", liveInfo);
                    // The extra is null if setGoodsInfo was never called.
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    mContext.startActivity(intent);
                } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems == null) {//进行中的直播课-直播（包括：直播中、直播未开始）
                    LiveCourse liveInfo = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("isLive", true);
                    intent.putExtra("liveInfo", liveInfo);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    mContext.startActivity(intent);
                } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems != null
                        && liveCourse.webcast.playbackItems.size() > 0) {//刚开始点播的直播课-点播-进入direct
                    LiveCourse liveInfo = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", liveInfo);
                    intent.putExtra("GOODS_DATA_BEAN", goods);
                    mContext.startActivity(intent);
                }
            }
        });
        // Stores the adapter position for onClick, which casts the tag back to int. The tag is
        // rewritten on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    /**
     * 获取直播信息
     */
    private LiveCourse getLiveCourse(LiveVo liveVo, String subjectName) {
        // Builds a new LiveCourse on each call by copying ids, names, times, the webcast token and
        // the playBack flag. liveVo and liveVo.webcast must be non-null.
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.liveId = liveVo.liveId;
        liveCourse.liveName = liveVo.liveName;
        liveCourse.subjectId = liveVo.subjectId;
        liveCourse.subjectName = subjectName;
        liveCourse.startTime = liveVo.liveStartTime;
        liveCourse.endTime = liveVo.liveEndTime;
        liveCourse.webcastId = liveVo.webcast.genseeId;
        liveCourse.token = liveVo.webcast.studentToken;
        liveCourse.hasPlayBack = liveVo.webcast.playBack;
        liveCourse.ridPrefix = liveVo.ridPrefix;
        PlayBack playBack = new PlayBack();
        // Only the first playback item is used. With a null or empty list, playBackList is left
        // unassigned.
        if (liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() > 0) {
            playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
            playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
            playBack.playbackId = liveVo.webcast.playbackItems.get(0).playbackId;
            ArrayList<PlayBack> playBackList = new ArrayList<>();
            playBackList.add(playBack);
            liveCourse.playBackList = playBackList;
        }
        return liveCourse;
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored. The cast relies on onBindViewHolder
        // having set the row's tag to an int.
        if (liveItemClickListener != null) {
            liveItemClickListener.setItemClickListener(v, (int) v.getTag());
        }
    }

    public void setLiveItemClickListener(LiveItemClickListener liveItemClickListener) {
        this.liveItemClickListener = liveItemClickListener;
    }

    /**
     * setItemClickListener is the callback itself, called with the clicked row and its adapter
     * position.
     */
    public interface LiveItemClickListener {
        void setItemClickListener(View view, int index);
    }

    /**
     * Holds the row's eight views. ButterKnife.bind fills them through
     * GoodsDetailCourseAdapter$ViewHolder$$ViewBinder, so the fields are package-private and their
     * ids must exist in the row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_course_time_day)
        TextView day_time;// 直播对应时间-天
        @Bind(R.id.id_course_time_hour)
        TextView hour_time;// 直播对应时间-时分
        @Bind(R.id.id_course_name)
        TextView course_name;// 直播课名称
        @Bind(R.id.id_course_teacher_name)
        TextView course_teacher_name;// 直播老师名称
        @Bind(R.id.tv_course_position)
        TextView tv_course_position;

        /**
         * Enter-live button, shown only on the selected row and hidden again for status 2 rows
         * without a playback list.
         */
        @Bind(R.id.id_in_live)
        LinearLayout in_live_layout;
        /**
         * Lecture-notes button, shown only on the selected row when lectureUrl is non-empty.
         */
        @Bind(R.id.id_look_sp)
        LinearLayout look_sp_layout;
        /**
         * Status badge whose text, background and text colour are all reset on every bind.
         */
        @Bind(R.id.id_live_status)
        TextView live_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
