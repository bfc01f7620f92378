/*
 * Lets the user choose exam chapter settings for one category and subject, shows how many
 * questions match, and saves the choice. initData builds a ChapterSettingPresenter, which fetches
 * the settings and drives the page through the View callbacks: the whole-page states, one box per
 * config item through returnItemData, and the code maps and condition string it hands back. Taps
 * in the item grids and sub-item lists come back through onSelect and onSubSelect, while the
 * multiple-choice toggle calls the presenter directly. Each of these paths asks the presenter to
 * recombine codeConditionData and recheck the question count. Save sends the latest condition
 * string and codeData to the presenter; on success it posts an EventBus event and closes the page.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ChapterSettingItemAdapter;
import com.draremex.yijian.exam.adapter.ChapterSettingSubItemAdapter;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.exam.contract.ChapterSettingContract;
import com.draremex.yijian.exam.presenter.ChapterSettingPresenter;
import com.draremex.yijian.exam.repository.ChapterSettingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ChapterSettingActivity extends BaseNotifyColorActivity implements View.OnClickListener, ChapterSettingItemAdapter.OnItemSelectClickCallBackListener, ChapterSettingSubItemAdapter.OnSubItemSelectClickCallBackListener, ChapterSettingContract.View, DefaultCommonView.ReloadClickListener {
    @Bind(R.id.ll_box)
    LinearLayout llBox;//总布局
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.iv_close)
    ImageView ivClose;//关闭按钮
    @Bind(R.id.sv_box)
    ScrollView svBox;//滚动布局
    @Bind(R.id.tv_exam_empty)
    TextView tvExamEmpty;//无题
    @Bind(R.id.tv_exam_count)
    TextView tvExamCount;//有题数
    @Bind(R.id.tv_chapter_save)
    TextView tvChapterSave;//保存按钮
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;//加载条
    @Bind(R.id.tv_error_network)
    TextView tvErrorNetwork;//错误
    /**
     * Read from the launching intent's extras, with 0 when an extra is absent. onReloadClick
     * reuses both to fetch again.
     */
    private int categoryId;
    private int subjectId;
    private ChapterSettingContract.Presenter mPresenter;
    /**
     * Keyed by box position. The value is true when every item of that multiple-choice box is
     * selected and false otherwise; a box with no items gets no entry, and then its toggle changes
     * no selection.
     */
    private Map<Integer, Boolean> multipleSelect = new HashMap<Integer, Boolean>();//记录所有可多选的选择情况
    /**
     * TreeMap keeps the keys in ascending order. This reference is handed to each new item and
     * sub-item adapter, and it is replaced whenever the presenter or an adapter callback returns
     * its own map.
     */
    private Map<Integer, Integer> codeConditionData = new TreeMap<Integer, Integer>();//记录每一项的选择条件
    private Map<Integer, Integer> codeData = new TreeMap<Integer, Integer>();//每一项选择的内容
    /**
     * Filled by returnCodeMapData and passed along with every recombination.
     */
    private Map<String, Integer> codeMap = new HashMap<String, Integer>();//总的编码代表的内容
    private ChapterSettingBean settingData;//设置数据
    /**
     * Changes only through returnCodeConditionStr: Java strings are immutable, so passing it to
     * the presenter cannot update it in place. It stays empty until the first recombination result
     * arrives.
     */
    private String codeConditionStr = "";//组合的请求字符串

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chapter_setting;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Reads the activity's own intent rather than the intent parameter.
        categoryId = getIntent().getIntExtra("category_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // The reload view's callback fetches again; taps on close and save both go to onClick.
        default_common_view.setReloadClickListener(this);
        ivClose.setOnClickListener(this);
        tvChapterSave.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Must be created before the fetch, because getChapterSettingData calls through
        // mPresenter.
        mPresenter = new ChapterSettingPresenter(this, this, ChapterSettingRepository.getInstance(this));
        getChapterSettingData(categoryId, subjectId);
    }

    private void getChapterSettingData(int categoryId, int subjectId) {
        mPresenter.getChapterSetting(categoryId, subjectId);
    }

    @Override
    protected void initView() {

    }

    /**
     * The four page states share one rule: the placeholder view and the scroll area are never
     * shown together, and only showSettingView reveals the settings.
     */
    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        svBox.setVisibility(View.GONE);

    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        svBox.setVisibility(View.GONE);
    }

    @Override
    public void showSettingView() {
        default_common_view.setVisibility(View.GONE);
        svBox.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNetWorkErrorView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        svBox.setVisibility(View.GONE);

    }

    @Override
    public void returnChapterSettingData(ChapterSettingBean settingData) {
        // Kept so that resetSettingData can write later selections back into it. The three
        // presenter calls run in order: first the code map, then the condition and code maps are
        // filled from the bean, then setData applies the initial values.
        this.settingData = settingData;
        if (mPresenter != null) {
            //设置map集合的值
            mPresenter.setCodeMap(settingData);
            //动态封装数据
            mPresenter.encapsulationCheckData(settingData, codeConditionData, codeData);
            //设置初始值
            mPresenter.setData(settingData);
        }

    }


    @Override
    public void returnItemData(ExamConfigItemVo vo, int position) {
        // Each call appends one box, so a box's index in llBox should equal position; the reset
        // methods find boxes with llBox.getChildAt(position). A null vo adds nothing.
        if (vo != null) {
            View layout = getLayout(vo, position);
            llBox.addView(layout);
        }
    }

    private View getLayout(final ExamConfigItemVo vo, final int position) {
        // Inflated with no parent; returnItemData attaches the finished box.
        View itemView = View.inflate(this, R.layout.item_chapter_setting_box, null);
        final GridView gridView = (GridView) itemView.findViewById(R.id.gv_chapter_item);
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);//部分标题
        TextView descriptionView = (TextView) itemView.findViewById(R.id.tv_description);//部分副标题
        ImageView multipleChoiceView = (ImageView) itemView.findViewById(R.id.iv_multiple_choice);//多选
        LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_choice);//多选布局
        ListView subItemListView = (ListView) itemView.findViewById(R.id.lv_sub_item);//二级目录
        //初始化标题
        initTitle(titleView, vo);
        //初始化副标题和多选按钮
        initSubTitleAndMultileButton(layout, multipleChoiceView, gridView, subItemListView, descriptionView, vo, position);
        //初始化每一项的适配器和数据
        initItemAdapter(vo, position, gridView);
        return itemView;
    }


    //初始化题目标题的二级目录
    private void initSubItemAdapter(ExamConfigItemVo vo, ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> list, final int position, int subPosition, ListView listView) {
        // An empty list hides the ListView. Otherwise a new adapter shares the current condition
        // and code maps and reports picks to onSubSelect; subPosition is the index of the selected
        // grid item that owns these sub-items.
        if (list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            ChapterSettingSubItemAdapter adapter = new ChapterSettingSubItemAdapter(this, vo, position, subPosition, codeConditionData, codeData);
            adapter.setData(list);
            adapter.setOnSubItemSelectClickCallBackListener(this);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
        }

    }

    //初始化标题
    private void initTitle(TextView titleView, final ExamConfigItemVo vo) {
        titleView.setText(vo.title);
    }

    //初始化每一项的适配器和数据
    private void initItemAdapter(final ExamConfigItemVo vo, final int position, final GridView gridView) {
        // Each call replaces the grid's previous adapter, so the grid picks up the current map
        // references and item flags. The multiple-choice toggle relies on this to redraw.
        final ChapterSettingItemAdapter adapter = new ChapterSettingItemAdapter(this, vo, position, codeConditionData, codeData);
        adapter.setData(vo.items);
        adapter.setOnItemSelectClickCallBackListener(this);
        gridView.setAdapter(adapter);
    }


    //初始化副标题和多选按钮
    private void initSubTitleAndMultileButton(final LinearLayout layout, final ImageView ivMultipleChoice, final GridView gridView, ListView subItemListView, TextView descriptionView, final ExamConfigItemVo data, final int pos) {
        if (data.multipleChoice) {//多选
            layout.setVisibility(View.VISIBLE);
            //初始化多选状态和多选按钮
            if (data.items.size() > 0) {
                // Example: with 4 items and all 4 selected, the box stores true and shows the
                // selected icon; with 3 of 4 selected it stores false.
                int count = 0;
                for (int i = 0; i < data.items.size(); i++) {
                    if (data.items.get(i).selected) {
                        count++;
                    }
                }
                if (count == data.items.size()) {//全选
                    multipleSelect.put(pos, true);
                    ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_selected);
                } else {//未全选
                    multipleSelect.put(pos, false);
                    ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_no_select);
                }

            }
            //多选布局点击
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A tap while every item is selected clears the box through deleteCodeData,
                    // and a tap while some are unselected fills it through addCodeData. With no
                    // entry for pos neither branch runs, but the count is still rechecked and the
                    // grid rebuilt.
                    if (multipleSelect.get(pos) != null && multipleSelect.get(pos)) {//选中状态中，则取消全选
                        multipleSelect.put(pos, false);
                        ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_no_select);
                        //去除全选中时，每次选中的对象
                        if (mPresenter != null) {
                            mPresenter.deleteCodeData(data, codeConditionData, codeData);
                        }
                    } else if (multipleSelect.get(pos) != null && !multipleSelect.get(pos)) {
                        multipleSelect.put(pos, true);
                        ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_selected);
                        //在全选中每次选中的对象
                        if (mPresenter != null) {
                            mPresenter.addCodeData(data, codeConditionData, codeData);
                        }
                    }
                    //重新组合选择模式
                    mPresenter.recombinationAndCheckExamCountData(codeConditionData, codeConditionStr, codeMap);
                    //再次刷新界面
                    initItemAdapter(data, pos, gridView);
                }
            });
        } else {//单选
            if (data.items.size() > 0) {
                //初始化副标题和subItemListView
                for (int i = 0; i < data.items.size(); i++) {
                    if (data.items.get(i).selected) {
                        if (!StringUtils.isEmpty(data.items.get(i).description)) {
                            descriptionView.setText("（" + data.items.get(i).description + "）");
                        }
                        initSubItemAdapter(data, data.items.get(i).subItems, pos, i, subItemListView);
                        break;
                    }
                }


            }

            layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onReloadClick() {
        // Repeats the first fetch with the same ids from the intent.
        getChapterSettingData(categoryId, subjectId);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_chapter_save:
                //后台保存设置
                mPresenter.saveSettingForServer(codeConditionStr, codeData);
                break;
        }
    }

    @Override
    public void onSelect(ExamConfigItemVo vo, int position, int subPosition, Map<Integer, Integer> codeConditionData, Map<Integer,
            Integer> codeData) {
        // The adapter passes back its maps, and they become the activity's current ones. The order
        // matters: the bean is updated and the count rechecked first, then the description, toggle
        // icon and sub-item list of box position are redrawn from vo, where subPosition is the
        // tapped grid item.
        this.codeConditionData = codeConditionData;
        this.codeData = codeData;
        //更新数据
        resetSettingData(position, vo);
        //组合选中数据并判断题数
        if (mPresenter != null) {
            //重新组合选择模式
            mPresenter.recombinationAndCheckExamCountData(codeConditionData, codeConditionStr, codeMap);
        }
        //更新数据后重新设置discription的值
        resetDescriptionData(vo, position, subPosition, vo.multipleChoice);

        //更新数据重新设置多选的值
        resetMultipleData(vo, position, vo.multipleChoice);

        //更新数据重新设置subItem的值
        resetSubItemData(vo, position, subPosition);


    }

    private void examCountEmpty() {
        // Footer state for zero matching questions: only the empty label shows, and save is
        // disabled and greyed, so nothing can be saved.
        tvExamCount.setVisibility(View.GONE);
        tvExamEmpty.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        tvErrorNetwork.setVisibility(View.GONE);
        tvChapterSave.setEnabled(false);
        tvChapterSave.setTextColor(getResources().getColor(R.color.chapter_not_save_text_color));
        tvChapterSave.setBackgroundResource(R.drawable.btn_exam_chapter_not_save_corner);

    }

    private void examCount(int count) {
        // The count fills the exam_chapter_count_text format string, and save is enabled with its
        // active colours. Example: a count of 25 shows that text with 25 in its place.
        tvExamCount.setVisibility(View.VISIBLE);
        tvExamEmpty.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        tvErrorNetwork.setVisibility(View.GONE);
        tvExamCount.setText(getString(R.string.exam_chapter_count_text, count));
        tvChapterSave.setEnabled(true);
        tvChapterSave.setTextColor(getResources().getColor(R.color.exam_home_chapter_button_left_text_color));
        tvChapterSave.setBackgroundResource(R.drawable.btn_exam_chapter_can_save_corner);

    }

    //保存中加载页制作
    @Override
    public void showSaveLoadingView() {
        // Only the progress bar shows; the save button keeps whatever state it had.
        tvExamCount.setVisibility(View.GONE);
        tvExamEmpty.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        tvErrorNetwork.setVisibility(View.GONE);
    }

    //保存无网页制作
    @Override
    public void showSaveNoNetworkView() {
        tvExamCount.setVisibility(View.GONE);
        tvExamEmpty.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        // The no-network and save-failure states share tvErrorNetwork and differ only in its text.
        tvErrorNetwork.setVisibility(View.VISIBLE);
        tvErrorNetwork.setText(R.string.public_no_network);
    }

    //保存加载失败页制作
    @Override
    public void showSaveFailView() {
        tvExamCount.setVisibility(View.GONE);
        tvExamEmpty.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        tvErrorNetwork.setVisibility(View.VISIBLE);
        tvErrorNetwork.setText(R.string.exam_chapter_error_network_text);
    }

    //保存成功后制作
    @Override
    public void showSaveSuccessView() {
        // Posts a plain String on the default EventBus, so only subscribers that take a String
        // event receive it, and then closes the page.
        EventBus.getDefault().post("SETTING_CHAPTER_CONFIG");
        ChapterSettingActivity.this.finish();
    }

    @Override
    public void returnCodeMapData(Map<String, Integer> codeMap) {
        this.codeMap = codeMap;
    }

    /**
     * The presenter replaces these maps rather than filling the ones it was given, so later
     * adapters and recombinations use the new references.
     */
    @Override
    public void returnCodeConditonData(Map<Integer, Integer> codeConditionData) {
        this.codeConditionData = codeConditionData;
    }

    @Override
    public void returnCodeData(Map<Integer, Integer> codeData) {
        this.codeData = codeData;
    }

    @Override
    public void recombinationAndCheckExamCountData() {
        // Lets the presenter start a recombination with the activity's current maps and string.
        mPresenter.recombinationAndCheckExamCountData(codeConditionData, codeConditionStr, codeMap);
    }

    @Override
    public void returnCodeConditionStr(String codeConditionStr) {
        this.codeConditionStr = codeConditionStr;
    }

    @Override
    public void showExamCountView(int count) {
        examCount(count);
    }

    @Override
    public void showExamCountEmptyView() {
        examCountEmpty();
    }

    private void resetSubItemData(ExamConfigItemVo vo, int position, int subPosition) {
        // Finds the sub-item ListView of box position and rebuilds it from the sub-items of item
        // subPosition. If the box or the list cannot be found, nothing changes.
        if (llBox != null && llBox.getChildAt(position) != null) {
            ListView view = (ListView) llBox.getChildAt(position).findViewById(R.id.lv_sub_item);
            if (view != null && vo.items.size() > 0 && vo.items.get(subPosition) != null) {
                initSubItemAdapter(vo, vo.items.get(subPosition).subItems, position, subPosition, view);
            }
        }
    }

    //更新数据后重新设置description的值
    private void resetDescriptionData(ExamConfigItemVo vo, int position, int subPosition, boolean isMultiple) {
        // Applies to single-choice boxes only. An empty description leaves the earlier text in
        // place rather than clearing it.
        if (!isMultiple && vo.items.size() > 0 && vo.items.get(subPosition) != null) {
            if (llBox != null && llBox.getChildAt(position) != null) {
                TextView view = (TextView) llBox.getChildAt(position).findViewById(R.id.tv_description);
                if (view != null && !StringUtils.isEmpty(vo.items.get(subPosition).description)) {
                    view.setText("（" + vo.items.get(subPosition).description + "）");
                }
            }
        }
    }

    //更新数据后重新设置多选的值
    private void resetMultipleData(ExamConfigItemVo vo, int position, boolean isMultiple) {
        // Uses the same all-selected count as the setup code, but looks the box up in llBox; if
        // the box is not found, the flag is still updated and only the icon is skipped.
        if (isMultiple && vo.items.size() > 0) {
            int count = 0;
            for (int i = 0; i < vo.items.size(); i++) {
                if (vo.items.get(i).selected) {
                    count++;
                }
            }
            ImageView ivMultipleChoice = null;
            if (llBox != null && llBox.getChildAt(position) != null) {
                ivMultipleChoice = (ImageView) llBox.getChildAt(position).findViewById(R.id.iv_multiple_choice);
            }
            if (count == vo.items.size()) {//全选
                multipleSelect.put(position, true);
                if (ivMultipleChoice != null) {
                    ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_selected);
                }
            } else {//未全选
                multipleSelect.put(position, false);
                if (ivMultipleChoice != null) {
                    ivMultipleChoice.setImageResource(R.drawable.chapter_setting_multiple_no_select);
                }
            }

        }
    }

    @Override
    public void onSubSelect(ExamConfigItemVo vo, int position, Map<Integer, Integer> codeConditionData, Map<Integer, Integer> codeData) {
        // Works like onSelect, but only stores the maps, updates the bean and rechecks the count;
        // the box's views stay as the sub-item adapter drew them.
        this.codeConditionData = codeConditionData;
        this.codeData = codeData;
        //更新数据
        resetSettingData(position, vo);
        //组合选中数据并判断题数
        if (mPresenter != null) {
            //重新组合选择模式
            mPresenter.recombinationAndCheckExamCountData(codeConditionData, codeConditionStr, codeMap);
        }

    }

    private void resetSettingData(int position, ExamConfigItemVo vo) {
        // Writes the box's item list back into the bean at the same position, so the stored
        // settings follow what the user picked. Nothing happens before the bean has arrived.
        if (settingData != null && settingData.data != null) {
            if (settingData.data.examConfigItemVos.get(position) != null) {
                settingData.data.examConfigItemVos.get(position).items = vo.items;
            }
        }
    }
}
