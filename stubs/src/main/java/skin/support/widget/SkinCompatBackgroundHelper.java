// Stand-in for skin-support (not served by any registry): background skin helper, obfuscated names kept as called; applies nothing.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

public class SkinCompatBackgroundHelper {

    public SkinCompatBackgroundHelper(View view) {
    }

    /** loadFromAttributes */
    public void a(AttributeSet attrs, int defStyleAttr) {
    }

    /** applySkin */
    public void a() {
    }

    /** onSetBackgroundResource */
    public void a(int resId) {
    }
}
