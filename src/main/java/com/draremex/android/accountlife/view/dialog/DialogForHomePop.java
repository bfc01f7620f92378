/*
 * Shows a promotional popup whose background image Glide loads from imageUrl. The sign-up click
 * logs an analytics event and opens WebActivity with homepopurl. The close button cancels the
 * dialog and then, by type, empties one background field on the shared AppConfig.homePopInfo. The
 * holder-class singleton keeps no state, and each getDialog call builds a new dialog.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class DialogForHomePop {

    static class Nested {
        private static DialogForHomePop instance = new DialogForHomePop();
    }

    private DialogForHomePop() {
    }

    public static DialogForHomePop getInstance() {
        return Nested.instance;
    }

    /**
     * type picks the field emptied on close: 0 empties cy_bg, 1 empties cj_bg and 2 empties
     * cpa_bg. Any other value empties none.
     */
    public Dialog getDialog(final Context context, final String homepopurl, String imageUrl, final int type) {

        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View view = View.inflate(context, R.layout.dialog_home_pop, null);

        //弹窗的控件
        TextView tv_signUp = (TextView) view.findViewById(R.id.tv_signup);
        final LinearLayout ll_bg = (LinearLayout)view.findViewById(R.id.ll_bg);
        ImageView homePopClose = (ImageView)view.findViewById(R.id.home_pop_close);

        //背景图片的设置
        Glide.with(context)
                .load(imageUrl)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ll_bg.setBackgroundDrawable(resource);
                    }
                });

        //点击跳转
        tv_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计
                MobclickAgent.onEvent(context, "click502");
                //跳转
                Intent intent = new Intent(context, WebActivity.class);
                // Opening the page does not close the dialog. Only the close button, a back press
                // or an outside touch does.
                intent.putExtra("url",homepopurl);
                context.startActivity(intent);
            }
        });

        //关闭按钮
        homePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss also runs any OnCancelListener the caller set, and
                // then dismisses.
                dialog.cancel();
                switch (type){
                    case 0:{
                        // When homePopInfo is null the close button only cancels. Otherwise only
                        // the field that matches type is emptied.
                        if(AppConfig.homePopInfo != null){
                            //会计背景置为空
                            AppConfig.homePopInfo.setCy_bg("");
                        }
                        break;
                    }
                    case 1:{
                        if(AppConfig.homePopInfo != null){
                            //会计背景置为空
                            AppConfig.homePopInfo.setCj_bg("");
                        }
                        break;
                    }
                    case 2:{
                        if(AppConfig.homePopInfo != null){
                            //会计背景置为空
                            AppConfig.homePopInfo.setCpa_bg("");
                        }
                        break;
                    }
                }
            }
        });

        // A back press or an outside touch closes the dialog without running the close listener,
        // so no field is emptied on those paths.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        return dialog;

    }
}
