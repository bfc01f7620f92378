/*
 * Builds a dialog that shows an image loaded from a URL and a buy button whose click goes to the
 * caller's listener; the close icon, back or an outside touch cancel it.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.android.accountlife.R;

public class DialogForKhzyNobuy {

    private DialogForKhzyNobuy(){}

   private static class Nested{
        private static DialogForKhzyNobuy instance = new DialogForKhzyNobuy();
    }

    public static  DialogForKhzyNobuy getInstance(){
        return Nested.instance;
    }

    public Dialog getDialog(Context context, String imgUrl, View.OnClickListener listener){
        final Dialog dialog=new Dialog(context,R.style.loading_dialog);
        View khzyView= View.inflate(context,R.layout.dialog_for_khzy,null);
        TextView tvGoBuy=(TextView)khzyView.findViewById(R.id.tv_goto_buy);
        TextView tvMessageInfo=(TextView)khzyView.findViewById(R.id.tv_message_info);
        ImageView ivPic=(ImageView)khzyView.findViewById(R.id.iv_pic);
	// Glide loads the image asynchronously into the view, so the dialog can appear before the
	// picture does.
	Glide.with(context).load(imgUrl).into(ivPic);
        ImageView ivClose=(ImageView)khzyView.findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The caller's listener gets the click directly and the dialog does not close itself, so
        // the listener must dismiss it if that is wanted.
        tvGoBuy.setOnClickListener(listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(khzyView);
        return dialog;
    }

}
