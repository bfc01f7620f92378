/*
 * Drives a chapter's exam-settings screen. It loads the chapter's config through the repository,
 * then gives the view three things: each config group, a lookup of counts keyed by code strings,
 * and the selected codes split into a condition map and a plain map. Later selection changes come
 * back in through addCodeData and deleteCodeData, which receive the maps from the view and return
 * them to it. recombinationAndCheckExamCountData joins the condition codes into one comma string
 * and uses it to look up a question count. Both asynchronous repository callbacks check the view
 * for null, so results that arrive after onDestroy are dropped.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.exam.contract.ChapterSettingContract;
import com.draremex.yijian.exam.repository.ChapterSettingRepository;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ChapterSettingPresenter implements ChapterSettingContract.Presenter {

    private Context mContext;
    private ChapterSettingContract.View mView;
    private ChapterSettingRepository mRepository;

    public ChapterSettingPresenter(Context context, ChapterSettingContract.View view, ChapterSettingRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
    }


    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing the view lets pending repository callbacks see null and skip their UI updates.
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * 首次获取配置
     *
     * @param examType
     * @param chapterId
     */
    @Override
    public void getChapterSetting(int examType, int chapterId) {
        // When offline the method stops here, before any request is made, so no loading state is
        // shown.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            mView.showNoNetworkView();
        } else {
            mView.showLoadingView();
            // On success the settings view is switched in first and then handed the bean. A null
            // bean leaves the loading view in place.
            mRepository.getChapterConfig(examType, chapterId, new ChapterSettingDataSource.ChapterConfigCallback() {
                @Override
                public void onChapterConfigSuccess(ChapterSettingBean bean) {
                    if (bean != null && mView != null) {
                        mView.showSettingView();
                        mView.returnChapterSettingData(bean);
                    }
                }

                @Override
                public void onChapterConfigFail() {
                    if (mView != null) {
                        mView.showNetWorkErrorView();
                    }
                }
            });
        }
    }

    /**
     * 处理包成本地数据
     *
     * @param bean
     */
    @Override
    public void setData(ChapterSettingBean bean) {
        // Sends one call per config group, each with its list index. A null data or an empty group
        // list sends nothing. The group list itself must be non-null whenever data is present.
        if (bean.data != null && bean.data.examConfigItemVos.size() > 0) {
            ArrayList<ExamConfigItemVo> examConfigItemVos = bean.data.examConfigItemVos;
            for (int i = 0; i < examConfigItemVos.size(); i++) {
               if (mView!=null){
                   mView.returnItemData(examConfigItemVos.get(i),i);
               }
            }
        }
    }

    /**
     * 保存配置到服务端
     *
     * @param chapterId
     * @param codeMap
     */
    @Override
    public void saveSettingForServer(String chapterId, Map<Integer, Integer> codeMap) {
        // Only the map's values are appended and its keys are ignored. For example, chapterId "12"
        // with values 3 and 7 becomes "12,3,7", in the map's iteration order.
        Iterator<Map.Entry<Integer, Integer>> iterator = codeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            chapterId = chapterId + "," + entry.getValue();
        }

        // The id string is already built at this point, but no view state has changed yet.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView!=null){
                mView.showSaveNoNetworkView();
            }
        } else {
            if (mView!=null){
                mView.showSaveLoadingView();
            }
            // Success requires a non-null response whose s equals 1. Any other response, or a
            // transport failure, shows the same fail view.
            mRepository.saveChapterConfig(chapterId, new ChapterSettingDataSource.SaveChapterConfigCallback() {
                @Override
                public void onSaveChapterConfigSuccess(BaseInfo baseInfo) {
                    //1成功
                    if (baseInfo != null && baseInfo.s == 1) {
                        if (mView!=null){
                            mView.showSaveSuccessView();
                        }
                    } else {
                        if (mView!=null){
                            mView.showSaveFailView();
                        }
                    }
                }

                @Override
                public void onSaveChapterConfigFail() {
                    if (mView!=null){
                        mView.showSaveFailView();
                    }
                }
            });
        }
    }

    /**
     * 处理配置信息map
     *
     * @param bean
     */
    @Override
    public void setCodeMap(ChapterSettingBean bean) {
        // Maps each result's key string to its count, with duplicate keys keeping the last count.
        // This is the String-to-Integer lookup shape that recombinationAndCheckExamCountData
        // searches by condition string. Nothing reaches the view when there are no results.
        Map<String, Integer> codeMap = new HashMap<>();
        if (bean != null && bean.data != null && bean.data.examConfigResultVos.size() > 0) {
            int size = bean.data.examConfigResultVos.size();
            for (int i = 0; i < size; i++) {
                codeMap.put(bean.data.examConfigResultVos.get(i).key, bean.data.examConfigResultVos.get(i).count);
            }
            if (mView!=null){
                mView.returnCodeMapData(codeMap);
            }
        }
    }

    /**
     * 封装两个map
     *
     * @param bean
     */
    @Override
    public void encapsulationCheckData(final ChapterSettingBean bean, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap) {
        if (bean.data != null) {
            final ChapterSettingBean.DataEntity data = bean.data;
            if (data.examConfigItemVos.size() > 0) {

                // Walks groups, then selected items, then selected sub-items. A sub-item is
                // collected only when its parent item is selected. Each code is stored as both key
                // and value, so repeated codes collapse into one entry. ExamUtil.getType on the
                // group's type chooses the condition map or the plain map, and the item's own code
                // goes to the same map as its sub-items.
                for (int i = 0; i < data.examConfigItemVos.size(); i++) {
                    if (data.examConfigItemVos.get(i).items.size() > 0) {
                        ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> items = data.examConfigItemVos.get(i).items;
                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j).selected) {
                                if (items.get(j).subItems.size() > 0) {
                                    ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> subItems = items.get(j).subItems;
                                    for (int f = 0; f < subItems.size(); f++) {
                                        if (subItems.get(f).selected) {
                                            if (ExamUtil.getType(data.examConfigItemVos.get(i).type)) {
                                                codeConditonMap.put(subItems.get(f).code, subItems.get(f).code);
                                            } else {
                                                codeMap.put(subItems.get(f).code, subItems.get(f).code);
                                            }
                                        }
                                    }
                                }
                                if (ExamUtil.getType(data.examConfigItemVos.get(i).type)) {
                                    codeConditonMap.put(items.get(j).code, items.get(j).code);
                                } else {
                                    codeMap.put(items.get(j).code, items.get(j).code);
                                }
                            }
                        }
                    }
                }
                // The view is asked to recompute only after it has received both updated maps.
                if (mView!=null){
                    mView.returnCodeConditonData(codeConditonMap);
                    mView.returnCodeData(codeMap);
                    mView.recombinationAndCheckExamCountData();
                }
            }
        }
    }


    /**
     * 重组和检查CODE总数据
     */
    @Override
    public void recombinationAndCheckExamCountData( Map<Integer, Integer> codeConditonMap,String code,  Map<String, Integer> codeMap) {
        // Joins the condition map's values with commas in the set's iteration order, with no
        // trailing comma. The counter i detects the last entry. For example, values 4 and 9 give
        // "4,9", a single value gives "4", and an empty map gives "".
        Set<Map.Entry<Integer, Integer>> set = codeConditonMap.entrySet();
        int i = 0;
        String conditionStr = "";
        for (Map.Entry<Integer, Integer> integerIntegerEntry : set) {
            i++;
            if (i == set.size()) {
                conditionStr = conditionStr + integerIntegerEntry.getValue();
            } else {
                conditionStr = conditionStr + integerIntegerEntry.getValue() + ",";
            }
        }
        if (mView!=null){
            mView.returnCodeConditionStr(conditionStr);
        }
        // The joined string is the lookup key into codeMap. A null map, a missing key or a count
        // of zero or less all show the empty view; otherwise the count is shown.
        if (codeMap != null && codeMap.get(conditionStr) != null) {
            int count = codeMap.get(conditionStr);
            if (count > 0) {
                if (mView!=null){
                    mView.showExamCountView(count);
                }
            } else {
                if (mView!=null){
                    mView.showExamCountEmptyView();
                }
            }
        } else {
            if (mView!=null){
                mView.showExamCountEmptyView();
            }
        }
    }

    /**
     * 当用户点击某个条件或者位置全部被取消的时候所有子条件都要被取消掉
     */
    @Override
    public void deleteCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap) {
        // Unselects every item of the group and removes each item's code from the map chosen by
        // the group's type. The map returned by ExamUtil.removeCode is the one sent back to the
        // view. An empty item list sends nothing.
        if (examConfigItemVo != null && examConfigItemVo.items.size() > 0) {
            for (int i = 0; i < examConfigItemVo.items.size(); i++) {
                examConfigItemVo.items.get(i).selected = false;
                Integer code = examConfigItemVo.items.get(i).code;
                if (ExamUtil.getType(examConfigItemVo.type)) {
                    codeConditonMap = ExamUtil.removeCode(codeConditonMap, code);
                } else {
                    codeMap = ExamUtil.removeCode(codeMap, code);
                }
            }
            if (mView!=null){
                mView.returnCodeConditonData(codeConditonMap);
                mView.returnCodeData(codeMap);
            }
        }
    }

    /**
     * 当用户点击某个全部时所有子条件都选中
     */
    @Override
    public void addCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap) {
        // Marks every item of the group selected and adds each item's code, through
        // ExamUtil.addCode, to the map chosen by the group's type. The returned maps are then sent
        // to the view.
        if (examConfigItemVo != null && examConfigItemVo.items.size() > 0) {
            for (int i = 0; i < examConfigItemVo.items.size(); i++) {
                examConfigItemVo.items.get(i).selected = true;
                Integer code = examConfigItemVo.items.get(i).code;
                if (ExamUtil.getType(examConfigItemVo.type)) {
                    codeConditonMap = ExamUtil.addCode(codeConditonMap, code);
                } else {
                    codeMap = ExamUtil.addCode(codeMap, code);
                }
            }
            if (mView!=null){
                mView.returnCodeConditonData(codeConditonMap);
                mView.returnCodeData(codeMap);
            }
        }
    }
}
