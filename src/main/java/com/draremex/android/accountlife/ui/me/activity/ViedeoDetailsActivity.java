/*
 * Shows the completed video downloads of one category, chosen by the "selectCategory" extra, as a
 * grouped list whose groups stay expanded, and opens a player for a tapped item. loadDownloads
 * rebuilds the list from the download database in initData, in onResume and after each deletion
 * reported through the listener. The title bar's right button switches between normal and edit
 * mode, showing a bottom bar whose select-all and delete actions go to the adapter. downloadGroups
 * is shared by loadDownloads and onChildClick, so click positions index the list last handed to
 * the adapter.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.VideoDetailsAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.DownloadGroup;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.transaction.listener.DeleteSelectionListener;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViedeoDetailsActivity extends BaseTitleActivity  implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,DeleteSelectionListener  {

    @Bind(R.id.iv_download_more)
    ImageView ivDownloadMore;
    @Bind(R.id.elv)
    ExpandableListView elv;
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.ll_to_download)
    LinearLayout llToDownload;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.check_all)
    TextView checkAll;
    @Bind(R.id.delete_all)
    TextView deleteAll;
    /**
     * Holds the filtered list last passed to the adapter, and onChildClick indexes it with the
     * list's group and child positions.
     */
    private List<DownloadGroup> downloadGroups;
    /**
     * Stored as the raw extra string, and every load parses it with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException.
     */
    String category;
    private VideoDetailsAdapter adapter;
    private DBController dbController;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showMessageTitle();

         // With no extras, or no such key, this line or the equals call below throws
         // NullPointerException.
         category = getIntent().getExtras().getString("selectCategory");
        // Only "0", "1" and "2" set a title, so any other value leaves the title as it was, while
        // the right button still gets the edit text.
        if (category.equals("0")) {
                tb.setTitle("会计基础");
            } else
          if (category.equals("1")) {
                tb.setTitle("会计电算化");
            }else
          if (category.equals("2")){
                tb.setTitle("财经法规");
            }
            tb.setRightButtonText(R.string.vote_edit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDownloads(Integer.parseInt(category));
    }

    @Override
    protected void initData() {
        super.initData();
        dbController = DBController.getInstance(this);
        adapter = new VideoDetailsAdapter(this);
        adapter.setNormalMode(true);
        adapter.setListener(this);
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);

        // The list is loaded here and again in onResume, and each load replaces the adapter's data
        // with a fresh query.
        loadDownloads(Integer.parseInt(category));

        elv.setOnGroupClickListener(this);
        elv.setOnChildClickListener(this);



    }


    @OnClick(R.id.check_all)
    public void check_all(View view){
        adapter.selectAll();
    }
    @OnClick(R.id.delete_all)
        public void delete_all(View view){
            adapter.deleteSelected();
        }


    private void loadDownloads(int category) {

        downloadGroups =  dbController.queryDownDownloadComplete(category);
        // Drop groups without completed downloads
        for (int i = 0; i <downloadGroups.size() ; i++) {
            if (downloadGroups.get(i).getDatas().size()==0){
                downloadGroups.remove(i);
                i--;
            }
        }

        adapter.setData(downloadGroups);
        // Each reload expands all groups again, by their index in the new filtered list.
        for (int i = 0; i < downloadGroups.size(); i++) {
            elv.expandGroup(i);
        }
    }
    // Consume group clicks so the groups stay expanded
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Group and child positions index downloadGroups directly, which is the same list given to
        // the adapter. The item's object id, path and download id are passed to VideoPlayActivity.
        String objid = downloadGroups.get(groupPosition).getDatas().get(childPosition).getObjectId();

        String path = downloadGroups.get(groupPosition).getDatas().get(childPosition).getPath();
        int downloadId = downloadGroups.get(groupPosition).getDatas().get(childPosition).getId();
        Intent toVideoPlayIntent = new Intent(this, VideoPlayActivity.class);
        toVideoPlayIntent.putExtra("objecid", objid);
        toVideoPlayIntent.putExtra("path", path);
        toVideoPlayIntent.putExtra("id", downloadId);

        startActivity(toVideoPlayIntent);
        // Returning false leaves the child click unconsumed, so the list's own handling still
        // applies after the player activity starts.
        return false;
    }


    @OnClick(R.id.ll_to_download)
    public  void  ll_to_download(View view){
        Intent intent = new Intent(this, ToDownloadmoreActivity.class);
        intent.putExtra("Category", category);
        startActivity(intent);
    }


    /**
     * True while the list is in normal mode; onRightButtonClick flips it and passes the new value
     * to the adapter.
     */
    private boolean  normalMode = true;
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        if (normalMode){
            tb.setRightButtonText(R.string.vote_cancel);
            llBottom.setVisibility(View.VISIBLE);
            normalMode = false;
            adapter.setNormalMode(false);
            adapter.notifyDataSetChanged();
            // Entering edit mode starts with an empty selection; the cancel branch below does not
            // call clearSelection.
            adapter.clearSelection();
        }else {
            tb.setRightButtonText(R.string.vote_edit);
            normalMode = true;
            llBottom.setVisibility(View.GONE);
            adapter.setNormalMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadChanged(int listViewPosition, long outlineId) {

    }

    @Override
    public void onDeleteSelectionChanged() {
        // Reached through the listener registered with adapter.setListener. The list is re-queried
        // from the database rather than changed in place, so empty groups are dropped again.
        loadDownloads(Integer.parseInt(category));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts TransactionEvent.BACK on the default EventBus as the activity is destroyed, for
        // any subscriber registered for that event.
        EventBus.getDefault().post(TransactionEvents.TransactionEvent.BACK);
    }
}
