// Stand-in for the Gensee SDK (not served by any registry): receives the emoticon picked in the chat panel.
package com.gensee.adapter;

import android.graphics.drawable.Drawable;

public interface SelectAvatarInterface {
    void selectAvatar(String sAvatar, Drawable drawable);
}
