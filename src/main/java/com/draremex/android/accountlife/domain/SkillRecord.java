/*
 * Accessors for the LeanCloud class SkillRecord, linking a user and a skill both by pointer and by
 * id strings, with an int isSync field.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("SkillRecord")
public class SkillRecord extends BaseBean {

    public String getId() {
        return getString("id");
    }

    public void setId(String id) {
        put("id", id);
    }

    public int getIsSync() {
        return getInt("isSync");
    }

    public void setIsSync(int isSync) {
        put("isSync", isSync);
    }

    public Skills getSkill() {
        return getAVObject("skill");
    }

    public void setSkill(Skills skill) {
        put("skill", skill);
    }

    public String getSkillId() {
        return getString("skillId");
    }

    public void setSkillId(String skillId) {
        put("skillId", skillId);
    }

    public User getUser() {
        return getAVUser("user", User.class);
    }

    public void setUser(User user) {
        put("user", user);
    }

    public String getUserId() {
        return getString("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    /** The row id: user id + skill id. */
    public void genenertor() {
        // Call this after setUserId and setSkillId. For example, userId "u1" and skillId "s9" give
        // the id "u1s9". An unset part is joined as the text "null".
        setId(getUserId() + getSkillId());
    }
}
