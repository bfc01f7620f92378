/*
 * Plays the explanation videos for one exam outline point and asks the user whether they
 * understood. startAction packs the outline entity, question and material ids, favourite flag and
 * subject id into extras, and getArguments reads them back. The first onStart asks the presenter
 * for the outline's videos, and onRequestSuccess fills the ViewPager. mVideo tracks the video of
 * the selected page, and the presenter reads it through the getters. Player callbacks and EventBus
 * events are forwarded to the presenter, which drives the show and hide methods of the view
 * contract. A "no" answer at the end of a video switches to options for asking a question or
 * collecting the exam question.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.adapter.OutlineAnalysisPagerAdapter;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.widget.DefaultCommonView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three type arguments tie this screen to its presenter, view contract and model. The
 * presenter instance comes from createLoader, and mPresenter may be null, which is why nearly
 * every call into it is guarded.
 */
public class OutlineAnalysisActivity extends BaseMVPActivity<OutlineAnalysisPresenter, IOutlineAnalysisContract.View, IOutlineAnalysisContract.Model>
        implements IOutlineAnalysisContract.View {
    /**
     * These fields are filled by the view binder from R.layout.activity_outline_analysis and are
     * null again after unbinding.
     */
    @Bind(R.id.vp_outline_analysis_content)         ViewPager             mVpOutlineAnalysisContent;
    @Bind(R.id.tv_outline_analysis_hint)            TextView              mTvOutlineAnalysisHint;
    @Bind(R.id.tv_outline_analysis_content)         TextView              mTvOutlineAnalysisContent;
    @Bind(R.id.tv_outline_analysis_video_title)     TextView              mTvOutlineAnalysisVideoTitle;
    @Bind(R.id.tv_outline_analysis_video_total)     TextView              mTvOutlineAnalysisVideoTotal;
    @Bind(R.id.tv_outline_analysis_video_position)  TextView              mTvOutlineAnalysisVideoPosition;
    @Bind(R.id.ll_outline_analysis_root)            LinearLayout          mLlOutlineAnalysisRoot;
    @Bind(R.id.default_common_view)                 DefaultCommonView     mDefaultCommonView;
    @Bind(R.id.iv_outline_analysis_close_icon)      ImageView             mIvOutlineAnalysisCloseIcon;
    @Bind(R.id.rl_outline_analysis_title)           RelativeLayout        mRlOutlineAnalysisTitle;
    @Bind(R.id.videoView)                           VideoView             mVideoView;
    @Bind(R.id.ll_video_mask)                       LinearLayout          mLlVideoMask;
    @Bind(R.id.iv_play_btn)                         ImageView             mIvPlayBtn;
    @Bind(R.id.sk_bar)                              SeekBar               mSkBar;
    @Bind(R.id.tv_current_progress)                 TextView              mTvCurrentProgress;
    @Bind(R.id.tv_total_time)                       TextView              mTvTotalTime;
    @Bind(R.id.iv_full_screen)                      ImageView             mIvFullScreen;
    @Bind(R.id.ll_bottom_area)                      RelativeLayout        mLlBottomArea;
    @Bind(R.id.ll_controller_bottom)                LinearLayout          mLlControllerBottom;
    @Bind(R.id.pb_loading_video)                    ProgressBar           mPbLoadingVideo;
    @Bind(R.id.tv_progress)                         TextView              mTvProgress;
    @Bind(R.id.rl_loading_progress_box)             RelativeLayout        mRlLoadingProgressBox;
    @Bind(R.id.tv_video_end_title)                  TextView              mTvVideoEndTitle;
    @Bind(R.id.rl_answer_yes)                       RelativeLayout        mRlAnswerYes;
    @Bind(R.id.rl_answer_no)                        RelativeLayout        mRlAnswerNo;
    @Bind(R.id.ll_video_end_question_layout)        LinearLayout          mLlVideoEndQuestionLayout;
    @Bind(R.id.tv_video_end_try_title)              TextView              mTvVideoEndTryTitle;
    @Bind(R.id.ll_option_ask_question)              LinearLayout          mLlOptionAskQuestion;
    @Bind(R.id.iv_collect_icon)                     ImageView             mIvCollectIcon;
    @Bind(R.id.ll_option_collection)                LinearLayout          mLlOptionCollection;
    @Bind(R.id.ll_video_end_try_layout)             LinearLayout          mLlVideoEndTryLayout;
    @Bind(R.id.iv_replay_btn)                       ImageView             mIvReplayBtn;
    @Bind(R.id.rl_play_complete_box)                RelativeLayout        mRlPlayCompleteBox;
    @Bind(R.id.ll_reload)                           LinearLayout          mLlReload;
    @Bind(R.id.rl_play_no_network_box)              RelativeLayout        mRlPlayNoNetworkBox;
    @Bind(R.id.ll_continue_playing)                 LinearLayout          mLlContinuePlaying;
    @Bind(R.id.rl_using_mobile_network_box)         RelativeLayout        mRlUsingMobileNetworkBox;
    @Bind(R.id.ll_watch_on_cellphone)               LinearLayout          mLlWatchOnCellphone;
    @Bind(R.id.rl_watch_on_pc_box)                  RelativeLayout        mRlWatchOnPcBox;
    @Bind(R.id.iv_outline_analysis_video_play)      ImageView             mIvOutlineAnalysisVideoPlay;
    @Bind(R.id.rl_video_start_layout)               RelativeLayout        mRlVideoStartLayout;
    @Bind(R.id.rl_video_play_root)                  RelativeLayout        mRlVideoPlayRoot;
    @Bind(R.id.tv_outline_analysis_collect_exam)    TextView              mTvOutlineAnalysisCollectExam;
    /**
     * The outline passed in through the extras. When it is null, initView sets no text and no
     * video-list request is ever made.
     */
    private ExamLib.OutlineVosEntity mOutlineVosEntity;
    /**
     * The video of the currently selected page. It is set to the first item on load and updated on
     * each page change. setVideoUrl, getOutlineVideoId and the play paths all read it, so it must
     * be set before any of them runs.
     */
    private VideoListInfo.DataEntity mVideo;
    /**
     * Null until the first successful load. onStart treats a non-null list as "already loaded" and
     * skips the request.
     */
    private ArrayList<VideoListInfo.DataEntity> mVideoList;
    /**
     * Read from the extras, with -1 when the extra is absent. Events with a different question id
     * are ignored in receiveEvent.
     */
    private int                  mExamQuestionId;
    /**
     * Whether the exam question is collected. It is kept current by the collect request result and
     * by broadcast collect events, and the collection click reads it to decide between collecting
     * and cancelling.
     */
    private boolean              mFavorite;
    /**
     * The user's answer to the end-of-video question, which the presenter reads through
     * getWeatherUnderstood.
     */
    private boolean              mUnderstood;
    private int                  mMaterialId;
    private int                  mSubjectId;

    /**
     * The extra keys written here must match those read in getArguments exactly. The entity is
     * stored as a Serializable extra.
     */
    public static void startAction(Context context, ExamLib.OutlineVosEntity entity, int examQuestionId, int examMaterialId, boolean favorite,int subjectId) {
        Intent intent = new Intent(context, OutlineAnalysisActivity.class);
        intent.putExtra("OUTLINE_ENTITY", entity);
        intent.putExtra("EXAM_QUESTION_ID", examQuestionId);
        intent.putExtra("EXAM_MATERIAL_ID", examMaterialId);
        intent.putExtra("EXAM_IS_FAVORITE", favorite);
        intent.putExtra("subject_id", subjectId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outline_analysis;
    }

    @Override
    public void getArguments(Intent intent) {
        mOutlineVosEntity = (ExamLib.OutlineVosEntity) intent.getSerializableExtra("OUTLINE_ENTITY");
        mExamQuestionId = intent.getIntExtra("EXAM_QUESTION_ID",-1);
        mMaterialId = intent.getIntExtra("EXAM_MATERIAL_ID",-1);
        mFavorite = intent.getBooleanExtra("EXAM_IS_FAVORITE",false);
        mSubjectId = intent.getIntExtra("subject_id",-1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mOutlineVosEntity != null) {
            if (mTvOutlineAnalysisContent != null) {
                mTvOutlineAnalysisContent.setText(mOutlineVosEntity.outlineName);
            }
            if (mTvOutlineAnalysisVideoPosition != null) {
                mTvOutlineAnalysisVideoPosition.setText("1");
            }
            if (mTvOutlineAnalysisVideoTotal != null) {
                mTvOutlineAnalysisVideoTotal.setText("/" + "1");
            }
        }
    }

    @Override
    public void initData() {
        Vitamio.isInitialized(this);
    }

    @Override
    public void initListener() {
        mVpOutlineAnalysisContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mTvOutlineAnalysisVideoPosition != null) {
                    mTvOutlineAnalysisVideoPosition.setText(String.valueOf(position + 1));
                }
                mVideo = mVideoList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the start of a drag is forwarded. The same presenter call is made before
                // leaving for the ask-question screen or the full video screen.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (mPresenter != null) {
                            mPresenter.onPageScrollStateChanged();
                        }
                        break;
                }
            }
        });
        mDefaultCommonView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                // Retrying repeats the same outline video request that onStart makes, and only
                // when an outline is present.
                if (mPresenter != null && mOutlineVosEntity != null) {
                    mPresenter.getVideoListByOutlineId();
                }
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.e("TAG", "OutlineAnalysisVideoFragment onPrepared() : ..  onPrepared();");
                mVideoView.setVideoQuality(10);
                boolean isScreenPortrait = ScreenUtils.isScreenPortrait(getResources().getConfiguration().orientation);
                // In portrait, the view is resized to the full screen width while keeping the
                // video's aspect ratio. For example, a 1280×720 video on a 1080-pixel-wide screen
                // gives scale 1280/1080 ≈ 1.185 and height 720 / 1.185 ≈ 607.5, truncated to 607
                // pixels.
                if (isScreenPortrait) {//竖屏
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    float scale = ((float) videoWidth)/ScreenUtils.getScreenWidth(OutlineAnalysisActivity.this);
                    float height = videoHeight/scale;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
                    mVideoView.setLayoutParams(layoutParams);
                }
                if (mPresenter == null)return;
                // When the presenter's auto-play flag is off, preparing the video does not start
                // it. Playback then waits for an explicit play action.
                boolean playFlag = mPresenter.getAutoPlay();//变量播放视频
                if (playFlag){
                    mPresenter.onPrepared();
                }

            }
        });
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning true reports the info event as handled whether or not a presenter is
                // attached.
                if (mPresenter == null)  return true;
                mPresenter.onInfo(mediaPlayer, what, extra);
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mPresenter == null) return;
                mPresenter.onCompletion();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returns false in both branches. The presenter is told about the error only when
                // it exists.
                if (mPresenter == null) return false;
                mPresenter.onError();
                return false;
            }
        });
        mVideoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.e("TAG", "OutlineAnalysisVideoFragment onSeekComplete() : ..  完成");
                if (mPresenter == null)return;
                mPresenter.onSeekComplete();
            }
        });
    }

    @OnClick(R.id.iv_outline_analysis_close_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mVideoList != null) return;
        initView();
        if (mPresenter != null && mOutlineVosEntity != null) {
            mPresenter.getVideoListByOutlineId();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so both @Subscribe methods
        // receive events for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no bus event reaches the activity during its
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestSuccess(ArrayList<VideoListInfo.DataEntity> list) {
        mVideoList = list;
        if (mLlOutlineAnalysisRoot != null) {
            mLlOutlineAnalysisRoot.setVisibility(View.VISIBLE);
        }
        if (mVpOutlineAnalysisContent != null) {
            mVpOutlineAnalysisContent.setVisibility(View.VISIBLE);
        }
        if (mTvOutlineAnalysisVideoTotal != null) {
            mTvOutlineAnalysisVideoTotal.setText("/" + list.size());
        }
        mVideo = mVideoList.get(0);
        mVpOutlineAnalysisContent.setAdapter(new OutlineAnalysisPagerAdapter(getSupportFragmentManager(), list,mExamQuestionId,mMaterialId,mFavorite));
    }

    @Override
    public void onRequestError(String error) {
        if (mLlOutlineAnalysisRoot != null) {
            mLlOutlineAnalysisRoot.setVisibility(View.GONE);
        }
        if (mDefaultCommonView != null) {
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showNetworkError();
        }
        showToast(error);
    }

    @Override
    public int getOutlineId() {
        return mOutlineVosEntity.outlineId;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void showEmptyView() {
        if (mLlOutlineAnalysisRoot != null) {
            mLlOutlineAnalysisRoot.setVisibility(View.VISIBLE);
        }
        if (mVpOutlineAnalysisContent != null) {
            mVpOutlineAnalysisContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectExamRequestSuccess(Boolean msg) {
        mFavorite = msg;
    }

    @Override
    public void setVideoUrl() {
        mVideoView.stopPlayback();
        mVideoView.setVideoURI(Uri.parse(mVideo.videoUrl));
    }

    @Override
    public void playVideo() {
        mVideoView.start();
        if(mPresenter == null)return;
        mPresenter.checkWeatherPlayComplete();
    }

    @Override
    public void videoPause() {
        mVideoView.pause();
        if(mPresenter == null)return;
        mPresenter.stopCheckPlayComplete();
    }

    @Override
    public void hideBufferingView() {
        if (mRlLoadingProgressBox != null) {
            mRlLoadingProgressBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBufferingView() {
        if (mRlLoadingProgressBox != null) {
            mRlLoadingProgressBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVideoStartLayout() {
        if (mRlVideoStartLayout != null) {
            mRlVideoStartLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideVideoStartLayout() {
        if (mRlVideoStartLayout != null) {
            mRlVideoStartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoCompleteView() {
        if (mRlPlayCompleteBox != null) {
            mRlPlayCompleteBox.setVisibility(View.VISIBLE);
            if (mLlVideoEndQuestionLayout != null) {
                mLlVideoEndQuestionLayout.setVisibility(View.VISIBLE);
            }
            if (mLlVideoEndTryLayout != null) {
                mLlVideoEndTryLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideVideoCompleteView() {
        if (mRlPlayCompleteBox != null) {
            mRlPlayCompleteBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void seekTo(long position) {
        if (mVideoView != null) {
            mVideoView.seekTo(position);
        }
    }

    @Override
    public void showUsingMobileNetworkConfirmView() {
        if (mRlUsingMobileNetworkBox != null) {
            mRlUsingMobileNetworkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideUsingMobileNetworkConfirmView() {
        if (mRlUsingMobileNetworkBox != null) {
            mRlUsingMobileNetworkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCollectIcon() {
        if (mIvCollectIcon != null && mIvCollectIcon.getVisibility() == View.VISIBLE) {
            mIvCollectIcon.setImageResource(R.drawable.outline_analysis_collection_click);
        }
        if (mTvOutlineAnalysisCollectExam != null) {
            mTvOutlineAnalysisCollectExam.setText(getResources().getString(R.string.outline_analysis_fg_has_collect_exam));
        }
    }

    @Override
    public void showNotCollectIcon() {
        if (mIvCollectIcon != null && mIvCollectIcon.getVisibility() == View.VISIBLE) {
            mIvCollectIcon.setImageResource(R.drawable.outline_analysis_collection_default);
        }
        if (mTvOutlineAnalysisCollectExam != null) {
            mTvOutlineAnalysisCollectExam.setText(getResources().getString(R.string.outline_analysis_fg_collection_exam));
        }
    }

    @Override
    public void showNoNetworkView() {
        if (mRlPlayNoNetworkBox != null) {
            mRlPlayNoNetworkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoNewworkView() {
        if (mRlPlayNoNetworkBox != null) {
            mRlPlayNoNetworkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoRootView() {
        if (mRlVideoPlayRoot != null) {
            mRlVideoPlayRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideVideoRootView() {
        if (mRlVideoPlayRoot != null) {
            mRlVideoPlayRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getExamQuestionId() {
        return mExamQuestionId;
    }

    @Override
    public int getExamMaterialId() {
        return mMaterialId;
    }

    @Override
    public long getOutlineVideoId() {
        return mVideo.outlineVideoId;
    }

    @Override
    public boolean getWeatherUnderstood() {
        return mUnderstood;
    }

    @Override
    public long getVideoProgress() {
        return mVideoView.getCurrentPosition();
    }

    @Override
    public Loader<OutlineAnalysisPresenter> createLoader() {
        return new PresenterLoader<OutlineAnalysisPresenter>(this, new PresenterFactory<OutlineAnalysisPresenter>() {
            @Override
            public OutlineAnalysisPresenter create() {
                return new OutlineAnalysisPresenter(new OutlineAnalysisModel());
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        if (mDefaultCommonView != null){
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the shared view only when it is showing, so the error state from onRequestError
        // stays until this is called.
        if (mDefaultCommonView != null && mDefaultCommonView.getVisibility() == View.VISIBLE ){
            mDefaultCommonView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_play_btn, R.id.ll_continue_playing, R.id.rl_answer_yes, R.id.rl_answer_no, R.id.iv_replay_btn, R.id.ll_option_ask_question, R.id.ll_option_collection, R.id.ll_reload, R.id.iv_outline_analysis_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_answer_yes:
                // mUnderstood is set before the upload because the presenter reads it back through
                // getWeatherUnderstood. A "yes" then closes the screen.
                mUnderstood = true;
                if (mPresenter != null) {
                    mPresenter.uploadVideoAnalysisUserComment();
                }
                finish();
                break;
            case R.id.rl_answer_no:
                // A "no" also uploads the answer, then replaces the question with the retry
                // options and refreshes the collect icon and label from the current flag.
                mUnderstood = false;
                if (mPresenter != null) {
                    mPresenter.uploadVideoAnalysisUserComment();
                }
                if (mLlVideoEndQuestionLayout != null) {
                    mLlVideoEndQuestionLayout.setVisibility(View.GONE);
                }
                if (mLlVideoEndTryLayout != null) {
                    mLlVideoEndTryLayout.setVisibility(View.VISIBLE);
                    if(mFavorite){
                        showCollectIcon();
                    }else {
                        showNotCollectIcon();
                    }
                }
                break;
            case R.id.ll_option_ask_question:
                // Notifies the presenter as it does on a page drag, then opens the ask-question
                // screen for this exam question.
                if (mPresenter != null) {
                    mPresenter.onPageScrollStateChanged();
                }
                Intent intent = new Intent(OutlineAnalysisActivity.this, AskQuestionActivity.class);
                intent.putExtra("EXAM_QUESTION_ID",mExamQuestionId);
                startActivity(intent);
                break;
            case R.id.ll_option_collection:
                // Toggles the collection: the current flag picks cancel or collect. The flag
                // itself changes later, in onCollectExamRequestSuccess or receiveEvent.
                if(mFavorite){
                    if (mPresenter == null)return;
                    mPresenter.cancelCollectExam();
                }else {
                    if (mPresenter == null)return;
                    mPresenter.collectExam();
                }
                break;
            case R.id.iv_replay_btn:
                if (mPresenter == null) return;
                mPresenter.onReplay();
                break;
            case R.id.ll_reload:
                if (mPresenter == null)return;
                mPresenter.onReloadClick();
                break;
            case R.id.ll_continue_playing:
                if (mPresenter == null)return;
                mPresenter.mobileContinueBtnClick();
                break;
            case R.id.iv_outline_analysis_video_play:
                // Plays the current page's video from position 0, and only when Vitamio reports
                // that it is initialized.
                if (mPresenter != null && Vitamio.isInitialized(this)) {
                    mPresenter.playVideo(mVideo ,0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//EVENT_BUS接收收藏试题点击事件接口
    public void receiveEvent(ExamCollectEventBean bean) {
        if (mExamQuestionId == bean.examQuestionId){
            mFavorite = bean.favorite;
            if (mFavorite){
                showCollectIcon();
            }else {
                showNotCollectIcon();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//EVENT_BUS接收视频播放及网络状态事件接口
    public void receiveStringEvent(String backEvent) {
        if (mPresenter != null){
            if (backEvent.equalsIgnoreCase("VIDEO_PLAY_END")){
                mPresenter.onCompletion();
            }else if (backEvent.equalsIgnoreCase("VIDEO_PLAY_START")){
                showVideoRootView();
                mPresenter.playVideo(mVideo,0);
            }
            // Opens the full video screen with a one-element list holding the current video, a
            // "from" value of 2 and the subject id, then closes this screen.
            if (backEvent.equalsIgnoreCase("TO_VIDEO_ACTIVITY")){
                mPresenter.onPageScrollStateChanged();
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("subject_id",mSubjectId);
                ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
                list.add(mVideo);
                intent.putExtra("video_list",list);
                startActivity(intent);
                finish();
            }else {
                mPresenter.onNetworkEvent(backEvent);
            }
        }
    }

    @Override
    protected void onPause() {
        if (mPresenter != null){
            mPresenter.stopCheckPlayComplete();
        }
        super.onPause();
    }
}
