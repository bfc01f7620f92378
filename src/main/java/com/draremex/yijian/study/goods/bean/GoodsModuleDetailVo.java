package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.exam.bean.TruePaperVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An exam module of a goods with its papers.
 */
public class GoodsModuleDetailVo implements Serializable {
    public int moduleId;
    public String moduleName;
    public int paperNum;
    public int examQuestionNum;
    public ArrayList<TruePaperVo> papers;
}
