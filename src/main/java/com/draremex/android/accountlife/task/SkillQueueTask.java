/*
 * For each queued Skills, reads the user's local practice-record count. Only when the count is
 * non-zero does it store it on the skill, and it then saves a local SkillRecord if the skill
 * reports active or mastered. Unlike SkillGridViewQueueTask, it does not look for an existing
 * SkillRecord first. The nested UpdateSkillStatusTask separately makes sure a cloud SkillRecord
 * exists for one skill and the set user.
 */
package com.draremex.android.accountlife.task;

import android.os.AsyncTask;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.SkillRecord;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.utils.ACLUtils;
import com.draremex.android.accountlife.utils.DomainUtils;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.UserUtils;

public class SkillQueueTask extends DBTask<Skills> {

    @Override
    protected void processTask(Skills pop) {
        super.processTask(pop);
        if(pop != null){
            MyLog.d("task execute:{}" , pop.toString());

            long count = dbController.countDoRecords(UserUtils.getUserId(), pop.getObjectId());
            // A zero count leaves masterExamCount as it was and skips the save.
            if(count != 0){
                pop.setMasterExamCount((int)count);
                if(pop.isActivity() || pop.isMaster()){
                    dbController.newOrUpdate(DomainUtils.getSkillRecord(pop.getObjectId()));
                }
            }
            processTask(getNextTask());
        }
    }

    class UpdateSkillStatusTask extends AsyncTask<Skills , Void , Void>{

        @Override
        protected Void doInBackground(Skills... skillses) {
            // Checked before and after the cloud work, so an interrupt cannot stop a save that is
            // in progress. Only the first argument is used, so execute must be given at least one
            // Skills.
            checkInterrupt();
            MyLog.d("query skills save status:{}" , skillses[0].toString());
            AVQuery<SkillRecord> querySkill = KnowledgePoint.getQuery(SkillRecord.class);
            querySkill.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            querySkill.whereEqualTo("skill", skillses[0]);
            querySkill.whereEqualTo("user" , user);
            try {
                SkillRecord rec = querySkill.getFirst();
                // getFirst yields null when nothing matches, so a record is created only when this
                // user has none for the skill.
                if(rec == null){
                    rec = new SkillRecord();
                    rec.setACL(ACLUtils.getOwnReadAndReadACL(user));
                    rec.setUser(user);
                    rec.setSkill(skillses[0]);
                    rec.save();
                    MyLog.d("save skills:{}" , skillses[0].getObjectId());
                } else {
                    MyLog.d("skills already save:{}" , skillses[0].getObjectId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            checkInterrupt();
            return null;
        }
    }

}
