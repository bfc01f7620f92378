/*
 * Binds DataActivity's log text view and buttons, and routes each button's clicks to the activity
 * method of the same name. bt1, bt2 and bt4 are stored in fields and also get click handlers. bt5,
 * bt6 and bt7 get handlers only, so unbind clears just the four stored fields. Each
 * findRequiredView call fails at bind time if the layout lacks that id.
 */
package com.draremex.android.accountlife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.accountlife.R;

/**
 * Implements the binder interface directly instead of extending another binder, so no superclass
 * views are bound here.
 */
public class DataActivity$$ViewBinder<T extends DataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.log = finder.castView((View) finder.findRequiredView(source, R.id.log, "field 'log'"), R.id.log, "field 'log'");
    View view;
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'bt1'");
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    // Debouncing ignores a click that comes too soon after an accepted one, so a quick double tap
    // starts only one task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt1();
      }
    });
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'bt2'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt2();
      }
    });
    view = finder.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'bt4'");
    target.bt4 = finder.castView(view, R.id.bt4, "field 'bt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt4();
      }
    });
    // This button gets only a click handler; no field is bound for it.
    view = finder.findRequiredView(source, R.id.bt5, "method 'bt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt5();
      }
    });
    view = finder.findRequiredView(source, R.id.bt6, "method 'bt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt6();
      }
    });
    view = finder.findRequiredView(source, R.id.bt7, "method 'bt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt7();
      }
    });
  }

  /**
   * bt5, bt6 and bt7 were never stored, so only these four fields need clearing.
   */
  @Override public void unbind(T target) {
    target.log = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt4 = null;
  }
}
