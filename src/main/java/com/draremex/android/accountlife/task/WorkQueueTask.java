/*
 * For each queued TaskList, fetches its related Skills, cache first, and records the total as
 * count and the number unlocked as unLockCount. A skill counts as unlocked when a local
 * SkillRecord exists. It also counts when, after its local practice count is stored, it reports
 * active or mastered, and a SkillRecord is then saved for it. The task recurses to the next list
 * until the queue is empty.
 */
package com.draremex.android.accountlife.task;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.SkillRecord;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.utils.DomainUtils;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.UserUtils;

import java.util.List;

public class WorkQueueTask extends DBTask<TaskList>{

    @Override
    protected void processTask(TaskList pop) {
        super.processTask(pop);
        if(pop != null){
            MyLog.d("task execute:{}" , pop.toString());
            try {
                AVQuery<Skills> aVQuery = pop.getSkills().getQuery();
                aVQuery.setCachePolicy(AVQuery.CachePolicy.CACHE_ELSE_NETWORK);
                List<Skills> skill = aVQuery.find();
                // An empty or null result leaves count and unLockCount unchanged.
                if(skill != null && skill.size() > 0){
                    int size = skill.size();
                    int c = 0;
                    pop.setCount(size);
                    for (int i = 0; i < size; i++) {
                        Skills s = skill.get(i);
                        final SkillRecord data = getDbController().querySkillRecord(UserUtils.getUserId(),s.getObjectId());
                        if(data != null){
                            c++;
                        } else{
                            long l = getDbController().countDoRecords(UserUtils.getUserId(), s.getObjectId());
                            s.setMasterExamCount((int)l);
                            if(s.isActivity() || s.isMaster()){
                                c++;
                                dbController.newOrUpdate(DomainUtils.getSkillRecord(s.getObjectId()));
                            }
                        }
                    }
                    pop.setUnLockCount(c);
                }
                // This call is inside the try, so any exception here, including the interrupt
                // RuntimeException, is caught by this method and not by GetKnowTask's handler.
                processTask(getNextTask());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
