/*
 * Click handler for a 同类再做 button. Each constructor takes the context to launch from, out of one
 * of three adapters, together with a question. onClick then opens ExamDetailActivity in its repeat
 * and similar-question mode, keyed by that question's knowledge point id.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;

/** "同类再做": practises again the questions of this question's knowledge point. */
class DoSimilarClickListener implements View.OnClickListener {
    private final Context context;
    private final Subject subject;

    DoSimilarClickListener(StudyJiexiAdapter adapter, Subject subject) {
        this.context = adapter.activity;
        this.subject = subject;
    }

    /** The wrong-answer list binds currentSubject just before it creates this listener. */
    DoSimilarClickListener(ErrorJiexiAdapter adapter) {
        this.context = adapter.activity;
        // The question is read here, when the listener is built, so later changes to
        // currentSubject do not affect a listener that already exists.
        this.subject = adapter.currentSubject;
    }

    DoSimilarClickListener(NewStudyJiexiAdapter adapter, Subject subject) {
        this.context = adapter.reportActivity;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ExamDetailActivity.class);
        intent.putExtra("isagain", true);
        intent.putExtra("isDoSimilar", true);
        // The subject must not be null by the time of a click, because its knowledge point id is
        // read here.
        intent.putExtra("knowledgePointId", subject.getKonwledgePointid());
        context.startActivity(intent);
    }
}
