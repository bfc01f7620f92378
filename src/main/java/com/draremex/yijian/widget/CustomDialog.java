/*
 * Shows a configurable modal dialog with a title, body text, up to four text buttons, an optional
 * top image and a quit icon. Callers fill a Builder through chained setters and call build(),
 * which passes the Builder itself to the private constructor. onCreateView inflates the layout and
 * binds the view fields through ButterKnife, then initView copies the Builder's texts, colours,
 * sizes, backgrounds and listeners onto them. onStart sizes the window to 85% of the screen width,
 * and onViewClicked routes clicks to the matching listener and by default dismisses the dialog.
 * onDestroyView releases the bound views.
 */
package com.draremex.yijian.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;

/**
 * Silences the lint rule that rejects non-default constructors; callers make instances through
 * Builder.build(), which calls the private constructor.
 */
@SuppressLint("ValidFragment")
public class CustomDialog extends DialogFragment {

    @Bind(R.id.rl_dialog_root)
    RelativeLayout mRlDialogRoot;
    @Bind(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @Bind(R.id.tv_dialog_content)
    TextView mTvDialogContent;
    @Bind(R.id.tv_dialog_cancel)
    TextView mTvDialogCancel;
    @Bind(R.id.tv_dialog_confirm)
    TextView mTvDialogConfirm;
    @Bind(R.id.tv_dialog_second_btn)
    TextView mTvDialogSecondBtn;
    @Bind(R.id.tv_dialog_third_btn)
    TextView mTvDialogThirdBtn;
    /**
     * Top image, made visible only when Builder.imageSrc got a non-zero id.
     */
    @Bind(R.id.iv_dialog_top_icon)
    CircleImageView mIvDialogTopICon;
    /**
     * The first spacer is shown once a title or content is set; the second is shown or hidden
     * together with the top image.
     */
    @Bind(R.id.view_dialog_first_transparent)
    View mViewFirstTransparent;
    @Bind(R.id.view_dialog_second_transparent)
    View mViewSecondTransparent;
    /**
     * Top strip, shown when either an image or the quit icon is requested.
     */
    @Bind(R.id.rl_dialog_top_transparent)
    RelativeLayout mViewTopTransparent;
    @Bind(R.id.iv_dialog_quit_icon)
    ImageView mIvDialogQuitIcon;

    /**
     * Copied from the Builder in initView; any of them may be null, in which case its button click
     * only runs the auto-dismiss step.
     */
    private ConfirmClickListener mConfirmClickListener;
    private CancelClickListener mCancelClickListener;
    private SecondBtnClickListener mSecondBtnClickListener;
    private ThirdBtnClickListener mThirdBtnClickListener;
    /**
     * Copied from Builder.clickAutoDismiss, which defaults to true; it stays false for an instance
     * made by the public no-arg constructor, because initView never runs for it.
     */
    private boolean mClickAutoDismiss;

    /**
     * Held by reference, not copied, so changes made to the Builder after build() but before the
     * view is created still reach initView.
     */
    private Builder mBuilder;

    private CustomDialog(Builder builder){
        mBuilder = builder;
    }

    /**
     * An instance made this way has no Builder, so onCreateView skips initView and the layout
     * appears with its inflated defaults and no listeners; the fragment manager also uses this
     * constructor when it recreates the dialog from saved state.
     */
    public CustomDialog(){
    }

    /**
     * Must run after ButterKnife.bind, since every step writes to a bound field. Each int is a
     * resource id where 0 means unset, and each String is skipped when null or empty. No text view
     * is set to GONE here, so an element that is not configured keeps the visibility the layout
     * gives it.
     */
    private void initView(Builder builder) {
        mConfirmClickListener = builder.confirmClickListener;
        mCancelClickListener = builder.cancelClickListener;
        mSecondBtnClickListener = builder.secondBtnClickListener;
        mThirdBtnClickListener = builder.thirdBtnClickListener;
        mClickAutoDismiss = builder.clickAutoDismiss;

        // Decides whether the back key and a touch outside close the dialog; the Builder defaults
        // it to true.
        setCancelable(builder.cancelable);

        // For each text the id branch runs first and the String branch second, so when both are
        // given the String wins: title(R.string.a) together with title("Hi") shows "Hi".
        if (builder.titleId != 0){
            mTvDialogTitle.setText(getResources().getString(builder.titleId));
            mTvDialogTitle.setVisibility(View.VISIBLE);
            // This spacer is made visible whenever a title or content is present and is never
            // hidden here.
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.title)){
            mTvDialogTitle.setText(builder.title);
            mTvDialogTitle.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }

        if (builder.contentId != 0){
            mTvDialogContent.setText(getResources().getString(builder.contentId));
            mTvDialogContent.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.content)){
            mTvDialogContent.setText(builder.content);
            mTvDialogContent.setVisibility(View.VISIBLE);
            mViewFirstTransparent.setVisibility(View.VISIBLE);
        }

        // Button labels follow the same id-then-String order, and setting a label is the only way
        // a button is made visible here.
        if (builder.cancelContentId != 0){
            mTvDialogCancel.setText(getResources().getString(builder.cancelContentId));
            mTvDialogCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.cancelContent)){
            mTvDialogCancel.setText(builder.cancelContent);
            mTvDialogCancel.setVisibility(View.VISIBLE);
        }

        if (builder.confirmContentId != 0){
            mTvDialogConfirm.setText(getResources().getString(builder.confirmContentId));
            mTvDialogConfirm.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.confirmContent)){
            mTvDialogConfirm.setText(builder.confirmContent);
            mTvDialogConfirm.setVisibility(View.VISIBLE);
        }

        if (builder.secondBtnContentId != 0){
            mTvDialogSecondBtn.setText(getResources().getString(builder.secondBtnContentId));
            mTvDialogSecondBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.secondBtnContent)){
            mTvDialogSecondBtn.setText(builder.secondBtnContent);
            mTvDialogSecondBtn.setVisibility(View.VISIBLE);
        }

        if (builder.thirdBtnContentId != 0){
            mTvDialogThirdBtn.setText(getResources().getString(builder.thirdBtnContentId));
            mTvDialogThirdBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(builder.thirdBtnContent)){
            mTvDialogThirdBtn.setText(builder.thirdBtnContent);
            mTvDialogThirdBtn.setVisibility(View.VISIBLE);
        }

        // With an image the quit icon is hidden first, but the quit block below runs afterwards
        // and can show it again, so the settings combine as: image only gives the image without
        // quit icon, image plus quit shows both, quit only shows the top strip and quit icon
        // without an image.
        if (builder.imageSrcId != 0){
            mIvDialogTopICon.setImageResource(builder.imageSrcId);
            mIvDialogTopICon.setVisibility(View.VISIBLE);
            mViewTopTransparent.setVisibility(View.VISIBLE);
            mViewSecondTransparent.setVisibility(View.VISIBLE);
            mIvDialogQuitIcon.setVisibility(View.GONE);
        }else {
            // Without an image the top strip is hidden here, yet the quit block below turns it
            // back on when the quit icon is requested.
            mIvDialogTopICon.setVisibility(View.GONE);
            mViewTopTransparent.setVisibility(View.GONE);
            mViewSecondTransparent.setVisibility(View.GONE);
        }

        //退出按钮
        if(builder.quitIconVisiable){
            // Placed after the image block, so it overrides the GONE that branch gave the quit
            // icon and re-shows the top strip even when there is no image.
            mViewTopTransparent.setVisibility(View.VISIBLE);
            mIvDialogQuitIcon.setVisibility(View.VISIBLE);
        }else {
            // quitIconVisiable defaults to false, so the quit icon stays hidden unless
            // quitIconVisiablity(true) was called.
            mIvDialogQuitIcon.setVisibility(View.GONE);
        }

        //Text颜色
        if(builder.titleTextColorId != 0){
            // Colour ints are colour resource ids resolved through getResources().getColor, not
            // ARGB values; 0 leaves the layout's colour in place.
            mTvDialogTitle.setTextColor(getResources().getColor(builder.titleTextColorId));
        }
        if(builder.contentTextColorId != 0){
            mTvDialogContent.setTextColor(getResources().getColor(builder.contentTextColorId));
        }
        if(builder.confirmTextColorId != 0){
            mTvDialogConfirm.setTextColor(getResources().getColor(builder.confirmTextColorId));
        }
        if(builder.cancelTextColorId != 0){
            mTvDialogCancel.setTextColor(getResources().getColor(builder.cancelTextColorId));
        }
        if(builder.secondBtnTextColorId != 0){
            mTvDialogSecondBtn.setTextColor(getResources().getColor(builder.secondBtnTextColorId));
        }
        if(builder.thirdBtnTextColorId != 0){
            mTvDialogThirdBtn.setTextColor(getResources().getColor(builder.thirdBtnTextColorId));
        }

        //Text大小
        if(builder.titleTextSizeId != 0){
            // getDimension already converts the dimension resource to pixels, so the size is
            // applied as COMPLEX_UNIT_PX to avoid scaling it twice: a 16sp resource on a screen
            // with text scale 2.0 yields 32.0 and is drawn at 32 px.
            mTvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.titleTextSizeId));
        }
        if(builder.contentTextSizeId != 0){
            mTvDialogContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.contentTextSizeId));
        }
        if(builder.confirmTextSizeId != 0){
            mTvDialogConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.confirmTextSizeId));
        }
        if(builder.cancelTextSizeId != 0){
            mTvDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.cancelTextSizeId));
        }
        if(builder.secondBtnTextSizeId != 0){
            mTvDialogSecondBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.secondBtnTextSizeId));
        }
        if(builder.thirdBtnTextSizeId != 0){
            mTvDialogThirdBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(builder.thirdBtnTextSizeId));
        }

        //弹窗背景颜色drawable
        if(builder.dialogBgColorId != 0){
            // The background colour is applied first and the drawable second, so a non-zero
            // drawable id replaces the colour when both are set.
            mRlDialogRoot.setBackgroundColor(getResources().getColor(builder.dialogBgColorId));
        }
        if(builder.dialogBgDrawableId != 0){
            mRlDialogRoot.setBackground(getResources().getDrawable(builder.dialogBgDrawableId));
        }

        //按钮背景color、drawable
        if(builder.confirmBtnBgColorId != 0){
            // Same colour-then-drawable order for the confirm and cancel buttons; the second and
            // third buttons have no background options.
            mTvDialogConfirm.setBackgroundColor(getResources().getColor(builder.confirmBtnBgColorId));
        }
        if(builder.confirmBtnBgDrawableId != 0){
            mTvDialogConfirm.setBackground(getResources().getDrawable(builder.confirmBtnBgDrawableId));
        }
        if(builder.cancelBtnBgColorId != 0){
            mTvDialogCancel.setBackgroundColor(getResources().getColor(builder.cancelBtnBgColorId));
        }
        if(builder.cancelBtnBgDrawableId != 0){
            mTvDialogCancel.setBackground(getResources().getDrawable(builder.cancelBtnBgDrawableId));
        }



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is dropped and the window background made transparent so only the layout's
        // own root background frames the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.custom_dialog, container);
        // Binding has to come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);

        // mBuilder is null for an instance made by the public constructor, and then only the raw
        // layout is shown.
        if (mBuilder != null){
            initView(mBuilder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing is skipped when the fragment has no dialog.
        if (dialog != null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Runs after super.onStart, which shows the dialog. Width is 85% of the display width
            // truncated to int, so a 1080-pixel-wide screen gives (int) 918.0 = 918 px; height
            // wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null again until the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * All five clickable views share this handler, and the binder attaches it to each of them in
     * bind.
     */
    @OnClick({R.id.tv_dialog_confirm, R.id.tv_dialog_cancel, R.id.tv_dialog_second_btn, R.id.tv_dialog_third_btn, R.id.iv_dialog_quit_icon})
    public void onViewClicked(View view) {
        // When AvoidDoubleClickUtil.isFastDoubleClick(500) returns true the whole click is
        // ignored, including the auto-dismiss step below.
        if(!AvoidDoubleClickUtil.isFastDoubleClick(500)){
            switch (view.getId()) {
                // Each button case calls its listener only when one was set; a missing listener
                // does not stop the dismiss that follows the switch.
                case R.id.tv_dialog_confirm:
                    if (mConfirmClickListener != null){
                        mConfirmClickListener.onConfirmClick();
                    }
                    break;
                case R.id.tv_dialog_cancel:
                    if (mCancelClickListener != null){
                        mCancelClickListener.onCancelClick();
                    }
                    break;
                case R.id.tv_dialog_second_btn:
                    if (mSecondBtnClickListener != null){
                        mSecondBtnClickListener.onSecondBtnClick();
                    }
                    break;
                case R.id.tv_dialog_third_btn:
                    if (mThirdBtnClickListener != null){
                        mThirdBtnClickListener.onThirdBtnClick();
                    }
                    break;
                case R.id.iv_dialog_quit_icon:
                    //取消时直接dismiss弹窗
                    if(isAdded()){
                        // The quit icon dismisses regardless of mClickAutoDismiss; isAdded() keeps
                        // a detached fragment from being dismissed, and dismissAllowingStateLoss
                        // does not throw when the activity state has already been saved.
                        dismissAllowingStateLoss();
                    }
                    break;
            }
            // Listeners run before this dismiss, so a callback still finds the dialog added; with
            // clickAutoDismiss(false) the buttons leave the dialog open and only the quit icon
            // closes it.
            if (mClickAutoDismiss && isAdded()){
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * One single-method callback per button, each set through its matching Builder setter.
     */
    public interface ConfirmClickListener{
        void onConfirmClick();
    }

    public interface CancelClickListener{
        void onCancelClick();
    }

    public interface SecondBtnClickListener{
        void onSecondBtnClick();
    }

    public interface ThirdBtnClickListener{
        void onThirdBtnClick();
    }

    /**
     * Collects the options that initView applies; each setter stores one value and returns this
     * for chaining, and build() hands this same object to the dialog. Int options are resource ids
     * whose default 0 means unset.
     */
    public static class Builder{
        /**
         * Text options come in id and String pairs; when both halves of a pair are set, initView
         * applies the String last so it is what appears.
         */
        private int titleId;
        private String title;
        private int contentId;
        private String content;
        private int confirmContentId;
        private String confirmContent;
        private int cancelContentId;
        private String cancelContent;
        private int secondBtnContentId;
        private String secondBtnContent;
        private int thirdBtnContentId;
        private String thirdBtnContent;
        private int imageSrcId;

        /**
         * Defaults to false, so the quit icon stays hidden unless requested.
         */
        private boolean quitIconVisiable;//退出按钮
        private int dialogBgColorId;//弹窗背景color
        private int confirmBtnBgColorId;//确认按钮color
        private int cancelBtnBgColorId;//取消按钮color
        private int dialogBgDrawableId;//弹窗背景drawable
        private int confirmBtnBgDrawableId;//确认按钮drawable
        private int cancelBtnBgDrawableId;//取消按钮drawable

        private int titleTextColorId;//标题颜色
        private int contentTextColorId;//内容颜色
        private int confirmTextColorId;//确认按钮颜色
        private int cancelTextColorId;//取消按钮颜色
        private int secondBtnTextColorId;//第二按钮颜色
        private int thirdBtnTextColorId;//第三按钮颜色

        private int titleTextSizeId;//标题大小
        private int contentTextSizeId;//内容大小
        private int confirmTextSizeId;//确认按钮大小
        private int cancelTextSizeId;//取消按钮大小
        private int secondBtnTextSizeId;//第二按钮大小
        private int thirdBtnTextSizeId;//第三按钮大小

        /**
         * Copied by initView; when true, a click on any of the four buttons closes the dialog
         * after its listener runs.
         */
        private boolean clickAutoDismiss = true; //点击按钮后自动关闭弹窗
        /**
         * Passed to setCancelable in initView.
         */
        private boolean cancelable = true;//是否可取消

        /**
         * Any listener may stay null; onViewClicked checks each one before calling it.
         */
        private ConfirmClickListener confirmClickListener;
        private CancelClickListener cancelClickListener;
        private SecondBtnClickListener secondBtnClickListener;
        private ThirdBtnClickListener thirdBtnClickListener;


        public Builder(){
        }

        /**
         * The int overloads expect a string resource id, while the String overloads take the text
         * itself.
         */
        public Builder title(int titleId){
            this.titleId = titleId;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }
        public Builder content(int contentId){
            this.contentId = contentId;
            return this;
        }
        public Builder content(String content){
            this.content = content;
            return this;
        }
        public Builder confirmContent(int contentId){
            this.confirmContentId = contentId;
            return this;
        }
        public Builder confirmContent(String confirmContent){
            this.confirmContent = confirmContent;
            return this;
        }

        public Builder cancelContent(int cancelContentId){
            this.cancelContentId = cancelContentId;
            return this;
        }
        public Builder cancelContent(String cancelContent){
            this.cancelContent = cancelContent;
            return this;
        }

        public Builder secondBtnContent(int contentId){
            this.secondBtnContentId = contentId;
            return this;
        }
        public Builder secondBtnContent(String secondBtnContent){
            this.secondBtnContent = secondBtnContent;
            return this;
        }

        public Builder thirdBtnContent(int contentId){
            this.thirdBtnContentId = contentId;
            return this;
        }
        public Builder thirdBtnContent(String thirdBtnContent){
            this.thirdBtnContent = thirdBtnContent;
            return this;
        }

        /**
         * A drawable resource id; a non-zero value also shows the top strip and second spacer, and
         * hides the quit icon unless quitIconVisiablity(true) is also set.
         */
        public Builder imageSrc(int imageSrcId){
            this.imageSrcId = imageSrcId;
            return this;
        }

        public Builder cancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public Builder clickAutoDismiss(boolean clickAutoDismiss){
            this.clickAutoDismiss = clickAutoDismiss;
            return this;
        }

        public Builder quitIconVisiablity(boolean quitIconVisiable){
            this.quitIconVisiable = quitIconVisiable;
            return this;
        }

        /**
         * Colour setters take colour resource ids; for the same view a drawable id set through the
         * matching drawable setter takes precedence over the colour.
         */
        public Builder dialogBgColor(int dialogBgColorId){
            this.dialogBgColorId = dialogBgColorId;
            return this;
        }

        public Builder confirmBtnBgColor(int confirmBtnBgColorId){
            this.confirmBtnBgColorId = confirmBtnBgColorId;
            return this;
        }

        public Builder cancelBtnBgColor(int cancelBtnBgColorId){
            this.cancelBtnBgColorId = cancelBtnBgColorId;
            return this;
        }

        public Builder dialogBgDrawable(int dialogBgDrawableId){
            this.dialogBgDrawableId = dialogBgDrawableId;
            return this;
        }

        public Builder confirmBtnBgDrawable(int confirmBtnBgDrawableId){
            this.confirmBtnBgDrawableId = confirmBtnBgDrawableId;
            return this;
        }

        public Builder cancelBtnBgDrawable(int cancelBtnBgDrawableId){
            this.cancelBtnBgDrawableId = cancelBtnBgDrawableId;
            return this;
        }

        public Builder titleTextColor(int titleTextColorId){
            this.titleTextColorId = titleTextColorId;
            return this;
        }

        public Builder contentTextColor(int contentTextColorId){
            this.contentTextColorId = contentTextColorId;
            return this;
        }

        public Builder confirmTextColor(int confirmTextColorId){
            this.confirmTextColorId = confirmTextColorId;
            return this;
        }

        public Builder cancelTextColor(int cancelTextColorId){
            this.cancelTextColorId = cancelTextColorId;
            return this;
        }

        public Builder secondBtnTextColor(int secondBtnTextColorId){
            this.secondBtnTextColorId = secondBtnTextColorId;
            return this;
        }

        public Builder thirdBtnTextColor(int thirdBtnTextColorId){
            this.thirdBtnTextColorId = thirdBtnTextColorId;
            return this;
        }

        /**
         * Size setters take dimension resource ids, which initView converts to pixels with
         * getDimension.
         */
        public Builder titleTextSize(int titleTextSizeId){
            this.titleTextSizeId = titleTextSizeId;
            return this;
        }

        public Builder contentTextSize(int contentTextSizeId){
            this.contentTextSizeId = contentTextSizeId;
            return this;
        }

        public Builder confirmTextSize(int confirmTextSizeId){
            this.confirmTextSizeId = confirmTextSizeId;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSizeId){
            this.cancelTextSizeId = cancelTextSizeId;
            return this;
        }

        public Builder secondBtnTextSize(int secondBtnTextSizeId){
            this.secondBtnTextSizeId = secondBtnTextSizeId;
            return this;
        }

        public Builder thirdBtnTextSize(int thirdBtnTextSizeId){
            this.thirdBtnTextSizeId = thirdBtnTextSizeId;
            return this;
        }

        public Builder setOnConfirmListener(ConfirmClickListener confirmClickListener){
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setOnCancelListener(CancelClickListener cancelClickListener){
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setOnSecondBtnClickListener(SecondBtnClickListener secondBtnClickListener){
            this.secondBtnClickListener = secondBtnClickListener;
            return this;
        }

        public Builder setOnThridBtnListener(ThirdBtnClickListener thridBtnClickListener){
            this.thirdBtnClickListener = thridBtnClickListener;
            return this;
        }

        /**
         * Returns a new dialog holding this Builder; calling build() twice gives both dialogs the
         * same Builder, so later changes reach any of them whose view has not yet been created.
         */
        public CustomDialog build(){
            return new CustomDialog(this);
        }
    }

}
