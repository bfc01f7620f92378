/*
 * Horizontal title bar inflated from a layout. It has a left image and left text, a clickable
 * centre holding the title and an arrow, a right text, a right image, a settings image, a more
 * image and an unread dot. onClick routes each tap to one method of a single OnTitleListener. Each
 * show*Title method calls show, which hides the seven optional parts and then shows the named
 * ones, so each call replaces the previous arrangement. The title and the dot are left untouched
 * by show.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

/**
 * 统一标题栏: left image (back) and left text, the title with an optional drop-down arrow,
 * a right text button, a right image and two more images. The show*Title methods pick which
 * of them a kind of screen shows.
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    /** State of the drop-down list the title arrow belongs to. */
    public enum LIST_STATU {
        /**
         * arrowStatus starts at LIST_CLOSED, but the arrow keeps the image the layout gives it
         * until setArrowStatus is called.
         */
        LIST_OPEN, LIST_CLOSED
    }

    /**
     * For onCenterTitleClick the tap target is the whole centre view, not the title text alone.
     */
    public interface OnTitleListener {
        void onCenterTitleClick();

        void onLeftButtonClick();

        void onRightButtonClick();

        void onLeftImageClick();

        void onRightImageClick();

        void onRightMoreSettingClick();

        void onRightMoreClick();
    }

    private ImageView ivLeft;
    private TextView tvLeft;
    private View center;
    private TextView tvTitle;
    private ImageView ivArrow;
    private TextView tvRight;
    private ImageView ivRight;
    private ImageView ivMoreSetting;
        private ImageView ivMore;
    /**
     * show leaves the unread dot alone, so it keeps its visibility across the show*Title calls.
     */
    private View point;
    private OnTitleListener listener;
    private LIST_STATU arrowStatus = LIST_STATU.LIST_CLOSED;

    public TitleBar(Context context) {
        // With null attributes, the title and right text stay as the layout sets them.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.title_bar_bg);
        // Inflated with attachToRoot true, so the layout's views become children of this bar and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        ivLeft = (ImageView) findViewById(R.id.title_bar_left_image);
        tvLeft = (TextView) findViewById(R.id.title_bar_left_button);
        center = findViewById(R.id.title_bar_center);
        tvTitle = (TextView) findViewById(R.id.title_bar_title);
        ivArrow = (ImageView) findViewById(R.id.title_bar_arrow);
        tvRight = (TextView) findViewById(R.id.title_bar_right_button);
        ivRight = (ImageView) findViewById(R.id.title_bar_right_image);
        ivMoreSetting = (ImageView) findViewById(R.id.title_bar_more_setting);
                ivMore = (ImageView) findViewById(R.id.title_bar_more);
        point = findViewById(R.id.title_bar_point);
        // The more and settings images start with platform menu icons; setMoreSettingButton can
        // replace the settings one.
        ivMore.setImageResource(android.R.drawable.ic_menu_more);
        ivMoreSetting.setImageResource(android.R.drawable.ic_menu_preferences);
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        center.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);
                ivMoreSetting.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        if (attrs != null) {
            // tbTitle and tbRightText from XML fill the title and the right text. An absent
            // attribute makes getString return null, which leaves that text empty.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            tvTitle.setText(a.getString(R.styleable.TitleBar_tbTitle));
            tvRight.setText(a.getString(R.styleable.TitleBar_tbRightText));
            // recycle hands the TypedArray back to the platform, so it must not be read after
            // this.
            a.recycle();
        }
    }

    public void setOnTitleListener(OnTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before setOnTitleListener is called, or after it is given null, are dropped.
        if (listener == null) {
            return;
        }
        // Views are matched by identity, so each of the seven click targets maps to exactly one
        // callback.
        if (v == ivLeft) {
            listener.onLeftImageClick();
        } else if (v == tvLeft) {
            listener.onLeftButtonClick();
        } else if (v == center) {
            listener.onCenterTitleClick();
        } else if (v == tvRight) {
            listener.onRightButtonClick();
        } else if (v == ivRight) {
            listener.onRightImageClick();
        } else if (v == ivMoreSetting) {
            listener.onRightMoreSettingClick();
        } else if (v == ivMore) {
            listener.onRightMoreClick();
        }
    }

    private void show(View... views) {
        // The centre and the title are not in this list, so every arrangement keeps the title;
        // GONE frees the space of the hidden parts.
        View[] all = {ivLeft, tvLeft, ivArrow, tvRight, ivRight, ivMoreSetting, ivMore};
        for (View view : all) {
            view.setVisibility(GONE);
        }
        // The named parts are shown only after all are hidden, so a named part ends up visible
        // whatever its earlier state.
        for (View view : views) {
            view.setVisibility(VISIBLE);
        }
    }

    // ---- kinds of title ----

    /** Back and title. */
    public void showSettingTitle() {
        show(ivLeft);
    }

    /** Title and a right button; no way back. */
    public void showCityTitle() {
        show(tvRight);
    }

    /** Back, title and a right button. */
    public void showMessageTitle() {
        show(ivLeft, tvRight);
    }

    /** Left image (menu), title and a right button. */
    public void showStudyTitle() {
        show(ivLeft, tvRight);
    }

    /** Back and a title that opens a list. */
    public void showCollectiontitle() {
        show(ivLeft, ivArrow);
    }

    /**
     * Same arrangement as showCollectiontitle: the left image and the arrow.
     */
    public void showSelectCategoryTitle() {
        show(ivLeft, ivArrow);
    }

    /** A title that opens a list, no back. */
    public void showVideoListitle() {
        show(ivArrow);
    }

    /** Back, title and a right image. */
    public void showKnowledPointtitle() {
        show(ivLeft, ivRight);
    }

    /**
     * Same arrangement as showKnowledPointtitle: the left and right images.
     */
    public void showBuDingxiangTitle() {
        show(ivLeft, ivRight);
    }

    public void showLiveNoticeTitle() {
        show(ivLeft);
    }

    public void showScoreTitle() {
        show(ivLeft, tvRight);
    }

    /** Title, a right button and the more image. */
    public void showMenormalTitle() {
        show(tvRight, ivMore);
    }

    /**
     * Shows the left and right images and hides the rest, like showKnowledPointtitle.
     */
    public void setshicao() {
        show(ivLeft, ivRight);
    }

    /** Title with the live-notice image. */
    public void showLiveTitle() {
        show(ivRight);
    }

    /** The dot on the more image telling of unread messages. */
    public void showMessagePoint() {
        point.setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the dot takes no space.
     */
    public void hiddenMessagePoint() {
        point.setVisibility(GONE);
    }

    // ---- single parts ----

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public String getTitle() {
        // Returns the title text as shown; with no title set this is an empty string.
        return tvTitle.getText().toString();
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setbackcolor(int color) {
        setBackgroundColor(color);
    }

    public void showLeft() {
        ivLeft.setVisibility(VISIBLE);
    }

    public void hiddenLeft() {
        // Hides both left parts, while showLeft brings back only the image.
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(GONE);
    }

    public void setLeftImageButton(int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(VISIBLE);
    }

    public void setLeftButtonText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(VISIBLE);
    }

    public void hiddenArrow() {
        ivArrow.setVisibility(GONE);
    }

    public void showArrow() {
        ivArrow.setVisibility(VISIBLE);
    }

    public void setArrowStatus(LIST_STATU status) {
        arrowStatus = status;
        // Any status other than LIST_OPEN, null included, shows the down image; the arrow's
        // visibility is not changed here.
        ivArrow.setImageResource(status == LIST_STATU.LIST_OPEN ? R.drawable.arrow_up : R.drawable.arrow_down);
    }

    public boolean isOpen() {
        return arrowStatus == LIST_STATU.LIST_OPEN;
    }

    public void setRightButtonText(int resId) {
        // Setting the text also shows the right text, undoing an earlier hideright or show call.
        tvRight.setText(resId);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightButtonText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void showRightButton() {
        tvRight.setVisibility(VISIBLE);
    }

    public void showRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void hideright() {
        tvRight.setVisibility(GONE);
    }

    public void setRightImageButton(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void showRightImageButton() {
        ivRight.setVisibility(VISIBLE);
    }

    public void hiddenRightImageButton() {
        ivRight.setVisibility(GONE);
    }

    public void setMoreSettingButton(int resId) {
        // Also shows the settings image, which no show*Title arrangement makes visible.
        ivMoreSetting.setImageResource(resId);
        ivMoreSetting.setVisibility(VISIBLE);
    }
}
