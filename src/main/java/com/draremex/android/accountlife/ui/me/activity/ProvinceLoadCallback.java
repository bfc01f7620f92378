/*
 * Receives the background province query for ChosetestareaActivity. It closes the loading dialog,
 * then keeps the list, gives it to the city adapter and attaches that adapter to the expandable
 * list.
 */
package com.draremex.android.accountlife.ui.me.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.Province;
import android.widget.Toast;

import java.util.List;

/** Shows the loaded provinces as the groups of the exam-region list. */
class ProvinceLoadCallback extends FindCallback<Province> {
    private final ChosetestareaActivity activity;

    ProvinceLoadCallback(ChosetestareaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Province> list, AVException e) {
        // Runs before either branch, so the dialog also closes on an error or a null answer.
        activity.dismissLoadingDialog();
        if (e == null && list != null) {
            activity.provinces = list;
            activity.cityAdapter.setProvinces(list);
            activity.elv.setAdapter(activity.cityAdapter);
        } else if (e != null) {
            Toast.makeText(activity, "地区加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
