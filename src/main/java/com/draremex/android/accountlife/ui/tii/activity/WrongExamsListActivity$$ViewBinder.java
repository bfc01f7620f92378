/*
 * Extends the base title binding with the two views of the wrong-exams screen. bind first binds
 * the base views, then finds the list and the empty-state panel by id and casts them to ListView
 * and LinearLayout. unbind clears the base fields and then these two.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity$$ViewBinder;

public class WrongExamsListActivity$$ViewBinder<T extends WrongExamsListActivity>
  extends BaseTitleActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Calling the parent first binds the title views the base activity depends on before this
    // screen's views.
    super.bind(finder, target, source);
    target.wrongexams_lv = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.wrongexams_lv, "field 'wrongexams_lv'"), R.id.wrongexams_lv, "field 'wrongexams_lv'"));
    target.wrongexams_ll_noerror = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.wrongexams_ll_noerror, "field 'wrongexams_ll_noerror'"), R.id.wrongexams_ll_noerror, "field 'wrongexams_ll_noerror'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    
    target.wrongexams_lv = null;
    target.wrongexams_ll_noerror = null;
  }
}
