/*
 * Drives a subject's home screen through a view that calls back and may detach at any time.
 * onDestroy clears that view, and the callbacks and view actions check it first. Login state,
 * category id and dismissed-tip flags come from SpUtil; the tree, statistics and record
 * synchronization come from the repository. queryTree shows the stored tree before
 * examTreeForServer replaces it. queryLastPractice must run before doLastPracticeExam, which reads
 * the practice it keeps. toTreeData and isThreeLevel are also used by ExamTreePresenter.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.ExamTreeDataLocal;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.contract.ExamSingleContract;
import com.draremex.yijian.exam.repository.ExamSingleRepository;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * The home of one subject: chapter tree (local copy first, then the server's), statistics, the
 * last chapter practice and the entries to the other kinds of practice, which need a signed-in
 * user.
 */
public class ExamSinglePresenter {

    private Context mContext;
    private ExamSingleContract.View mView;
    private ExamSingleRepository mRepository;
    private SpUtil mSpUtil;
    /**
     * Set only by queryLastPractice, and null when no user is signed in or no practice is stored.
     * doLastPracticeExam reads it, so it does nothing until a record has been found.
     */
    private ExamLastPractice mLastPractice;

    public ExamSinglePresenter(Context context, ExamSingleContract.View view, ExamSingleRepository repository) {
        mContext = context;
        mView = view;
        mRepository = repository;
        mSpUtil = SpUtil.getInstance(context);
    }

    /**
     * Detaches the view. Replies that arrive later from the repository then see null and are
     * dropped instead of reaching a destroyed screen.
     */
    public void onDestroy() {
        mView = null;
    }

    public void getCategoryId() {
        if (mView != null) {
            mView.returnCategoryId(mSpUtil.getCategoryId());
        }
    }

    /**
     * Returns whether a user is signed in. When none is, it also sends the view to the login
     * screen, so callers only have to stop.
     */
    private boolean checkLogin() {
        if (mSpUtil.isLogin()) {
            return true;
        }
        if (mView != null) {
            mView.toLoginActivity();
        }
        return false;
    }

    /**
     * The chapter setting tip is shown while the stored flag is false; setSpDataForChapterConfig
     * writes that flag.
     */
    public void checkChapterConfigDialog() {
        if (mView != null && !mSpUtil.getDialogTipForChapter()) {
            mView.showCheckChapterSettingDilog();
        }
    }

    public void setSpDataForChapterConfig(boolean shown) {
        mSpUtil.setDialogTipForChapter(shown);
    }

    /** Asks the server whether the signed-in user has old records that can be synchronized. */
    public void checkSynExamRecordForServer() {
        // When logged out or offline, nothing is requested and the view gets no answer.
        if (!mSpUtil.isLogin() || !NetworkUtils.isNetWorkConnected(mContext)) {
            return;
        }
        mRepository.checkSynExamRecord(mSpUtil.getCategoryId(), new Callback<CheckSynExamRecord>() {
            @Override
            public void onSuccess(CheckSynExamRecord data) {
                // Only a complete success (s == 1 with data) reaches the view. needSynchronize
                // becomes 1 or 0, and 1 is the value checkSynExamRecord accepts; failures are
                // ignored.
                if (mView != null && data != null && data.s == 1 && data.data != null) {
                    mView.returnSynExamRecord(data.data.needSynchronize ? 1 : 0);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * synRecord 1: the server has records to synchronize (shown unless the user dismissed the
     * header); 2: the user asked for it in the settings.
     */
    public void checkSynExamRecord(int synRecord) {
        if (mView == null) {
            return;
        }
        // Example: synRecord 1 shows the header only while isSynRecord is true, 2 shows it
        // regardless, and 0 or any other value shows nothing.
        if ((synRecord == 1 && mSpUtil.isSynRecord()) || synRecord == 2) {
            mView.addExamSynRecordView();
        }
    }

    public void synExamRecordForServer() {
        // Offline, the attempt fails at once with a toast and the fail view, without sending a
        // request.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) {
                mView.networkErrorToast();
                mView.showSynFailView();
            }
            return;
        }
        mRepository.synExamRecord(mSpUtil.getCategoryId(), new Callback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.s == 1) {
                    // After a successful sync the stored flag is cleared. A reply other than s ==
                    // 1 counts as a failure, the same as a network error.
                    mSpUtil.setSynbRecord(false);
                    mView.showSynFinishedView();
                } else {
                    mView.showSynFailView();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.showSynFailView();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Without a signed-in user the statistics are all zero. */
    public void examStatisticsForServer(int categoryId, int subjectId) {
        if (!mSpUtil.isLogin() || !NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) {
                // An empty DataBean keeps its default field values, which gives the zeroed chapter
                // statistics; setExamStatisticsData is not called in this case.
                mView.setChapterExamStatisticsData(new GetCusDoneStatisticsBean.DataBean());
            }
            return;
        }
        mRepository.getStatistics(categoryId, subjectId, new Callback<GetCusDoneStatisticsBean>() {
            @Override
            public void onSuccess(GetCusDoneStatisticsBean data) {
                // Incomplete or failed replies leave the statistics already shown unchanged.
                if (mView != null && data != null && data.s == 1 && data.data != null) {
                    mView.setExamStatisticsData(data);
                    mView.setChapterExamStatisticsData(data.data);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Shows the local tree at once; the server's tree follows when there is a network. */
    public void queryTree(int subjectId) {
        if (mView == null) {
            return;
        }
        // The stored tree is keyed by user id, category and subject.
        ArrayList<ExamTree> local = mRepository.queryTree(mSpUtil.getUid(), mSpUtil.getCategoryId(), subjectId);
        if (local != null && local.size() > 0) {
            mView.treeHasLocalData(local);
            // The server is asked only when a local tree exists. With none, treeHasNoLocalData
            // leaves the next step to the view.
            if (NetworkUtils.isNetWorkConnected(mContext)) {
                examTreeForServer(mSpUtil.getCategoryId(), subjectId);
            }
        } else {
            mView.treeHasNoLocalData();
        }
    }

    public void examTreeForServer(final int categoryId, final int subjectId) {
        // Unlike queryTree, this reports an offline call to the user with the no-network view and
        // a toast.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            if (mView != null) {
                mView.showNoNetWork();
                mView.networkErrorToast();
            }
            return;
        }
        mRepository.getOutlineTree(categoryId, subjectId, new Callback<OutLineTreeWrapper>() {
            @Override
            public void onSuccess(OutLineTreeWrapper data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.s == 1 && data.data != null) {
                    // The server tree is stored before it is shown, so the next queryTree finds it
                    // locally.
                    mRepository.saveTree(mSpUtil.getUid(), categoryId, subjectId, data.data);
                    mView.examTreeDataSuccess(toTreeData(data.data));
                } else {
                    // A null reply passes an empty message; otherwise the server's m text is
                    // passed on.
                    mView.examTreeDataError(data == null ? "" : data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.examTreeDataFail();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Converts the server outline into the view's tree recursively, keeping the order. A null list
     * gives an empty list, so every converted node has a non-null children list. The correct count
     * and rate keep their default values when a node has no statistics.
     */
    static ArrayList<ExamTreeData> toTreeData(ArrayList<OutLineTreeNode> nodes) {
        ArrayList<ExamTreeData> list = new ArrayList<>();
        if (nodes == null) {
            return list;
        }
        for (OutLineTreeNode node : nodes) {
            ExamTreeData data = new ExamTreeData();
            data.id = node.outlineId;
            data.name = node.outlineName;
            data.examCount = node.examCount;
            if (node.outlineStatisticVo != null) {
                data.correctExamCount = node.outlineStatisticVo.correctExamCount;
                data.correctRate = node.outlineStatisticVo.correctRate;
            }
            data.children = toTreeData(node.children);
            list.add(data);
        }
        return list;
    }

    /** Three levels when any chapter has knowledge points below it. */
    public void calculateTreeLevelAndSetData(ArrayList<ExamTreeData> treeData) {
        if (mView == null || treeData == null) {
            return;
        }
        if (isThreeLevel(treeData)) {
            mView.setThreeLevelTreeData(treeData);
        } else {
            mView.setTwoLevelTreeData(treeData);
        }
    }

    /**
     * Looks at the second level only. For example, one group whose child has a child of its own
     * makes the tree three-level; empty or null children lists do not count. treeData must not be
     * null.
     */
    static boolean isThreeLevel(ArrayList<ExamTreeData> treeData) {
        for (ExamTreeData group : treeData) {
            if (group.children != null) {
                for (ExamTreeData child : group.children) {
                    if (child.children != null && child.children.size() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Packs the clicked group and child positions, together with the whole tree, into one
     * ExamTreeDataLocal and hands it to ExamTreeDataLibStore.
     */
    public void saveExamTreeDataLibStore(int groupPosition, int childPosition, ArrayList<ExamTreeData> treeData) {
        ExamTreeDataLocal local = new ExamTreeDataLocal();
        local.groupPosition = groupPosition;
        local.childPosition = childPosition;
        local.examTreeDatas = treeData;
        ExamTreeDataLibStore.getInstance().saveExamData(local);
    }

    public void queryLastPractice(int subjectId) {
        if (mView == null) {
            return;
        }
        mLastPractice = null;
        if (mSpUtil.isLogin()) {
            mLastPractice = mRepository.queryLastPractice(mSpUtil.getUid(), mSpUtil.getCategoryId(), subjectId);
        }
        if (mLastPractice == null) {
            mView.hideLastPracticeView();
            return;
        }
        // doneType picks the card: 1 child done, 2 group done, 3 group over; 0 and any other value
        // show the not-done card.
        switch (mLastPractice.doneType) {
            case 1:
                mView.showChildDoneView(mLastPractice);
                break;
            case 2:
                mView.showGroupDoneView(mLastPractice);
                break;
            case 3:
                mView.showGroupOverView(mLastPractice);
                break;
            default:
                mView.showChildNoDoneView(mLastPractice);
                break;
        }
    }

    /**
     * redo practises the last chapter again. Otherwise an unfinished chapter is continued, a
     * finished one leads to the next chapter of the group, or to the first of the next group.
     */
    public void doLastPracticeExam(boolean redo) {
        if (mView == null || mLastPractice == null || !checkLogin()) {
            return;
        }
        // doneType 0 resumes the same chapter, just as redo does.
        if (redo || mLastPractice.doneType == 0) {
            mView.doLastPracticeExam(mLastPractice);
            return;
        }
        ArrayList<ExamTreeData> tree = mLastPractice.examTreeDataList;
        int group = mLastPractice.groupPosition;
        int child = mLastPractice.childPosition;
        // Example: group 1, child 2 with doneType 1 moves to child 3; if group 1 has only three
        // children, the check below shows the last-chapter toast. doneType 2 at group 1 moves to
        // group 2, child 0.
        if (mLastPractice.doneType == 1) {
            child++;
        } else if (mLastPractice.doneType == 2) {
            group++;
            child = 0;
        } else {
            mView.lastChapterToast();
            return;
        }
        // Only the upper bounds are checked; the stored positions are taken as non-negative.
        if (tree == null || group >= tree.size() || tree.get(group).children == null
                || child >= tree.get(group).children.size()) {
            mView.lastChapterToast();
            return;
        }
        mView.doChapterExam(tree.get(group).children.get(child), tree, group, child);
    }

    /**
     * This action and the ones after it check login first, so a signed-out user is sent to login
     * instead.
     */
    public void doChapterExam(ExamTreeData examTreeData, ArrayList<ExamTreeData> examTreeDataList, int groupPosition, int childPosition) {
        if (mView != null && checkLogin()) {
            mView.doChapterExam(examTreeData, examTreeDataList, groupPosition, childPosition);
        }
    }

    public void doFirstChapter() {
        if (mView != null && checkLogin()) {
            mView.doFirstChapter();
        }
    }

    public void doTrueAndSimulationExam() {
        if (mView != null && checkLogin()) {
            // A category id of zero or below cannot open true and mock exams.
            if (mSpUtil.getCategoryId() <= 0) {
                mView.doExamTrueFailToast();
            } else {
                mView.doTrueAndSimulationExam();
            }
        }
    }

    public void doDayExam() {
        if (mView != null && checkLogin()) {
            mView.doDayExam();
        }
    }

    public void doIntelligentExam() {
        if (mView != null && checkLogin()) {
            mView.doIntelligentExam();
        }
    }

    public void doErrorAndCollectionExam() {
        if (mView != null && checkLogin()) {
            mView.doErrorAndCollectionExam();
        }
    }

    public void doPracticeHistoryExam() {
        if (mView != null && checkLogin()) {
            mView.doPracticeHistoryExam();
        }
    }

    public void doChapterSetting() {
        if (mView != null && checkLogin()) {
            mView.doChapterSetting();
        }
    }
}
