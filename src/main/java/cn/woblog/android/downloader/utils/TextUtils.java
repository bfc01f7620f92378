package cn.woblog.android.downloader.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextUtils {

    /** Draws the text of the view underlined. */
    public static void underLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
