/*
 * Shows red-packet details loaded from a cloud query and opens a web page for them on request.
 * initData starts loadRedbag, whose callback fills the text views from the first returned
 * RedbagBean and stores its url. The use-now click later sends that url to WebActivity.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.RedbagBean;
import com.draremex.android.accountlife.ui.common.WebActivity;

import java.util.List;

public class RedbagActivity extends BaseTitleActivity {
    @Bind(R.id.tv_effective)
    TextView tvEffective;
    @Bind(R.id.tv_usetype)
    TextView tv_usetype;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.ll_right_part)
    LinearLayout llRightPart;
    @Bind(R.id.tv_userule)
    TextView tvUserule;
    @Bind(R.id.tv_valuedate)
    TextView tvValuedate;
    @Bind(R.id.tv_immediatelyuse)
    TextView tvImmediatelyuse;
    @Bind(R.id.tv_getusetype)
    TextView tvGetusetype;
    @Bind(R.id.tv_winners)
    TextView tvWinners;
    /**
     * Set only in the loadRedbag callback. It stays null until a result arrives, and stays null if
     * no result arrives.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redbag);
        ButterKnife.bind(this);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showMessageTitle();
        tb.setTitle("红包详情");
        tb.hideright();
    }

    @Override
    protected void initData() {
        super.initData();
        loadRedbag();
    }

    @OnClick(R.id.tv_immediatelyuse)
    public void tv_immediatelyuse(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // Sends whatever url holds at click time, so a click before loading finishes sends null.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void loadRedbag()
    {
        // The query has no conditions, so it asks for every RedbagBean, and only the first one
        // returned is shown.
        AVQuery<RedbagBean> query = RedbagBean.getQuery(RedbagBean.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);

        // The dialog opens before the request and is dismissed first thing in the callback, on
        // success and failure alike.
        showLoadingDialog();
        query.findInBackground(new FindCallback<RedbagBean>() {
            @Override
            public void done(List<RedbagBean> list, AVException e) {
                dismissLoadingDialog();
                // An error or an empty list leaves the views with their layout text and leaves url
                // unchanged.
                if (e == null && list.size() > 0) {
                    RedbagBean bean = list.get(0);

                    tvPrice.setText(bean.getPrice());
                    tvUserule.setText(bean.getUserule());
                    tvValuedate.setText(bean.getValuedate());

                    tv_usetype.setText(bean.getUsetype());
                    tvGetusetype.setText(bean.getGetusetype());
                    tvWinners.setText(bean.getWinners());

                    url = bean.getUrl();
                }
            }
        });
    }
}
