/*
 * A two-button dialog with a title and content, 80% of the display width, built and bound in the
 * constructor. Cancel notifies the DialogCancelListener, if one is set, and then dismisses.
 * Confirm only notifies the DialogSureListener and leaves the dialog showing, so closing it after
 * confirm is up to that listener. Button labels and texts can be changed through setters at any
 * point after construction.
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

public class CancelAndSureDialog extends Dialog{

    private Context mContext;
    private DialogSureListener dialogSureListener;
    private DialogCancelListener dialogCancelListener;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    public CancelAndSureDialog(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // Has to precede setContentView; the background is set after the layout and binding are in
        // place.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Dialog width is 0.8 of the display width, for example 720 pixels gives 576.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.width = (int) (width * 0.8);
        dialogWindow.setAttributes(params);

    }

    /**
     * Both views are bound in the constructor, so this works before show. A null title or content
     * is passed straight to setText.
     */
    public void setTitleAndContent(String title,String content) {
        tv_title.setText(title);
        tv_content.setText(content);
    }

    @OnClick(R.id.tv_cancel)
    public void setCancel(View v) {
        if (dialogCancelListener != null) {
            dialogCancelListener.setCancel();
        }
        dismiss();
    }

    /**
     * Unlike setCancel, this does not call dismiss.
     */
    @OnClick(R.id.tv_confirm)
    public void setSure(View v) {
        if (dialogSureListener != null) {
            dialogSureListener.setSure();
        }
    }

    /**
     * The right button is the confirm view, and the left button (set below) is the cancel view.
     */
    public void setRightButtonName(String name) {
        tv_confirm.setText(name);
    }
    public void setLeftButtonName(String name) {
        tv_cancel.setText(name);
    }

    public interface DialogSureListener {
        void setSure();
    }

    public void setDialogSureListener(DialogSureListener dialogSureListener) {
        this.dialogSureListener = dialogSureListener;
    }

    public void setDialogCancelListener(DialogCancelListener dialogCancelListener) {
        this.dialogCancelListener = dialogCancelListener;
    }

    public interface DialogCancelListener {
        void setCancel();
    }
}
