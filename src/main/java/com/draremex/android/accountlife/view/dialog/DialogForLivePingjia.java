/*
 * Builds a two-choice dialog whose go and decline buttons run listeners supplied by the caller,
 * while the close icon, back or an outside touch cancel it.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

public class DialogForLivePingjia {

    private DialogForLivePingjia(){}

   private static class Nested{
        private static DialogForLivePingjia instance = new DialogForLivePingjia();
    }

    public static  DialogForLivePingjia getInstance(){
        return Nested.instance;
    }

    public Dialog getDialog(Context context, View.OnClickListener goListener, View.OnClickListener jujueListener){
        final Dialog dialog=new Dialog(context,R.style.loading_dialog);
        View khzyView= View.inflate(context,R.layout.dialog_live_pingjia,null);
        TextView tvJujue=(TextView)khzyView.findViewById(R.id.tv_jujue);
        TextView tvGo=(TextView)khzyView.findViewById(R.id.tv_go);
        ImageView ivClose=(ImageView)khzyView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Neither caller listener is wrapped, so the dialog stays open after either button unless
        // the listener dismisses it; the listeners receive the clicked view, not the dialog.
        tvGo.setOnClickListener(goListener);
        tvJujue.setOnClickListener(jujueListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(khzyView);
        return dialog;
    }

}
