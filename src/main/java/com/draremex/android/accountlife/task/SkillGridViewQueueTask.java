/*
 * For each queued Skills, marks the skill mastered when a local SkillRecord exists. Otherwise it
 * stores the user's local practice-record count on the skill, and when isActivity or isMaster then
 * holds, it saves a new SkillRecord so a later pass takes the first branch. It recurses to the
 * next queued skill until the queue is empty.
 */
package com.draremex.android.accountlife.task;

import com.draremex.android.accountlife.domain.SkillRecord;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.utils.DomainUtils;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.UserUtils;

public class SkillGridViewQueueTask extends DBTask<Skills> {

    @Override
    protected void processTask(Skills pop) {
        super.processTask(pop);
        if(pop != null){
            MyLog.d("task execute:{}" , pop.toString());
            //如果本地数据库已经通过，则跳过，进行下个任务
            final SkillRecord data = getDbController().querySkillRecord(UserUtils.getUserId(),pop.getObjectId());
            if(data != null){
                pop.setMaster(true);
            } else{
                long count = getDbController().countDoRecords(UserUtils.getUserId(), pop.getObjectId());
                pop.setMasterExamCount((int)count);
                if(pop.isActivity() || pop.isMaster()){
                    dbController.newOrUpdate(DomainUtils.getSkillRecord(pop.getObjectId()));
                }
            }
            processTask(getNextTask());
        }
    }


}
