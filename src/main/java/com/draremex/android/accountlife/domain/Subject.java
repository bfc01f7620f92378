/*
 * Accessors for the LeanCloud class Subject, one question row. It holds a title, four option
 * texts, an answer and an analyse text, plus numbers, video data and links to its chapter,
 * knowledge point, level, skill and test paper. Several links come in two forms: a pointer read
 * through getAVObject, and a separate plain string under a key that differs only in letter case,
 * such as chapterId and chapterid. Setters cover some string fields plus courseId and
 * subjectscore; the pointers, the video file, the question texts and the other numbers have
 * getters only.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Subject")
public class Subject extends BaseBean {

    public String getAnalyse() {
        return getString("analyse");
    }

    public String getAnswer() {
        return getString("answer");
    }

    /**
     * Reads the pointer under the key chapterId. The lower-case chapterid is a separate string
     * field, read by getChapterid, so the two must not be confused.
     */
    public Chapter getChapterId() {
        return getAVObject("chapterId");
    }

    public String getChapterid() {
        return getString("chapterid");
    }

    public void setChapterid(String chapterid) {
        put("chapterid", chapterid);
    }

    public String getChaptername() {
        return getString("chaptername");
    }

    public void setChaptername(String chaptername) {
        put("chaptername", chaptername);
    }

    /**
     * Returns a boxed Integer, so unbox only after a null check. The same goes for indexId,
     * passId, score, status and type.
     */
    public Integer getCourseId() {
        return getInteger("courseId");
    }

    public void setCourseId(Integer courseId) {
        put("courseId", courseId);
    }

    public String getId() {
        return getString("id");
    }

    public void setId(String id) {
        put("id", id);
    }

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    /**
     * Reads the key konwledgePointId exactly as it is spelled. The string variant is stored under
     * konwledgePointid and is read by the next getter.
     */
    public KnowledgePoint getKonwledgePointId() {
        return getAVObject("konwledgePointId");
    }

    public String getKonwledgePointid() {
        return getString("konwledgePointid");
    }

    public void setKonwledgePointid(String konwledgePointid) {
        put("konwledgePointid", konwledgePointid);
    }

    /**
     * Returns the Level pointer. level_identity below is a separate string field and is not
     * derived from it.
     */
    public Level getLevel() {
        return getAVObject("level");
    }

    public String getLevel_identity() {
        return getString("level_identity");
    }

    public void setLevel_identity(String level_identity) {
        put("level_identity", level_identity);
    }

    public String getOptionA() {
        return getString("optionA");
    }

    public String getOptionB() {
        return getString("optionB");
    }

    public String getOptionC() {
        return getString("optionC");
    }

    public String getOptionD() {
        return getString("optionD");
    }

    public String getPartId() {
        return getString("partId");
    }

    public Integer getPassId() {
        return getInteger("passId");
    }

    /**
     * score and subjectscore are distinct keys: score is a boxed Integer with no setter, while
     * subjectscore is a primitive int that can be written.
     */
    public Integer getScore() {
        return getInteger("score");
    }

    public Skills getSkill() {
        return getAVObject("skill");
    }

    public String getSkillobjectid() {
        return getString("skillobjectid");
    }

    public void setSkillobjectid(String skillobjectid) {
        put("skillobjectid", skillobjectid);
    }

    public Integer getStatus() {
        return getInteger("status");
    }

    public int getSubjectscore() {
        return getInt("subjectscore");
    }

    public void setSubjectscore(int subjectscore) {
        put("subjectscore", subjectscore);
    }

    /**
     * Returns the pointer under testPaperId. testPaperid, with a lower-case id, is a separate
     * string field with its own setter.
     */
    public TestPaper getTestPaperId() {
        return getAVObject("testPaperId");
    }

    public String getTestPaperid() {
        return getString("testPaperid");
    }

    public void setTestPaperid(String testPaperid) {
        put("testPaperid", testPaperid);
    }

    public String getTitle() {
        return getString("title");
    }

    public Integer getType() {
        return getInteger("type");
    }

    /**
     * Returns an AVFile, unlike the four video id and url strings below, which are plain text
     * fields with their own setters.
     */
    public AVFile getVideoId() {
        return getAVFile("videoId");
    }

    public String getVideoidforKnowledge() {
        return getString("videoidforKnowledge");
    }

    public void setVideoidforKnowledge(String videoidforKnowledge) {
        put("videoidforKnowledge", videoidforKnowledge);
    }

    public String getVideoidforSubject() {
        return getString("videoidforSubject");
    }

    public void setVideoidforSubject(String videoidforSubject) {
        put("videoidforSubject", videoidforSubject);
    }

    public String getVideourlforKnowledge() {
        return getString("videourlforKnowledge");
    }

    public void setVideourlforKnowledge(String videourlforKnowledge) {
        put("videourlforKnowledge", videourlforKnowledge);
    }

    public String getVideourlforSubject() {
        return getString("videourlforSubject");
    }

    public void setVideourlforSubject(String videourlforSubject) {
        put("videourlforSubject", videourlforSubject);
    }
}
