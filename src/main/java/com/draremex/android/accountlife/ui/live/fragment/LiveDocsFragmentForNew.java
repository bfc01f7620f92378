package com.draremex.android.accountlife.ui.live.fragment;

/**
 * "讲义" tab of the replay rooms; shows the lesson's handout like LiveDocsFragment.
 */
public class LiveDocsFragmentForNew extends LiveDocsFragment {
}
