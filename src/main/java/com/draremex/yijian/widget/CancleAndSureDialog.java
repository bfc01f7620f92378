/*
 * A message-only two-button dialog. Its layout is picked from the skin setting, and the layout is
 * inflated and bound in the constructor at 80% of the display width. Both buttons first notify
 * their listener, if one is set, and then dismiss, so a listener cannot keep the dialog open.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.utils.SpUtil;

public class CancleAndSureDialog extends Dialog {

    private Context mContext;
    private DialogSureListener dialogSureListener;
    private DialogCancleListener dialogCancleListener;
    @Bind(R.id.tv_dialog_message)
    TextView tv_content;
    @Bind(R.id.tv_dialog_cancel)
    TextView tv_cancle;
    @Bind(R.id.tv_dialog_confirm)
    TextView tv_sure;

    public CancleAndSureDialog(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The default skin takes dialog_cancel_sure, and any other skin takes the night layout.
        // Both layouts must define the three ids the binder requires, or binding throws.
        if (SpUtil.getInstance(mContext).isDefaultSkin()) {
            setContentView(R.layout.dialog_cancel_sure);
        } else {
            setContentView(R.layout.dialog_cancel_sure_night);
        }
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 0.8 of the display; for example, 1440 pixels gives 1152.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.width = (int) (width * 0.8);
        dialogWindow.setAttributes(params);

    }

    /**
     * Sets only the message text, despite its name; this dialog has no title view.
     */
    public void setTitleAndContent(String content) {
        tv_content.setText(content);
    }

    @OnClick(R.id.tv_dialog_cancel)
    public void setCancle(View v) {
        if (dialogCancleListener != null) {
            dialogCancleListener.setCancle();
        }
        dismiss();
    }

    /**
     * Dismisses after notifying, unlike the confirm handler in CancelAndSureDialog.
     */
    @OnClick(R.id.tv_dialog_confirm)
    public void setSure(View v) {
        if (dialogSureListener != null) {
            dialogSureListener.setSure();
        }
        dismiss();
    }

    /**
     * The right button is the confirm view, and the left button (set below) is the cancel view.
     */
    public void setRightButtonName(String name) {
        tv_sure.setText(name);
    }
    public void setLeftButtonName(String name) {
        tv_cancle.setText(name);
    }

    public interface DialogSureListener {
        void setSure();
    }

    public void setDialogSureListener(DialogSureListener dialogSureListener) {
        this.dialogSureListener = dialogSureListener;
    }

    public void setDialogCancleListener(DialogCancleListener dialogCancleListener) {
        this.dialogCancleListener = dialogCancleListener;
    }

    public interface DialogCancleListener {
        void setCancle();
    }
}
