/*
 * Creates a new SkillRecord for the user id from UserUtils and the given skill id, runs its
 * genenertor step, and marks it with isSync 0.
 */
package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.domain.SkillRecord;

public class DomainUtils {
    public static SkillRecord getSkillRecord(String objectId) {
        SkillRecord skillRecord = new SkillRecord();
        skillRecord.setUserId(UserUtils.getUserId());
        skillRecord.setSkillId(objectId);
        skillRecord.genenertor();
        skillRecord.setIsSync(0);
        return skillRecord;
    }
}
