/*
 * Turns a tap on the fragment's course list into a launch of ShicaoDetailListActivity for the
 * matching entry of the fragment's catalogs.
 */
package com.draremex.android.accountlife.ui.shicao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draremex.android.accountlife.domain.Shicaomulu;
import com.draremex.android.accountlife.ui.shicao.activity.ShicaoDetailListActivity;

/** Opens the tapped practice course's category list (the list has one header row). */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final WorkFragment fragment;

    ItemClickListener(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions count header rows first, so with one header, position 1 maps to
        // catalogs index 0 and a tap on the header gives -1, which the check below ignores.
        int index = position - fragment.listView.getHeaderViewsCount();
        // Positions past the end of catalogs are also dropped, so get() below never goes out of
        // range.
        if (index < 0 || index >= fragment.catalogs.size()) {
            return;
        }
        Shicaomulu course = fragment.catalogs.get(index);
        Intent intent = new Intent(fragment.getActivity(), ShicaoDetailListActivity.class);
        intent.putExtra("biaohao", course.getBianhao());
        intent.putExtra("title", course.getName());
        fragment.startActivity(intent);
    }
}
