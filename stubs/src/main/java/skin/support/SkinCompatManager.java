// Stand-in for skin-support (not served by any registry): obfuscated names kept as called; records the chosen skin name and applies no resources.
package skin.support;

import android.content.Context;

import skin.support.utils.SkinPreference;

public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager instance;

    /** init(context) */
    public static synchronized SkinCompatManager a(Context context) {
        SkinPreference.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return a();
    }

    /** getInstance() */
    public static synchronized SkinCompatManager a() {
        if (instance == null) {
            instance = new SkinCompatManager();
        }
        return instance;
    }

    /** loadSkin(): keeps the saved skin. */
    public void f() {
    }

    /** loadSkin(name, listener): saves the name ("" is the default skin) and reports success. */
    public void a(String skinName, SkinLoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        SkinPreference.a().setSkinName(skinName);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
