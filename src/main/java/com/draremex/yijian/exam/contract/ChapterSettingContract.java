/*
 * Contract between the chapter-practice settings screen and its presenter. The presenter loads
 * settings for a category and subject, reports load states to the view, and pushes back setting
 * data and code maps. Two kinds of code map are passed around, keyed by string and by integer. The
 * presenter methods that add, delete, recombine or check codes take these maps as arguments.
 * Saving has its own loading, no-network, failure and success callbacks, separate from the load
 * states.
 */
package com.draremex.yijian.exam.contract;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.Map;

public interface ChapterSettingContract {

    interface View extends BaseView {
        void showNoNetworkView();

        void showLoadingView();

        void showSettingView();

        void showNetWorkErrorView();

        void returnChapterSettingData(ChapterSettingBean settingData);

        void returnItemData(ExamConfigItemVo vo, int position);

        void showSaveLoadingView();

        void showSaveNoNetworkView();

        void showSaveFailView();

        void showSaveSuccessView();

        void returnCodeMapData(Map<String, Integer> codeMap);

        void returnCodeConditonData(Map<Integer, Integer> codeConditionData);

        void returnCodeData(Map<Integer, Integer> codeData);

        void recombinationAndCheckExamCountData();

        void returnCodeConditionStr(String codeConditionStr);

        void showExamCountView(int count);

        /**
         * The count of matching questions has two outcomes: a number through showExamCountView, or
         * this empty state.
         */
        void showExamCountEmptyView();
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void getChapterSetting(int categoryId, int subjectId);

        void setData(ChapterSettingBean bean);

        /**
         * Takes the chosen codes twice: once as a single string and once as an integer-keyed map.
         */
        void saveSettingForServer(String codes, Map<Integer, Integer> codeMap);

        void setCodeMap(ChapterSettingBean bean);

        void encapsulationCheckData(ChapterSettingBean bean, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap);

        /**
         * Unlike the view's method of the same name, this one takes the condition map, one code
         * string and the string-keyed code map.
         */
        void recombinationAndCheckExamCountData(Map<Integer, Integer> codeConditonMap, String code, Map<String, Integer> codeMap);

        void deleteCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap);

        void addCodeData(ExamConfigItemVo examConfigItemVo, Map<Integer, Integer> codeConditonMap, Map<Integer, Integer> codeMap);
    }
}
