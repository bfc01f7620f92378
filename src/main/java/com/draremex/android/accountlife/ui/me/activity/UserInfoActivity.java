/*
 * Profile-completion screen made of five rows: sex, occupation and education each open their own
 * activity, while birthday and graduation year open date dialogs. Each dialog starts at the value
 * stored on the current user, or at today's date when none is stored. The click routing comes from
 * the generated binder, which sends every row to onClick, where a switch on the view id picks the
 * action.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.view.TitleBar;
import com.draremex.android.accountlife.view.dialog.DialogForBirthday;
import com.draremex.android.accountlife.view.dialog.DialogForGraduationYear;

import java.util.Calendar;

public class UserInfoActivity extends BaseTitleActivity {


    @Bind(R.id.rl_sex)
    LinearLayout rlSex;
    @Bind(R.id.rl_birth)
    LinearLayout rlBirth;
    @Bind(R.id.rl_occupation)
    LinearLayout rlOccupation;
    @Bind(R.id.rl_education)
    LinearLayout rlEducation;
    @Bind(R.id.rl_finish_school)
    LinearLayout rlFinishSchool;
    @Bind(R.id.tb)
    TitleBar tb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);

    }

    /**
     * Called with tb already bound; the fixed title here replaces any title set by the base class.
     */
    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle("完善资料");
    }


    /**
     * An id that matches no case is ignored, so a new row needs both an id in this list and a case
     * below.
     */
    @OnClick({R.id.rl_sex, R.id.rl_birth, R.id.rl_occupation, R.id.rl_education, R.id.rl_finish_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                openActivity(ChooseSexActivity.class);
                break;
            case R.id.rl_birth:
                // Calendar.MONTH counts from 0, so 1 is added to get the 1-12 month the dialog is
                // given alongside year and day.
                if (getCurrentUser().getBirthday() == null) {
                    Calendar c = Calendar.getInstance();
                    DialogForBirthday.getInstance().createLoadingDialog(UserInfoActivity.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).show();
                } else {
                    // The stored birthday is read as "yyyy-MM-dd": "1990-05-20" gives 1990, 5, 20.
                    // A value with fewer than three parts or with non-numeric parts would throw
                    // here.
                    String[] time = getCurrentUser().getBirthday().split("-");
                    DialogForBirthday.getInstance().createLoadingDialog(UserInfoActivity.this, Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2])).show();
                }
                break;
            case R.id.rl_occupation:
                openActivity(OccupationActivity.class);
                break;
            case R.id.rl_education:
                openActivity(EducationActivity.class);
                break;
            case R.id.rl_finish_school:
                // Opens on today's date when no graduation year is stored; otherwise the stored
                // "yyyy-MM" string gives year and month (the day is not saved).
                if (getCurrentUser().getGraduationyear() == null) {
                    Calendar c = Calendar.getInstance();
                    // Same 0-based month adjustment as the birthday case: in March, Calendar.MONTH
                    // is 2 and the dialog gets 3.
                    DialogForGraduationYear.getInstance().createLoadingDialog(UserInfoActivity.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).show();
                } else {
                    String[] time = getCurrentUser().getGraduationyear().split("-");
                    // Example: "2015-07" opens the dialog on 2015, month 7, day 1.
                    DialogForGraduationYear.getInstance().createLoadingDialog(UserInfoActivity.this, Integer.parseInt(time[0]), Integer.parseInt(time[1]), 1).show();
                }
                break;
        }
    }
}
