package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;

import java.util.ArrayList;

/**
 * The exam, live and video modules of one goods and the lessons of an opened module.
 */
public interface MyModuleView {
    void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> list, int size);

    void refreshExamModuleDataFaile();

    void refreshLiveModuleData(ArrayList<GoodsModuleVo> list, int size);

    void refreshLiveModuleFaile();

    void refreshVideoModuleData(ArrayList<GoodsModuleVo> list, int size);

    void refreshVideoModuleFaile();

    void refreshModuleChildData(ArrayList<LiveVo> list, int pos);

    void refreshModuleChildDataFaile();

    /**
     * moduleId is the opened module's id (the videos' module).
     */
    void refreshModuleVideoChildData(ArrayList<VideoVo> list, int pos, int moduleId);

    void refreshModuleVideoChildDataFaile();

    void netError();
}
