/*
 * Runs the launch screen. It shows a count of distinct days on which this screen was opened, plays
 * an entry animation, and after a delay opens the home, category, direction or guide screen.
 * onStart uploads watch records and runs the presenter setup. It reads the enter type and category
 * id before asking the presenter to decide the destination. Each to...Activity method posts a
 * delayed start-and-finish on mHandler. initData keeps one StudyDay row per app name in LiteOrm.
 * onDestroy clears mHandler so that no queued jump runs after the screen is gone.
 */
package com.draremex.yijian.splash.splash;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.splash.bean.StudyDay;
import com.draremex.yijian.splash.navigation.NavigationActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class SplashActivity extends BaseMVPActivity<SplashPresenter, ISplashContract.View, ISplashContract.Model> implements ISplashContract.View {

    @Bind(R.id.tv_splash_study_day)
    TextView mTvSplashStudyDay;

    @Bind(R.id.rl_splash_top_content)
    RelativeLayout mRlSplashTopContent;
    @Bind(R.id.rl_splash_bottom_layout)
    RelativeLayout mRlSplashBottomLayout;
    /**
     * Filled in onStart from the presenter, and read later by the delayed jump runnables.
     */
    private int mCategoryId;

    private int mEnterType;

    /**
     * Set once a jump has been requested, so a later onStart skips the upload, the resync and a
     * second jump.
     */
    private boolean mJumpScheduled;

    /**
     * All the jump methods share this handler, so onDestroy can cancel every pending jump in one
     * call.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs when the screen becomes visible until the jump has been scheduled; later starts skip
        // the upload and presenter steps.
        if (mJumpScheduled) {
            return;
        }
        // The upload comes before the presenter check, so it runs even when the presenter is not
        // yet available.
        SyncWatchRecord.Companion.uploadRecord(this);
        if (mPresenter != null) {
            mPresenter.syncServerTime();
            mPresenter.deleteTable();
        }
        // If the presenter is still null, the flag stays false and the whole sequence repeats on
        // the next onStart.
        if (mPresenter != null) {
            mEnterType = mPresenter.initEnterType();
            mCategoryId = mPresenter.initCategoryIdByBuildType();
            // The ids are read before the jump decision because the delayed runnables use these
            // fields when they fire.
            mJumpScheduled = true;
            mPresenter.judgeToJumpActivityByBuildType();
        }
    }

    @Override
    public void initView() {
        // 沉浸式设置
        StatusBarCompat.compat(this, 0);

        // 国庆节期间使用节日背景
        long time1 = TimeUtils.formateStringDate1("2017-10-01-00-00-00");
        long time2 = TimeUtils.formateStringDate1("2017-10-09-00-00-00");
        // Both bounds are exclusive; any clock value outside that window gets the regular
        // background.
        if (System.currentTimeMillis() > time1 && System.currentTimeMillis() < time2) {
            if (mRlSplashTopContent != null) {
                mRlSplashTopContent.setBackgroundResource(R.drawable.splash_top_bg_national);
            }
        } else {
            if (mRlSplashTopContent != null) {
                mRlSplashTopContent.setBackgroundResource(R.drawable.splash_top_bg);
            }
        }

        // 动画渐入开始
        final Animation showTopAnim = AnimationUtils.loadAnimation(this, R.anim.splash_top_anim_in);
        final Animation showBottomAnim = AnimationUtils.loadAnimation(this, R.anim.splash_bottom_anim_translation);
        if (mRlSplashTopContent != null) {
            mRlSplashTopContent.setVisibility(View.VISIBLE);
            mRlSplashTopContent.startAnimation(showTopAnim);
        }
        if (mRlSplashBottomLayout != null) {
            // The bottom block starts its animation 400 ms after the top one, posted on its own
            // Handler rather than mHandler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlSplashBottomLayout.startAnimation(showBottomAnim);
                }
            }, 400);
        }
    }

    @Override
    public void initData() {
        // The app name string is the row key, so each distinct app name keeps its own counter.
        String key = getResources().getString(R.string.app_name);
        LiteOrm db = YiJianApplication.getDb();
        // 查询表中数据 条件为 key
        ArrayList<StudyDay> list = db.query(new QueryBuilder<>(StudyDay.class).whereEquals("key", key));

        // 查询的key 在数据库中是否存在
        if (list == null || list.size() == 0) {
            // 不存在  新建一个StudyDay 对象 存入数据库 天数为1
            StudyDay studyDay = new StudyDay();
            studyDay.setKey(key);
            studyDay.setUdate(TimeUtils.getFormatDateForDay());
            studyDay.setDays(1);
            db.save(studyDay);
            // 在界面显示用户学习时间
            if (mTvSplashStudyDay != null) {
                mTvSplashStudyDay.setText("1");
            }
        } else {
            // 存在 取出StudyDay 对象
            StudyDay studyDay = list.get(0);
            if (studyDay != null) {
                // The count only advances when the stored date differs from today. A row holding 4
                // from another day becomes 5 and shows 5; opening the screen again that day shows
                // 5 unchanged.
                if (!studyDay.getUdate().equals(TimeUtils.getFormatDateForDay())) {
                    studyDay.setUdate(TimeUtils.getFormatDateForDay());
                    int days = studyDay.getDays();
                    studyDay.setDays(days + 1);
                    db.update(studyDay);
                    // 在界面显示用户学习时间
                    if (mTvSplashStudyDay != null) {
                        // Shows the new value, matching what was just written to the row.
                        mTvSplashStudyDay.setText((days + 1) + "");
                    }
                } else {
                    // 在界面显示用户学习时间
                    if (mTvSplashStudyDay != null) {
                        mTvSplashStudyDay.setText(studyDay.getDays() + "");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(GetSubjectByCategoryResponse subject) {

    }

    @Override
    public void onRequestError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public void toSelectDirectionActivity() {
        // handler for delay jump
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectDirectionActivity.startAction(SplashActivity.this, getCategoryId(), mEnterType);
                finish();
            }
        }, 2000);
    }

    @Override
    public void toSelectCategoryActivity() {
        // handler for delay jump
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectCategoryActivity.startAction(SplashActivity.this, mEnterType);
                finish();
            }
        }, 2000);
    }

    @Override
    public void toHomeActivity() {
        // handler for delay jump
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.startAction(SplashActivity.this);
                finish();
            }
        }, 1500);
    }

    @Override
    public void toNavigationActivity(final int label) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The label is passed through unchanged; NavigationActivity uses it to pick the
                // final destination once the guide ends.
                NavigationActivity.startAction(SplashActivity.this, label, getCategoryId(), mEnterType);
                finish();
            }
        }, 2000);
    }

    @Override
    public void getSubjectList() {
        if (mPresenter != null) {
            mPresenter.getSubjectListByCategoryId();
        }
    }

    @Override
    public Loader<SplashPresenter> createLoader() {
        // The factory builds a SplashPresenter with a new SplashModel whenever the loader needs
        // one.
        return new PresenterLoader<>(SplashActivity.this, new PresenterFactory<SplashPresenter>() {

            @Override
            public SplashPresenter create() {
                return new SplashPresenter(new SplashModel());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when CommonUtils.exit returns true.
        if (CommonUtils.exit(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on mHandler, so no delayed jump
        // starts an activity after this screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
