/*
 * For each queued Paper, looks up the user's ExamReport for that paper on the AVOS cloud, cache
 * first. If a report exists, the paper is marked finished and given the first report's score;
 * otherwise it is marked unfinished. The work runs on the base class's background thread and
 * recurses to the next queued paper until the queue is empty. The query filters on the user passed
 * to setUser.
 */
package com.draremex.android.accountlife.task;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.utils.MyLog;

import java.util.List;

public class ExamQueueTask extends QueueTaskAbstract<Paper> {

    @Override
    protected void processTask(Paper pop) {
        super.processTask(pop);
        if(pop!= null){
            AVQuery<ExamReport> avQuery = ExamReport.getQuery(ExamReport.class);
            avQuery.setCachePolicy(AVQuery.CachePolicy.CACHE_ELSE_NETWORK);
            avQuery.whereEqualTo("testPaperId", pop.getIndexId());
            MyLog.d("taskexe{}" , pop.getIndexId());
            avQuery.whereEqualTo("user", user);
            try {
            List<ExamReport> reports = avQuery.find();
            if(reports != null && reports.size() > 0){
                pop.setIsfinished(true);
                pop.setUserscore(reports.get(0).getScore());
            } else {
                pop.setIsfinished(false);
            }
            }catch(AVException e){
                e.printStackTrace();
            }
            // This call is after the try/catch, so the run also moves on to the next paper
            // when an AVException occurs.
            processTask(getNextTask());
        }
    }

}
