/*
 * Supplies the marquee with one inflated row per live course. The factory builds each row from a
 * LiveCourse and passes reminder taps to a listener set by the caller.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.gongwen.marqueen.MarqueeFactory;

/**
 * Items of the study tab's marquee of today's lives.
 */
public class PaoMaDeng {

    /**
     * One row per live: name, time and a reminder button ("预约直播" / "已预约"), or "直播中" once it
     * has started.
     */
    public static class ComplexViewMF extends MarqueeFactory<RelativeLayout, LiveCourse> {

        private LayoutInflater mInflater;
        private RemindListener mRemindListener;

        public ComplexViewMF(Context context) {
            super(context);
            mInflater = LayoutInflater.from(context);
        }

        public void setRemindClickListener(RemindListener listener) {
            mRemindListener = listener;
        }

        @Override
        protected RelativeLayout generateMarqueeItemView(final LiveCourse course) {
            RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.item_study_today_live, null);
            ((TextView) view.findViewById(R.id.tv_live_name)).setText(course.liveName);
            ((TextView) view.findViewById(R.id.tv_live_time)).setText(
                    TimeUtils.getHM(course.startTime) + "-" + TimeUtils.getHM(course.endTime));
            TextView remind = (TextView) view.findViewById(R.id.tv_live_remind);
            // startTime is compared with the current epoch milliseconds. A live whose start has
            // passed, including one that has already ended, shows the live label and gets no click
            // handler.
            if (course.startTime <= System.currentTimeMillis()) {
                remind.setText("直播中");
            } else {
                // The label depends on whether SpUtil reports a reminder stored under this live's
                // name, so two lives with the same name share it.
                remind.setText(SpUtil.getInstance(mContext).isAlertLive(course.liveName) ? "已预约" : "预约直播");
                remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before setRemindClickListener is called are ignored; the listener
                        // receives the tapped view and the course.
                        if (mRemindListener != null) {
                            mRemindListener.remindClickListener(v, course);
                        }
                    }
                });
            }
            return view;
        }

        public interface RemindListener {
            void remindClickListener(View view, LiveCourse courseInfo);
        }
    }
}
