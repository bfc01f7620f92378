/*
 * Category screen for past exam questions built on BaseSelectCategoryActivity. It inflates its
 * layout and styles the title bar. In initData it takes the course id and title from the intent
 * and passes them to setCategory.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.RealQuestionAdapter;
import com.draremex.android.accountlife.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.accountlife.view.TitleBar;

public class RealQuestionsActivity extends BaseSelectCategoryActivity {

    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.lv_real_questions)
    ListView lvRealQuestions;
    private int courseId;
    RealQuestionAdapter questionAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_questions);
        // Binds the fields declared here, including tb, which initTitleBar uses.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showCollectiontitle();
        tb.setLeftImageButton(R.drawable.back);
    }

    @Override
    protected void initData() {
        super.initData();


        // Defaults to -1 when the caller passes no courseId, and getStringExtra gives null when no
        // title is passed.
        courseId = getIntent().getIntExtra("courseId", -1);
        categoryTitle = getIntent().getStringExtra("title");
        setCategory(courseId,categoryTitle);
    }

    @Override
    protected String getTitlePrefix() {
        // Fixed prefix handed to the base category class through this hook.
        return "历年真题-";
    }

    @Override
    protected void setCategory(int id, String string) {
        super.setCategory(id, string);
        // Every setCategory call moves courseId along with it.
        courseId = id;
    }
}
