// Stand-in for the Gensee SDK (not served by any registry): base grid adapter of the emoticon pages.
package com.gensee.adapter;

import android.widget.BaseAdapter;

public abstract class AbsGridViewAvatarAdapter extends BaseAdapter {
}
