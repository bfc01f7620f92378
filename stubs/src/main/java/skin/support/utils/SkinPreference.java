// Stand-in for skin-support (not served by any registry): the saved skin name, obfuscated names kept as called.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {

    private static final String KEY = "skin-name";
    private static SkinPreference instance;
    private SharedPreferences prefs;
    private String skinName = "";

    public static synchronized void init(Context context) {
        a().prefs = context.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }

    /** getInstance() */
    public static synchronized SkinPreference a() {
        // Created on first call, so this works before init; the library's getInstance gives null
        // until init.
        if (instance == null) {
            instance = new SkinPreference();
        }
        return instance;
    }

    /** getSkinName() */
    public String b() {
        return prefs != null ? prefs.getString(KEY, "") : skinName;
    }

    public void setSkinName(String name) {
        skinName = name == null ? "" : name;
        if (prefs != null) {
            prefs.edit().putString(KEY, skinName).apply();
        }
    }
}
