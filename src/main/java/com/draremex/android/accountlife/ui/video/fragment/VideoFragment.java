/*
 * Lists the chapters of the selected exam category. setExamCategory stores the category and starts
 * ChapterLoadTask. That task fetches chapters whose parentId is the category id, sorted by
 * orderIndex, and also stores the first matching study-progress record in AppConfig.studyProgress.
 * The fragment is its own listener for the floating button, list scrolling and item clicks. The
 * button is hidden while the first row is visible and scrolls the list back to the top.
 * initListeners creates the adapter before it triggers the first load.
 */
package com.draremex.android.accountlife.ui.video.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseSelectCategoryFragment;
import com.draremex.android.accountlife.ui.video.activity.KnowPointActivity;
import com.draremex.android.accountlife.adapter.VideoAdapter;
import com.draremex.android.accountlife.domain.Chapter;
import com.draremex.android.accountlife.domain.StudyProgress;
import com.draremex.android.accountlife.AppConfig;
import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
public class VideoFragment extends BaseSelectCategoryFragment
        implements View.OnClickListener,
                    AbsListView.OnScrollListener,
                    AdapterView.OnItemClickListener {
    /**
     * This id is passed as the query parameter for both chapters and study progress.
     */
    int categoryId = 0;
    /**
     * Stays at the fallback name unless AppConfig.categories is available.
     */
    String categoryName = "";
    private VideoAdapter adapter;
    PtrClassicFrameLayout ptrFrame;
    private TextView emptyView;

    @Bind(R.id.exam_lv_listview)
    ListView listView;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_video_fragment, null);
        emptyView = (TextView) view.findViewById(R.id.list_view_with_empty_view_fragment_empty_view);

        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        ptrFrame.setPtrHandler(new VideoRefreshHandler(this));
        emptyView.setOnClickListener(new ChapterScrollToTopListener(this));
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tb.showVideoListitle();
        // The button is attached to the list here, and onScroll then shows or hides it by
        // position.
        fab.attachToListView(listView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        adapter = new VideoAdapter(getActivity());
        listView.setAdapter(adapter);

        // Id and name both come from the same stored category index. For example, index 2 gives id
        // 2 and the content of AppConfig.categories.get(2). When categories is null, the name
        // falls back to "会计基础".
        categoryId = DeviceUtils.getCategoryIndex();
        categoryName = "会计基础";
        if (AppConfig.categories != null) {
            categoryName = AppConfig.categories.get(DeviceUtils.getCategoryIndex()).getContent();
        }

        // The first chapter load happens here. The adapter has already been set just above.
        setExamCategory(categoryId, categoryName);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any first visible row other than 0 shows the button. Returning to the top hides it.
        if (firstVisibleItem == 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    @Override
    public void onClick(View v) {
        // In the shown code only the floating button is registered to this listener, so a click
        // scrolls the list to the top.
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "click42");
        // The list has no header in the shown code, so the click position is used directly as the
        // adapter index. It is also passed on as chapterPosition.
        Chapter chapter = adapter.getItem(position);
        Intent i = new Intent(getActivity(), KnowPointActivity.class);
        i.putExtra("data", chapter.getIndexId().intValue());
        i.putExtra("chapterPosition", position);
        i.putExtra("courseId", chapter.getParentId());
        i.putExtra("title", chapter.getContent());
        navigateToIntent(i);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // These rely on fab and listView already being bound.
        fab.setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void setExamCategory(int categoryId, String categoryName) {
        super.setExamCategory(categoryId, categoryName);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // Every category change starts a new load for the new id.
        new ChapterLoadTask().execute(categoryId);
    }

    @Override
    public void refreshTab() {
        super.refreshTab();
        MobclickAgent.onEvent(getActivity(), "click14");
        // A notify happens only when rows exist and the global needRefresh flag is set. The flag
        // is then cleared, so each setting of the flag causes at most one notify.
        if (null != adapter && adapter.getCount() > 0) {
            if (AppConfig.needRefresh) {
                adapter.notifyDataSetChanged();
                AppConfig.needRefresh = false;
            }
        }
    }

    class ChapterLoadTask extends AsyncTask<Integer, Void, List<Chapter>> {

        @Override
        protected List<Chapter> doInBackground(Integer... params) {
            return queryChapters(params);
        }

        @Override
        protected void onPostExecute(List<Chapter> chapters) {

            showChapters(chapters);
        }

        protected List<Chapter> queryChapters(Integer... params) {
            List<Chapter> chapters = null;

            try {
                AVQuery<Chapter> query = Chapter.getQuery(Chapter.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // params[0] is the category id. It matches chapters by parentId and progress by
                // courseId.
                query.whereEqualTo("parentId", params[0]);
                query.orderByAscending("orderIndex");
                chapters = query.find();

                AVQuery<StudyProgress> query2 = StudyProgress.getQuery(StudyProgress.class);
                query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query2.whereEqualTo("courseId", params[0]);
                // At most one progress record is read. If none match, the earlier
                // AppConfig.studyProgress value stays as it was.
                query2.setLimit(1);

                List<StudyProgress> spList = query2.find();
                if (null != spList && spList.size() > 0) {
                    AppConfig.studyProgress = spList.get(0);
                }

            } catch (AVException e) {
                // If the chapter query fails, chapters stays null and the list is cleared with a
                // toast. If only the progress query fails, the chapters already fetched are still
                // returned.
                e.printStackTrace();
            }
            return chapters;
        }

        /**
         * An empty result leaves the current rows in place. A null result clears them and tells
         * the user. refreshComplete runs either way, so the pull-to-refresh header always stops.
         */
        protected void showChapters(List<Chapter> chapters) {
            super.onPostExecute(chapters);

            if (null != chapters && chapters.size() > 0) {
                adapter.setData(chapters);
            } else if (null == chapters) {
                adapter.setData(new ArrayList<Chapter>());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            ptrFrame.refreshComplete();
        }
    }
}
