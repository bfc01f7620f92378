// Stand-in for the Gensee SDK (not served by any registry).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.entity.UserInfo;
import com.gensee.player.IPlayerModule;

/**
 * Base of the chat panel; subclasses (the tree's ChatView) supply the layout ids and build the panel in initView
 * once their children are inflated.
 */
public abstract class GSChatView extends RelativeLayout implements View.OnClickListener {
    public GSChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView(this);
    }

    public abstract void setModuleHandle(IPlayerModule handle);

    public abstract void setChatTarget(UserInfo chatTo);

    public abstract void updateChatTarget(UserInfo chatTo, boolean bLeave);

    public abstract void updateData();

    public abstract void hideSoftInputmethod(Context context);

    public abstract void release();

    protected abstract void initView(View view);

    protected abstract void onLvReLoad();

    protected abstract void onRefreshTime();

    protected abstract int getChatLvHeadViewId();

    protected abstract AbsChatAdapter getChatAdapter(Context context);

    protected abstract int getQuerySelfTvId();

    protected abstract int getChatLvId();

    protected abstract int getChatEditId();

    protected abstract int getChatToSelfStrId();

    protected abstract int getSendMsgNotNullId();

    protected abstract int getSendBtnId();

    protected abstract int getSelfInfoNullId();

    protected abstract int getExpressionBtnId();

    protected abstract int getExpressionLyId();

    protected abstract int getExpressionVpId();

    protected abstract int getExpressionIndexLyId();

    protected abstract int getExpressionPagerId();

    protected abstract AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface avatar, int index, int nCountPerPage);

    protected abstract int getExpressionGvId();

    protected abstract int getExpressionIndexSelectIvId();

    protected abstract int getExpressionIndexUnSelectIvId();

    protected abstract int getRelTipId();

    protected abstract int getRelTipStrId();

    protected abstract int getTvTipId();
}
