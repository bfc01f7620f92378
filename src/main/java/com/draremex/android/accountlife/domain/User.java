/*
 * Extends the LeanCloud AVUser with typed accessors for the app's profile fields, each reading or
 * writing one key on the user object. getCurrentUser returns the signed-in user already typed as
 * this class. Two fields need more than a plain key: avatar may hold either an uploaded file or a
 * url string, and testInfo is stored as a JSON object converted to and from TestInfo through
 * JsonUtils. Setters only change the local object; nothing here saves it.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.draremex.android.accountlife.utils.JsonUtils;

/**
 * The LeanCloud user with the app's profile fields: nickname, avatar, coins ("price"),
 * exam region and date (testInfo), postal address and study progress.
 */
public class User extends AVUser {

    public static User getCurrentUser() {
        // Passes User.class so the SDK hands back this subclass. The result is null when no user
        // is signed in.
        return AVUser.getCurrentUser(User.class);
    }

    public String getNickname() {
        return getString("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    /** Url of the avatar: an uploaded file or the picture url of a third-party account. */
    public String getAvatar() {
        Object avatar = get("avatar");
        // The type check picks the form: an AVFile gives its url, a String is returned as it is,
        // and anything else, including a missing field, gives null.
        if (avatar instanceof AVFile) {
            return ((AVFile) avatar).getUrl();
        }
        return avatar instanceof String ? (String) avatar : null;
    }

    /**
     * Both overloads write the same key, so the last call decides whether avatar holds a file or a
     * url.
     */
    public void setAvatar(AVFile avatar) {
        put("avatar", avatar);
    }

    public void setAvatar(String avatarUrl) {
        put("avatar", avatarUrl);
    }

    public String getGender() {
        return getString("gender");
    }

    public void setGender(String gender) {
        put("gender", gender);
    }

    /**
     * gender and sex are separate keys; setting one does not change the other.
     */
    public String getSex() {
        return getString("sex");
    }

    public void setSex(String sex) {
        put("sex", sex);
    }

    public String getProvince() {
        return getString("province");
    }

    public void setProvince(String province) {
        put("province", province);
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        put("city", city);
    }

    public String getBirthday() {
        return getString("birthday");
    }

    public void setBirthday(String birthday) {
        put("birthday", birthday);
    }

    public String getGraduationyear() {
        return getString("graduationyear");
    }

    public void setGraduationyear(String graduationyear) {
        put("graduationyear", graduationyear);
    }

    /** 金币 */
    public double getPrice() {
        // Read from the key price as a double, so fractional values round-trip.
        return getDouble("price");
    }

    public void setPrice(double price) {
        put("price", price);
    }

    public TestInfo getTestInfo() {
        // Converts the JSON object under testInfo with JsonUtils.toObject. To store changes, pass
        // the result to setTestInfo, which converts it back.
        return JsonUtils.toObject(getJSONObject("testInfo"), TestInfo.class);
    }

    public void setTestInfo(TestInfo testInfo) {
        // Stored as a JSONObject rather than a pointer, so the test info lives inside the user row
        // itself.
        put("testInfo", JsonUtils.toJSONObject(testInfo));
    }

    public int getStudyProgress() {
        return getInt("studyProgress");
    }

    public void setStudyProgress(int studyProgress) {
        put("studyProgress", studyProgress);
    }

    public String getQudao() {
        return getString("qudao");
    }

    /** 渠道 */
    public void setQudao(String qudao) {
        put("qudao", qudao);
    }

    public String getAnzhuantime() {
        return getString("anzhuantime");
    }

    /** 安装时间 */
    public void setAnzhuantime(String anzhuantime) {
        put("anzhuantime", anzhuantime);
    }

    public String getQqkey() {
        return getString("qqkey");
    }

    public void setQqkey(String qqkey) {
        put("qqkey", qqkey);
    }

    public boolean isIsreceive() {
        return getBoolean("isreceive");
    }

    public void setIsreceive(boolean isreceive) {
        put("isreceive", isreceive);
    }

    /**
     * Returns the AVInstallation pointer stored on the user, not the current device's
     * installation.
     */
    public AVInstallation getInstallation() {
        return getAVObject("installation");
    }

    public void setInstallation(AVInstallation installation) {
        put("installation", installation);
    }

    /**
     * The four recipient fields are separate string keys with no combined getter, so each one must
     * be set on its own.
     */
    public String getRecipient() {
        return getString("recipient");
    }

    public void setRecipient(String recipient) {
        put("recipient", recipient);
    }

    public String getRecipientPhone() {
        return getString("recipientPhone");
    }

    public void setRecipientPhone(String recipientPhone) {
        put("recipientPhone", recipientPhone);
    }

    public String getRecipientArea() {
        return getString("recipientArea");
    }

    public void setRecipientArea(String recipientArea) {
        put("recipientArea", recipientArea);
    }

    public String getRecipientAddress() {
        return getString("recipientAddress");
    }

    public void setRecipientAddress(String recipientAddress) {
        put("recipientAddress", recipientAddress);
    }

    public String getProfession() {
        return getString("profession");
    }

    /** 职业 */
    public void setProfession(String profession) {
        put("profession", profession);
    }

}
