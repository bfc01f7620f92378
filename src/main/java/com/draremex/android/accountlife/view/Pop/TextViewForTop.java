package com.draremex.android.accountlife.view.Pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewForTop extends TextView {

	public TextViewForTop(final Context context) {
		super(context);
	}

	public TextViewForTop(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewForTop(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shifts the canvas so that a top drawable plus one fixed character sits centred along the
	 * view's height. Example: height 200, text 40, drawable 60, padding 10 gives body 110 and an
	 * offset of 45.
	 */
	@Override
	protected void onDraw(final Canvas canvas) {
		final Drawable[] drawables = getCompoundDrawables();

		if (drawables != null) {
			// getCompoundDrawables() returns left, top, right, bottom, so index 1 is the top
			// drawable.
			final Drawable topDrawable = drawables[1];

			if (topDrawable != null) {
				final String text = "题";
				final float textWidth = this.getPaint().measureText(text);
				final int drawablePadding = this.getCompoundDrawablePadding();
				final int drawableHeight = topDrawable.getIntrinsicHeight();
				final float bodyHeight = textWidth + drawableHeight
						+ drawablePadding;
				// The offset is negative when the body is larger than the height.
				canvas.translate(0, (this.getHeight() - bodyHeight) / 2);

			}
		}

		super.onDraw(canvas);
	}

}
