/*
 * Fills each download row with the entity's subject and percentage and gives the row's delete and
 * stop buttons that entity as their tag. Both buttons share the one listener passed in at
 * construction. That listener receives the tapped view, so it finds the entity through getTag.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.gensee.download.VodDownLoadEntity;

/**
 * Rows of the live downloads: subject and percent; the row's buttons carry their entity as tag and
 * report to the given click listener.
 */
public class LiveDownloadAdapter extends CustomBaseAdapter<VodDownLoadEntity> {

    private View.OnClickListener listener;

    public LiveDownloadAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept, so the views below are looked up on every bind.
            convertView = inflater.inflate(R.layout.item_live_download_2, null);
        }
        VodDownLoadEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.downloadcontextid)).setText(entity.getVodSubject() + " ");
        ((TextView) convertView.findViewById(R.id.downloadprogressitem)).setText(entity.getnPercent() + "%");
        // A percentage of 45 shows as "45%".
        View delete = convertView.findViewById(R.id.deleteDownload);
        View stop = convertView.findViewById(R.id.stopdownload);
        // Tags and listeners are set on every bind, since a recycled row would otherwise still
        // carry the entity of the row it showed before.
        delete.setTag(entity);
        stop.setTag(entity);
        delete.setOnClickListener(listener);
        stop.setOnClickListener(listener);
        return convertView;
    }
}
