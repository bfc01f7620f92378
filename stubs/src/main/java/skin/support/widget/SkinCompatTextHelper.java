// Stand-in for skin-support (not served by any registry): text skin helper, obfuscated names kept as called; applies nothing.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCompatTextHelper {

    /** create */
    public static SkinCompatTextHelper a(TextView view) {
        return new SkinCompatTextHelper();
    }

    /** loadFromAttributes */
    public void a(AttributeSet attrs, int defStyleAttr) {
    }

    /** applySkin */
    public void a() {
    }

    /** onSetTextAppearance */
    public void a(Context context, int resId) {
    }

    /** onSetCompoundDrawablesRelativeWithIntrinsicBounds */
    public void a(int start, int top, int end, int bottom) {
    }

    /** onSetCompoundDrawablesWithIntrinsicBounds */
    public void b(int left, int top, int right, int bottom) {
    }
}
