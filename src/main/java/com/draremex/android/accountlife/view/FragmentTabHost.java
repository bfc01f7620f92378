package com.draremex.android.accountlife.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * The bottom tab bar of the main screen. Each tab keeps its fragment, hidden while another tab is
 * shown, so a fragment that the tab change listener finds still has its views.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost implements TabHost.TabContentFactory {

    private final Map<String, Class<?>> tabClasses = new HashMap<>();
    private final Map<String, Bundle> tabArgs = new HashMap<>();
    private FragmentManager manager;
    private int containerId;
    private Fragment currentFragment;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab is kept here, not in the support host, which would detach the fragments.
        tabClasses.put(tabSpec.getTag(), clss);
        tabArgs.put(tabSpec.getTag(), args);
        addTab(tabSpec.setContent(this));
    }

    @Override
    public View createTabContent(String tag) {
        return new View(getContext());
    }

    @Override
    public void onTabChanged(String tabId) {
        Fragment fragment = manager.findFragmentByTag(tabId);
        FragmentTransaction ft = manager.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), tabClasses.get(tabId).getName(), tabArgs.get(tabId));
            ft.add(containerId, fragment, tabId);
        } else {
            ft.show(fragment);
        }
        currentFragment = fragment;
        ft.commit();
        // Holding no tabs of its own, the support host only tells the listener.
        super.onTabChanged(tabId);
    }
}
