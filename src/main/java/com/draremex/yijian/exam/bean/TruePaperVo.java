package com.draremex.yijian.exam.bean;

import java.io.Serializable;

/**
 * A paper in a list, with the user's statistics on it.
 */
public class TruePaperVo implements Serializable {
    public int paperId;
    public int categoryId;
    public int subjectId;
    public String title;
    public int examquestionSubNum;
    public PaperStatisticVo paperStatisticVo;

    public static class PaperStatisticVo implements Serializable {
        public int iDoneCount;
        public float score;
        /** 0 not started or in progress, 4 handed in. */
        public int status;
    }
}
