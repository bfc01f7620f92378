/*
 * Draws six outlined boxes across the view's width with one entered digit centred in each.
 * super.onDraw is not called, so the normal EditText text does not appear. Input is limited to
 * numbers and six characters, and the cursor is hidden.
 */
package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Digit field for an SMS code, drawn as one box per digit.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(2f);
        // The text colour is copied once here, so the digits keep the colour in effect at
        // construction.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Each box is a sixth of the width, inset by 4 px on every side. With a width of 600, box
        // 2 spans 204 to 296 and its digit is centred at x 250.
        float box = width / (float) LENGTH;
        textPaint.setTextSize(getTextSize());
        CharSequence text = getText();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + 4, 4, (i + 1) * box - 4, height - 4, boxPaint);
            if (text != null && i < text.length()) {
                // Subtracting half of descent plus ascent, which sum to a negative number, moves
                // the baseline down so the glyphs sit vertically centred.
                float y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), i * box + box / 2f, y, textPaint);
            }
        }
    }
}
