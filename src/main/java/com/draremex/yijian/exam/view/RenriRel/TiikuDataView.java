/*
 * Text view that renders HTML with embedded images and follows skin changes. setText(String)
 * repairs common quote mistakes in the markup and picks an image getter for the chosen source,
 * HTTP unless set otherwise. It passes that getter to Html.fromHtml and shows the resulting
 * Spanned. The image source, maximum image width, clickable-image and isNotChange settings are
 * read only at that moment, so they must be set before setText. The overridden setters pass
 * resource changes to the background and text helpers, and applySkin calls both helpers.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import com.draremex.yijian.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class TiikuDataView extends AppCompatTextView implements SkinCompatSupportable {

	private boolean isNotChange = false;
	
    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    private SkinCompatTextHelper mTextHelper;
    
	public enum IMAGE_SOURCE {SDCARD, ASSERT, HTTP, RES}
	
	private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;
	
	private int maxImageWidth = 100;
	
	private String content = null;
	
	private Spanned spanned;
	
	private String path;

    public TiikuDataView(Context context) {
        this(context, null);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.a(attrs, defStyleAttr);

        mTextHelper = SkinCompatTextHelper.a(this);
        mTextHelper.a(attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        // The first attribute of the TextImageView styleable is kept as path and given to the HTTP
        // image getter, which uses it to choose the download folder.
        path = a.getString(0);
        a.recycle();
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.a();
        }
        if (mTextHelper != null) {
            mTextHelper.a();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The null checks cover overrides reached while the superclass constructor runs, before
        // the helper fields are assigned.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.a(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (mTextHelper != null) {
            mTextHelper.a(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (mTextHelper != null) {
            mTextHelper.a(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (mTextHelper != null) {
            mTextHelper.b(left, top, right, bottom);
        }
    }

    
	public void setImageSource(IMAGE_SOURCE source) {
		this.source = source;
	}
    
    private boolean img = false;
	public void setImageClickable(boolean canClick) {
		this.img = canClick;
	}

    public void setMaxImageWidth(int maxImageWidth){
    	this.maxImageWidth = maxImageWidth;
    }
	
	public void setIsNotChange(boolean isNotChange) {
		this.isNotChange = isNotChange;
	}
	
	public void reloadData(){
		// Re-parses the last string given to setText, e.g. after a width or source change; null or
		// empty content is skipped.
		if (content != null && !content.equals("")){
			setText(content);
		}
	}
	
	public void setText(String content){
		// The raw string is stored before cleanup, so reloadData runs the same cleanup again.
		this.content = content;
		if (content != null){
			// Typographic quotes after png or src=, an unquoted src=i, a full-width dot before png
			// and a missing quote before the closing '/' are rewritten as plain ASCII markup that
			// Html.fromHtml can read.
			content = content.replaceAll("png”", "png\"").replaceAll("src=“", "src=\"")
					.replaceAll("src=i", "src=\"i").replace("．png", ".png").replace(".png/", ".png\"/");

			if (isNotChange){
				// With isNotChange each img tag starts on a new line.
				content = content.replace("<img", "\n<img");
			}
			
			BaseImageGetter imageGetter = null;
			switch (source) {
			case SDCARD:
				imageGetter = new ImageGetterFromSDCard(getContext());
				break;
			case ASSERT:
				// Asset images are looked up under an images folder, so src="image... becomes
				// src="images/image....
				content = content.replace("src=\"image", "src=\"images/image");
				imageGetter = new ImageGetterFromAssets(getContext());
				break;
			case HTTP:
				imageGetter = new ImageGetterFromHTTP(getContext(), this, path);
				break;
			case RES:
				imageGetter = new ImageGetterFromRes(getContext(), this);
				break;
			default:
				break;
			}
			imageGetter.setMaxImageWidth(maxImageWidth);
			imageGetter.setIsNotChange(isNotChange);
			try {
				if (img) {
					// A MyTagHandler is passed only when images are clickable; Html.fromHtml
					// consults it for tags it does not handle itself.
					spanned = Html.fromHtml(content, imageGetter, new MyTagHandler(getContext()));
				} else {
					spanned = Html.fromHtml(content, imageGetter, null);
				}
				
				// This calls the CharSequence overload, not this method again, since spanned is
				// not a String; a parsing error is printed and leaves the previous text shown.
				setText(spanned);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
