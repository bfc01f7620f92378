/*
 * Shows one answer option of an exam item and keeps its look in step with an ExamLib answer
 * record. Each constructor inflates the option row and binds its four child views, then setData
 * fills the letter label and the HTML option text. The status methods swap the background drawable
 * and record a code in status. changeSkin replays that code to restore the same look after a theme
 * switch, then applies a new font size. Selection changes are written to ExamLib only after
 * setData has supplied a non-null ExamLib.
 */
package com.draremex.yijian.exam.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.view.RenriRel.TiikuDataView;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 梯库的选项view
 */
public class ItemOptionViewForLib extends LinearLayout {
	private String optionName;

	/**
	 * 选中
	 */
	private boolean isSelect;
	/**
	 * 是否排除本项
	 */
	private boolean isExclude;
	
	/**
	 * 1 choice, 2 normal, 3 selected, 4 right, 5 error, 6 long click
	 */
	private int status;

	@Bind(R.id.tv_option_icon)
	TextView tvOptionIcon;
	@Bind(R.id.tv_option_content)
	TiikuDataView tvOptionContent;

	@Bind(R.id.ll_option_item_bg)
	RelativeLayout llOptionItemBg;

	@Bind(R.id.iv_right)
	ImageView ivRight;

	private ExamLib examLib;
	
	private boolean isSingle;
	
	/**
	 * Field initializers run after the LinearLayout constructor, so getContext() already returns
	 * the context here.
	 */
	SpUtil spUtils = SpUtil.getInstance(getContext());
	
	
	public ItemOptionViewForLib(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public ItemOptionViewForLib(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ItemOptionViewForLib(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ItemOptionViewForLib(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		init();
	}

	private void init() {
		View view = View.inflate(getContext(), R.layout.item_exam_option, null);
		ButterKnife.bind(this, view);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		addView(view, params);
	}

	public void setData(ExamLib examLib, ExamLib.ExamOptionVosEntity op, boolean isSingle) {
		this.examLib = examLib;
		this.isSingle = isSingle;
		optionName = op.optionName;
		tvOptionIcon.setText(optionName);
		// Images in the option text are capped at a third of the screen width, e.g. 1080 px gives
		// 360 px; this must come before setText because the image getter reads the limit when the
		// text is parsed.
		tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(mContext)/3);
		tvOptionContent.setImageClickable(true);
		tvOptionContent.setText(op.optionContent);
        // LinkMovementMethod lets clickable spans in the parsed HTML react to touches.
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void normalStatus() {
		status = 2;
		llOptionItemBg.setBackgroundResource(R.drawable.exam_option_normal_corner);
		isSelect = false;
	}

	/**
	 * 删除选中时的处理
	 */
	public void removeChoice() {
		if (examLib != null) {
			examLib.removeUserChoice(optionName);
			
			// Deselecting also clears the gray mark that showLongClickStatus adds, so the option
			// returns to a plain state in ExamLib.
			examLib.removeGrayOption(optionName);
		}
	}
	
	
	public boolean isSelect() {
		return isSelect;
	}

	public boolean isExclude() {
		return isExclude;
	}

	public void setIsExclude(boolean isExclude) {
		this.isExclude = isExclude;
	}
	
	/**
	 * Toggles selection: a selected option goes back to normal and is removed from the user's
	 * choices, otherwise it is selected and added.
	 */
	public void changeStatus() {
		if (isSelect) {
			normalStatus();
			removeChoice();
		} else {
			selectStatus();
		}
	}

	private void selectStatus() {
		status = 3;
		setSelectStatus();
		if (examLib != null) {
			examLib.addUserChoice(optionName);
		}
	}
	
	/**
	 * Only changeSkin uses this, so redrawing a selected option does not add it to ExamLib's user
	 * choices a second time.
	 */
	private void selectStatusChangeSkin() {
		status = 3;
		setSelectStatus();
	}
	
	private void setSelectStatus() {
		llOptionItemBg
				.setBackgroundResource(R.drawable.exam_option_select_corner);
		isSelect = true;
	}

	public void showErrorStatus() {
		status = 5;
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.exam_error);
		llOptionItemBg
				.setBackgroundResource(R.drawable.exam_option_error_corner);
	}

	public void showRightStatus() {
		status = 4;
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.exam_right);
		llOptionItemBg
				.setBackgroundResource(R.drawable.exam_option_right_corner);
	}

	public void showChoiceStatus(){
		isSelect = true;
		status = 1;
		llOptionItemBg
		.setBackgroundResource(R.drawable.exam_option_select_corner);
		// The event is posted on every call, including when changeSkin replays status 1.
		EventBus.getDefault().post("refresh_anayles");
	}
	
	public void showLongClickStatus() {
		status = 6;
		llOptionItemBg
				.setBackgroundResource(R.drawable.exam_option_long_select_corner);
		if (examLib != null) {
			examLib.addGrayOption(optionName);
		}
	}

	public void changeSkin(boolean isNight, int fontSize) {
		// Status 0 is the field's initial value before any status method has run, and it is drawn
		// as normal. Every other code calls the method that set it, so the ExamLib update in
		// showLongClickStatus and the event in showChoiceStatus happen again.
		switch (status) {
		case 0:
		case 2:
			normalStatus();
			break;
			
		case 3:
			selectStatusChangeSkin();
			break;
			
		case 4:
			showRightStatus();
			break;
			
		case 5:
			showErrorStatus();
			break;
			
		case 6:
			showLongClickStatus();
			break;
			
		case 1:
			showChoiceStatus();
			break;

		default:
			break;
		}
		
		// fontSize is applied in raw pixels, so the caller must pass an already scaled size.
		tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	public String getOptionName() {
		return optionName;
	}

	private Context mContext;
}
