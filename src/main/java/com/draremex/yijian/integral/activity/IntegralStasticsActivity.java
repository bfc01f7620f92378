/*
 * Points statistics screen built around a calendar. The presenter is asked for a total and for the
 * selected day's record. It calls back into this view to set the calendar's tomato size and to
 * show or hide the record panels and the video, live and exam rows. initData needs the views bound
 * first: it builds the presenter, selects today, resets decorators and issues both requests. Each
 * date selection requests that day's record again, and the right title button opens a rules
 * dialog.
 */
package com.draremex.yijian.integral.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.presenter.IntegralStasticsPresenter;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.widget.IntegralRuleDialog;
import com.draremex.yijian.widget.MySelectorDecorator;
import com.draremex.yijian.widget.calendarview.CalendarDay;
import com.draremex.yijian.widget.calendarview.MaterialCalendarView;
import com.draremex.yijian.widget.calendarview.OnDateSelectedListener;
import com.draremex.yijian.widget.calendarview.OnMonthChangedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IntegralStasticsActivity extends BaseNotifyColorActivity implements View.OnClickListener, IntegralStasticsContract.View, OnDateSelectedListener, OnMonthChangedListener {


    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;

    @Bind(R.id.tv_right_button)
    TextView tv_right_button;

    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;

    @Bind(R.id.id_no_tomato)
    LinearLayout id_no_tomatol;

    @Bind(R.id.id_have_tomato)
    LinearLayout id_have_tomato;

    @Bind(R.id.rl_video)
    RelativeLayout rl_video;

    @Bind(R.id.rl_live)
    RelativeLayout rl_live;

    @Bind(R.id.rl_exam)
    RelativeLayout rl_exam;

    @Bind(R.id.tv_video)
    TextView tv_video;

    @Bind(R.id.tv_live)
    TextView tv_live;

    @Bind(R.id.tv_exam)
    TextView tv_exam;


    @Bind(R.id.tv_video_plus)
    TextView tv_video_plus;

    @Bind(R.id.tv_live_plus)
    TextView tv_live_plus;

    @Bind(R.id.tv_exam_plus)
    TextView tv_exam_plus;

    /**
     * Created in initData and released in onDestroy; it is null before initData runs.
     */
    private IntegralStasticsPresenter mPresenter;

    /**
     * Produces eight-digit keys: four for the year, then two each for month and day. This is the
     * form passed to the presenter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_integral_statistics;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    /**
     * Needs calendarView and tv_right_button already bound, since both are dereferenced here.
     */
    @Override
    protected void initListener() {
        //日期点击监听
        calendarView.setOnDateChangedListener(this);
        //月份切换监听
        calendarView.setOnMonthChangedListener(this);

        tv_right_button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This activity is passed twice, once as context and once as the contract view, along with
        // the repository instance for this context.
        mPresenter = new IntegralStasticsPresenter(this, this, IntegralStasticsRepository.getInstance(this));
        // Selecting today before the first request makes getSelectedDatesString return today's key
        // rather than its fallback text.
        initDateSelect();
        addTomatoDotSpans();

        getIntegralTotalData();
        getLocalDayIntegralRecord(getSelectedDatesString());

    }
    private void getLocalDayIntegralRecord(String date){
        mPresenter.getLocalDayIntegralRecord(date);
    }
    private void getIntegralTotalData() {
        mPresenter.getIntegralDataForServer();
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.me_fg_integral_statistics));
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText(getResources().getString(R.string.me_fg_integral_statistics_get));

    }

    private void initDateSelect() {

        Calendar calendar = Calendar.getInstance();

        calendarView.setSelectedDate(calendar.getTime());
    }

    private void addTomatoDotSpans() {
        // Clearing existing decorators and redrawing before adding the selector decorator leaves
        // only one, even if this runs again.
        calendarView.removeDecorators();
        calendarView.invalidateDecorators();

        calendarView.addDecorators(new MySelectorDecorator(this));
    }



    /**
     * 返回选择的时间的字符
     */
    private String getSelectedDatesString() {
        CalendarDay date = calendarView.getSelectedDate();
        // With no selected day, the literal "No Selection" is returned instead of a date key.
        return date == null ? "No Selection" : simpleDateFormat.format(date.getDate());
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay date, boolean b) {
        // Every callback requests that day's record; the boolean flag is not checked.
        getLocalDayIntegralRecord(simpleDateFormat.format(date.getDate()));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay date) {


    }
    @Override
    public void returnIntegralData(int tomato){
        // Skips the update when the calendar field is null; the total is passed on as its decimal
        // string.
        if (calendarView != null){
             calendarView.setTomatoSize(String.valueOf(tomato));
        }

    }
    @Override
    public void showHasRecordView(){
        id_no_tomatol.setVisibility(View.GONE);
        id_have_tomato.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoRecordView() {
        id_no_tomatol.setVisibility(View.VISIBLE);
        id_have_tomato.setVisibility(View.GONE);
    }

    @Override
    public void showLiveView(long timeLong, int integral) {
        rl_live.setVisibility(View.VISIBLE);
        // The label is the formatted duration followed by "直播". An integral of 5 shows "+5".
        tv_live.setText(IntegralUtil.remainingTimeFormat(timeLong)+"直播");
        tv_live_plus.setText("+"+integral);
    }

    @Override
    public void showVideoView(long timeLong, int integral) {
        rl_video.setVisibility(View.VISIBLE);
        tv_video.setText(IntegralUtil.remainingTimeFormat(timeLong)+"录播");
        tv_video_plus.setText("+"+integral);
    }

    @Override
    public void showExamView(long pointLong, int integral) {
        rl_exam.setVisibility(View.VISIBLE);
        // Here the long is a count shown as-is, so 12 yields "12道试题".
        tv_exam.setText(pointLong+"道试题");
        tv_exam_plus.setText("+"+integral);
    }

    @Override
    public void hideLiveView() {
        // GONE, not INVISIBLE, so a hidden row takes no space in the layout.
        rl_live.setVisibility(View.GONE);
    }

    @Override
    public void hideVideoView() {
        rl_video.setVisibility(View.GONE);
    }

    @Override
    public void hideExamView() {
        rl_exam.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released only if initData created it.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent sees each foreground session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is told of the click before dispatch. Only the right title button is
        // handled, and each tap opens a new rules dialog.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_right_button:
                IntegralRuleDialog integralRuleDialog = new IntegralRuleDialog(this);
                integralRuleDialog.show();

                break;
        }
    }


}
