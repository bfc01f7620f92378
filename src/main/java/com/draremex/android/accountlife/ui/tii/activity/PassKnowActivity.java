/*
 * Shows the knowledge points behind a user's answered questions for one pass and course, and opens
 * a video detail screen when one is tapped. initData reads the extras, attaches the adapter and
 * calls loadKnowledgePoints. That method maps local answer records to subjects, then subjects to
 * knowledge point ids, then the ids to a background cloud query. The query callback replaces
 * knowledgePoints and hands it to the adapter, and onItemClick later indexes that same list by row
 * position.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.PassKnowAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail2Activity;

import java.util.ArrayList;
import java.util.List;

public class PassKnowActivity extends BaseTitleActivity implements  AdapterView.OnItemClickListener
{
    private PassKnowAdapter adapter;
    /**
     * Replaced wholesale by each successful query result, so list rows and onItemClick positions
     * refer to the same list.
     */
    private List<KnowledgePoint> knowledgePoints = new ArrayList<>();
    private int passId;
    private int courseId;
    @Bind(R.id.listview)
    ListView listview;
    boolean onlyCorrect;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_know);

    }

    @Override
    protected void initData()
    {
        super.initData();

        Intent intent = getIntent();
        passId = intent.getIntExtra("passId",0);
        courseId = intent.getIntExtra("courseId",0);
        // When true, loadKnowledgePoints uses the WhereRight record query instead of the full one.
        // Missing extras give 0 for pass and course and false here.
        onlyCorrect = intent.getBooleanExtra("iszhangwo",false);
        String subject = intent.getStringExtra("title");
        tb.setTitle(subject);
        tb.setLeftImageButton(R.drawable.back);

        // The adapter must exist before loadKnowledgePoints runs, because the query callback calls
        // adapter.setData.
        adapter = new PassKnowAdapter(this);
        listview.setAdapter(adapter);

        loadKnowledgePoints();

        listview.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleBar()
    {
        super.initTitleBar();
        tb.hiddenArrow();//隐藏右侧箭头
        tb.setTitle("知识点");
    }

    private void loadKnowledgePoints()
    {
        RecordDBController dbController = RecordDBController.getInstance(this);
        List<DoRecord> doRecords = new ArrayList<>();
        if (onlyCorrect)
        {
            //只显示回答正确的
            doRecords = dbController.queryDoRecordsByPassAndCourseIdWhereRight(passId, courseId);
        }
        else
        {
            //显示所有的
            doRecords = dbController.queryDoRecordsByPassAndCourseId(passId,courseId);
        }
        List<Subject> subjects = new ArrayList<>();

        // One subject lookup per record, so two records for the same subject add that subject
        // twice.
        for (int i=0;i<doRecords.size();i++)
        {
            DoRecord doRecord = doRecords.get(i);
            Subject subject = dbController.querySubjecetById(doRecord.getSubjectobjectid());
            subjects.add(subject);
        }

        List<String> knowledgeIds = new ArrayList<>();

        for (Subject subject : subjects)
        {
            // Subjects without a knowledge point id are skipped, and duplicate ids stay in the
            // list. For example, subjects pointing at A, A and B give [A, A, B], and the
            // contained-in query still matches each object once, so at most two points come back.
            if (!TextUtils.isEmpty(subject.getKonwledgePointid()))
            {
                knowledgeIds.add(subject.getKonwledgePointid());
            }
        }

        AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
        // Tries the network first and falls back to a cached result for the same query if the
        // network request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereContainedIn("objectId",knowledgeIds);

        query.findInBackground(new FindCallback<KnowledgePoint>()
        {
            @Override
            public void done(List<KnowledgePoint> list, AVException e)
            {
                if (e == null)
                {
                    knowledgePoints = list;
                    adapter.setData(knowledgePoints);
                }
                else
                {
                    // On failure, knowledgePoints and the adapter keep their previous contents and
                    // only this toast is shown.
                    Toast.makeText(PassKnowActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is used directly as an index into knowledgePoints, so rows must appear in the
        // same order as that list.
        KnowledgePoint knowledgePoint = knowledgePoints.get(position);

        Intent intent = new Intent(this, VideoDetail2Activity.class);
        intent.putExtra("objectId",knowledgePoint.getObjectId());

        startActivity(intent);
    }

}
