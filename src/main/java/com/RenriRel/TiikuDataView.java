package com.RenriRel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for question text in html: img tags become pictures through one of the image getters,
 * and with setImageClickable(true) a tapped picture opens full screen (MyTagHandler).
 */
public class TiikuDataView extends TextView {

	public enum IMAGE_SOURCE {SDCARD, ASSERT, HTTP, RES}

	private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;
	private boolean isNotChange = false;
	private boolean img = false;
	private int maxImageWidth = 100;
	private String content = null;

	public TiikuDataView(Context context) {
		super(context);
	}

	public TiikuDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TiikuDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageSource(IMAGE_SOURCE source) {
		this.source = source;
	}

	public void setImageClickable(boolean canClick) {
		this.img = canClick;
	}

	public void setMaxImageWidth(int maxImageWidth) {
		this.maxImageWidth = maxImageWidth;
	}

	public void setIsNotChange(boolean isNotChange) {
		this.isNotChange = isNotChange;
	}

	/**
	 * Renders the stored raw content again, e.g. after changing the image source or width.
	 */
	public void reloadData() {
		if (content != null && !content.equals("")) {
			setText(content);
		}
	}

	/**
	 * Parses content as html. This String overload differs from TextView.setText(CharSequence),
	 * which receives the parsed Spanned.
	 */
	public void setText(String content) {
		this.content = content;
		if (content == null) {
			return;
		}
		// Repairs malformed img markup: curly quotes around src, an unquoted src, a full-width dot.
		content = content.replaceAll("png”", "png\"").replaceAll("src=“", "src=\"")
				.replaceAll("src=i", "src=\"i").replace("．png", ".png").replace(".png/", ".png\"/");
		if (isNotChange) {
			// Starts each image on its own line.
			content = content.replace("<img", "\n<img");
		}
		BaseImageGetter imageGetter;
		switch (source) {
		case SDCARD:
			imageGetter = new ImageGetterFromSDCard(getContext());
			break;
		case ASSERT:
			content = content.replace("src=\"image", "src=\"images/image");
			imageGetter = new ImageGetterFromAssets(getContext());
			break;
		case RES:
			imageGetter = new ImageGetterFromRes(getContext(), this);
			break;
		default:
			imageGetter = new ImageGetterFromHTTP(getContext(), this);
			break;
		}
		// Set before fromHtml, which asks the getter for each img tag while parsing.
		imageGetter.setMaxImageWidth(maxImageWidth);
		imageGetter.setIsNotChange(isNotChange);
		try {
			Spanned spanned;
			if (img) {
				spanned = Html.fromHtml(content, imageGetter, new MyTagHandler(getContext()));
			} else {
				spanned = Html.fromHtml(content, imageGetter, null);
			}
			setText(spanned);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
