// Stand-in for the Gensee SDK (not served by any registry): chat input; emoticons are inserted as their text.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getChatText() {
        return getText().toString();
    }

    public String getRichText() {
        return getText().toString();
    }

    /** Inserts the emoticon's text at the cursor. */
    public void insertAvatar(String avatar, int index) {
        getText().insert(Math.max(getSelectionStart(), 0), avatar);
    }
}
