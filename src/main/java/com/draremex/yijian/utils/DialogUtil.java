/*
 * Builds and shows the app's modal dialogs and reports the user's choices through small callback
 * interfaces declared at the end. The dialogs are share sheets, a login prompt, grab result
 * banners, a PC viewing code, one- and two-button prompts, a loading spinner, an update notice and
 * a video-complete menu. The show methods follow one sequence: create a Dialog, register
 * releaseOnDismiss, set the layout and cancel rules, bind views and click handlers, then display
 * it. The dialog created last is kept in the static field mDialog. hideDialog and isShow act on
 * that field, and releaseOnDismiss clears it when that same dialog closes. All of this touches
 * views, so calls belong on the main thread.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.joooonho.SelectableRoundedImageView;

/**
 * Every dialog method is static and writes the one shared mDialog slot, so at any moment only the
 * latest dialog is reachable through hideDialog and isShow.
 */
public class DialogUtil {

    /**
     * Platform codes handed to OnShareClickListener.share. In both share sheets the WeChat,
     * Moments, QQ and Qzone buttons report WECHAT_FRIEND, WECHAT_CIRCLE, QQ_GROUP and QZONE.
     */
    public static final int QQ_FRIEND = 0;//QQ好友
    public static final int QQ_GROUP = 1;//QQ群
    public static final int QZONE = 2;//QQ空间
    public static final int WECHAT_CIRCLE = 3;//微信朋友圈
    public static final int WECHAT_FRIEND = 4;//微信好友

    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    private static DialogUtil mInstance;
    /**
     * Holds the dialog from the latest show call, or null once that dialog is dismissed. A new
     * show call overwrites it without dismissing a dialog still on screen, and that earlier dialog
     * can then no longer be closed through hideDialog.
     */
    private static Dialog mDialog = null;

    private DialogUtil() {

    }

    /**
     * Synchronized so that two threads racing on the first call end up with a single instance.
     */
    public static synchronized DialogUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DialogUtil();
        }
        return mInstance;
    }


    /**
     * Share sheet whose caption is built from the two strings. The listener must be non-null
     * because every platform button dereferences it without a check.
     */
    public static void showShareDialog(Context context,String shareText,String shareToItem,final OnShareClickListener onShareClickListener){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.share_dialog_layout);
        mDialog.setCancelable(true);
        // For shareText "X" and shareToItem "Y" this gives "立即分享即可X解锁Y". A null argument is
        // concatenated as the text "null".
        String text = "立即分享即可" + shareText + "解锁" + shareToItem;
        TextView tvDescription = (TextView) mDialog.findViewById(R.id.tv_share_description);
        tvDescription.setText(text);
        LinearLayout wechat = (LinearLayout) mDialog.findViewById(R.id.ll_share_wechat);
        LinearLayout wechatCircle = (LinearLayout) mDialog.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout qq = (LinearLayout) mDialog.findViewById(R.id.ll_share_qq);
        LinearLayout qzone = (LinearLayout) mDialog.findViewById(R.id.ll_share_qzone);
        // A platform tap only reports its code; the sheet stays open until the caller calls
        // hideDialog or the user closes it.
        wechat.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      @Instrumented
                                      public void onClick(View v) {
                                          VdsAgent.onClick(this, v);
                                          onShareClickListener.share(DialogUtil.WECHAT_FRIEND);
                                      }
                                  }
        );
        wechatCircle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                onShareClickListener.share(DialogUtil.WECHAT_CIRCLE);
                                            }
                                        }
        );
        qq.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  @Instrumented
                                  public void onClick(View v) {
                                      VdsAgent.onClick(this, v);
                                      onShareClickListener.share(DialogUtil.QQ_GROUP);
                                  }
                              }
        );
        qzone.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     @Instrumented
                                     public void onClick(View v) {
                                         VdsAgent.onClick(this, v);
                                         onShareClickListener.share(DialogUtil.QZONE);
                                     }
                                 }
        );

        // Taps that land on this outer container close the sheet. The content area below consumes
        // its own clicks, so only taps beside the content reach here.
        RelativeLayout rlMainArea = (RelativeLayout) mDialog.findViewById(R.id.rl_share_dialog_main_area);
        rlMainArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads the shared field at click time, so it dismisses whatever dialog is current
                // then. The null check covers the case where releaseOnDismiss has already cleared
                // it.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        LinearLayout llContentArea = (LinearLayout) mDialog.findViewById(R.id.ll_share_content_area);
        // consumes clicks so touching the content does not close the dialog
        llContentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        RelativeLayout rlClose = (RelativeLayout) mDialog.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // The test holds for the Dialog just assigned, so display goes through VdsAgent.showDialog
        // here, as in the other show methods.
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
}

    /**
     * Same sheet as showShareDialog, but on its own layout with a fixed caption. Platform codes
     * map the same way, and a platform tap again leaves the dialog open.
     */
    public static void showMineShareDialog(Context context,final OnShareClickListener onShareClickListener){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.share_mine_dialog_layout);
        mDialog.setCancelable(true);

        TextView tvDescription = (TextView) mDialog.findViewById(R.id.tv_share_description);
        tvDescription.setText("分享给好友");
        LinearLayout wechat = (LinearLayout) mDialog.findViewById(R.id.ll_share_wechat);
        LinearLayout wechatCircle = (LinearLayout) mDialog.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout qq = (LinearLayout) mDialog.findViewById(R.id.ll_share_qq);
        LinearLayout qzone = (LinearLayout) mDialog.findViewById(R.id.ll_share_qzone);
        wechat.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      @Instrumented
                                      public void onClick(View v) {
                                          VdsAgent.onClick(this, v);
                                          onShareClickListener.share(DialogUtil.WECHAT_FRIEND);
                                      }
                                  }
        );
        wechatCircle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                onShareClickListener.share(DialogUtil.WECHAT_CIRCLE);
                                            }
                                        }
        );
        qq.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  @Instrumented
                                  public void onClick(View v) {
                                      VdsAgent.onClick(this, v);
                                      onShareClickListener.share(DialogUtil.QQ_GROUP);
                                  }
                              }
        );
        qzone.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     @Instrumented
                                     public void onClick(View v) {
                                         VdsAgent.onClick(this, v);
                                         onShareClickListener.share(DialogUtil.QZONE);
                                     }
                                 }
        );

        RelativeLayout rlMainArea = (RelativeLayout) mDialog.findViewById(R.id.rl_share_dialog_main_area);
        rlMainArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        LinearLayout llContentArea = (LinearLayout) mDialog.findViewById(R.id.ll_share_content_area);
        // consumes clicks so touching the content does not close the dialog
        llContentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        RelativeLayout rlClose = (RelativeLayout) mDialog.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    /**
     * Login prompt whose title goes into R.id.tv. The login button only calls the listener, so the
     * caller decides whether to close the prompt. Back key and the close area both close it
     * without any callback.
     */
    public static void showGoLoginDialog(Context context, String title, final OnClickListener1 loginClickListener){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_go_login);
        mDialog.setCancelable(true);
        RelativeLayout rlClose = (RelativeLayout) mDialog.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideDialog();
            }
        });

        SelectableRoundedImageView cover = (SelectableRoundedImageView) mDialog.findViewById(R.id.iv_top_bg);
        cover.setImageResource(R.drawable.dialog_login);
        // Rounds two corners by 2 dp and leaves the other two square, unlike the grab dialogs,
        // which round all four.
        cover.setCornerRadiiDP(2, 2, 0, 0);

        Button btLogin = (Button) mDialog.findViewById(R.id.bt_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loginClickListener.click();
            }
        });
        TextView tvTitle = (TextView) mDialog.findViewById(R.id.tv);
        tvTitle.setText(title);

        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    /**
     * Shares the dialog_grab layout with showGrabFailedDialog and differs from it only in the
     * image. It closes through the icon or the back key, and no callback is reported.
     */
    public static void showGrabSuccessDialog(Context context){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_grab);
        mDialog.setCancelable(true);
        ImageView ivClose = (ImageView) mDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideDialog();
            }
        });
        SelectableRoundedImageView cover = (SelectableRoundedImageView) mDialog.findViewById(R.id.iv);
        cover.setImageResource(R.drawable.first_listen_success);
        cover.setCornerRadiiDP(2, 2, 2, 2);
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    /**
     * Mirror of showGrabSuccessDialog with the failure image.
     */
    public static void showGrabFailedDialog(Context context){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_grab);
        mDialog.setCancelable(true);
        ImageView ivClose = (ImageView) mDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideDialog();
            }
        });
        SelectableRoundedImageView cover = (SelectableRoundedImageView) mDialog.findViewById(R.id.iv);
        cover.setImageResource(R.drawable.first_listen_failed);
        cover.setCornerRadiiDP(2, 2, 2, 2);
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    public static void showWatchOnPcDialog(Context context,String url,String code){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_watch_on_pc);
        // Not cancelable, so the back key does nothing. The close icon, or a hideDialog call made
        // elsewhere, is the only way to remove it.
        mDialog.setCancelable(false);
        ImageView ivClose = (ImageView) mDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideDialog();
            }
        });
        TextView tvUrl = (TextView) mDialog.findViewById(R.id.tv_url);
        tvUrl.setText(url);
        TextView tvCode = (TextView) mDialog.findViewById(R.id.tv_code);
        // String.valueOf on a null code yields the text "null" instead of throwing.
        tvCode.setText(String.valueOf(code));
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    public static void showAccountErrorDialog(Activity context){

    }

    /**
     * 显示单按钮的dialog
     */
    public static void showOneButtonDialog
    (Activity context, String message,String rightText, final OnClickListener1 onClickListener,final OnDialogCancelListener listener) {
        // Single-button message dialog. Both listeners must be non-null because neither is checked
        // before use.
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_empty);
        mDialog.setCancelable(true);

        TextView tv_message = (TextView) mDialog.findViewById(R.id.tv_dialog_message);
        tv_message.setText(message);

        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_dialog_confirm);
        tv_sure.setText(rightText);
        // Confirm calls the listener but does not dismiss; the caller must call hideDialog if the
        // dialog should close.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClickListener.click();
            }
        });
        // Fires only when the dialog is cancelled, for example by the back key. It does not fire
        // on confirm, or when hideDialog dismisses it, because a plain dismiss does not trigger
        // OnCancelListener.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.cancel();
            }
        });
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }


    /**
     * 显示通用带x号的两按钮dialog
     * @param context
     * @param title
     * @param content 可以为空
     * @param leftText
     * @param rightText
     * @param autoDismiss 左边是否消失
     * @param onLeftClickListener
     * @param onRightClickListener
     */
    public static void showTwoButtonDialog(Activity context,String title,String content,String leftText,String rightText,
                                           final boolean autoDismiss,final OnLeftClickListener onLeftClickListener,
                                           final OnRightClickListener onRightClickListener,final OnCancelClickListener onCancelClickListener) {
        // onCancelClickListener, missing from the parameter list above, may be null. When set, it
        // runs only when the dialog is cancelled, not when a button or the close area dismisses
        // it.
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_two_button);
        mDialog.setCancelable(true);
        // Cancelable, but outside taps are ignored, so the back key is the only cancel route.
        mDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) mDialog.findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null like "", so a null title or left label shows as blank
        // text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        TextView tvContent = (TextView) mDialog.findViewById(R.id.tv_content);
        // Visibility is only switched on here. For empty or null content, the view keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        TextView tvLeftButton = (TextView) mDialog.findViewById(R.id.tv_left);
        tvLeftButton.setText(TextUtils.isEmpty(leftText) ? "" : leftText);
        tvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With autoDismiss false the dialog stays up after a left tap, and the caller must
                // hide it. Hiding before the callback means a dialog the callback opens becomes
                // mDialog and is not closed by this step.
                if (autoDismiss) {
                    hideDialog();
                }
                if(onLeftClickListener!=null){
                    onLeftClickListener.onLeftClick();
                }
            }
        });
        TextView tvRightButton = (TextView) mDialog.findViewById(R.id.tv_right);
        tvRightButton.setText(rightText);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The right button always hides first. If the callback then shows another dialog,
                // mDialog points at that new one, and the identity check in releaseOnDismiss keeps
                // it when the old dialog's dismissal is reported.
                hideDialog();
                if(onRightClickListener != null){
                    onRightClickListener.onRightClick();
                }
            }
        });

        RelativeLayout rlClose = (RelativeLayout) mDialog.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes by dismiss rather than cancel, so onCancelClick is not called for the
                // close area.
                hideDialog();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The dialog is still showing inside onCancel, so hideDialog dismisses it before
                // the caller is notified.
                hideDialog();
                if(onCancelClickListener != null){
                    onCancelClickListener.onCancelClick();
                }
            }
        });

        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }
    /**
     * Spinner dialog on R.style.dialog. It is never cancelable, so only hideDialog or the optional
     * back-key handler below removes it.
     */
    public static void showLoadingDialog(final Activity context,boolean cancleOnKey) {
        mDialog = new Dialog(context, R.style.dialog);
        releaseOnDismiss(mDialog);
        // 得到加载view
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_login_loading, null);
        // 加载布局
        mDialog.setCancelable(false);
        // The view was inflated without a parent, so the root size from the layout file is not
        // applied. The window size is set explicitly below instead.
        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // WRAP_CONTENT in both directions shrinks the window to the spinner's own size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
        // The key listener is attached only when cancleOnKey is true; otherwise the back key does
        // nothing while loading.
        if(cancleOnKey){
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // On back key down, the handler hides the dialog and finishes the hosting
                    // activity. The later key-up event arrives after the dialog is already gone.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        hideDialog();
                        context.finish();
                        // Returning false leaves the event unconsumed. Since the dialog is not
                        // cancelable, no cancel follows from it.
                        return false;
                    }
                    return false;
                }
            });
        }


    }

    /**
     * Update notice that shows dataEntity.remark and version. A confirm tap passes dataEntity.url
     * on. With doNotUpdate true, the user cannot leave without confirming.
     */
    public static void showNewVersionDialog(final Activity context, final UpdateVersionResponse.DataEntity dataEntity,boolean doNotUpdate, final OnConfirmClickListener onConfirmClickListener,final OnCancelClickListener onCancelClickListener) {
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_update_version);
        // Outside taps never close it, whichever doNotUpdate value is passed.
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT makes the dialog span the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView textVersionSize = (TextView) mDialog.findViewById(R.id.tv_version_size);
        TextView tvVersionRemark = (TextView) mDialog.findViewById(R.id.tv_version_remark);
        TextView tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) mDialog.findViewById(R.id.tv_upload_fast);

        tvVersionRemark.setText(dataEntity.remark);
        // With doNotUpdate true, the cancel button is hidden and the back key is disabled, leaving
        // confirm as the only exit. With false, both routes are open and each reaches
        // onCancelClick.
        if (doNotUpdate) {
            tvCancel.setVisibility(View.GONE);
            mDialog.setCancelable(false);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            mDialog.setCancelable(true);
        }
        try {
            // For version "2.3" this shows "发现新版本: V2.3".
            textVersionSize.setText("发现新版本: V" + dataEntity.version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes by dismiss, so the OnCancelListener below does not run as well;
                // onCancelClick fires once whichever route the user takes.
                hideDialog();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When offline, a toast is shown and the dialog stays open, so confirm can be
                // tapped again. When online, the dialog is hidden before the url is handed over.
                if (NetworkUtils.isNetWorkConnected(context)) {
                    hideDialog();
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirmClick(dataEntity.url);
                    }
                } else {
                    ToastUtil.toastShow(context, context.getResources().getString(R.string.public_network_error_text));
                }
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Reached only by the back key, because outside taps are disabled and the back key
                // only cancels when doNotUpdate is false.
                dialog.dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
            }
        });
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    /**
     * End-of-video menu with a left "next" action, a right action and a close area. Neither action
     * button dismisses the dialog; the caller does that.
     */
    public static void showVideoPlayCompleteDialog(Activity context , boolean disableNext , final OnLeftClickListener onLeftClickListener , final OnRightClickListener onRightClickListener){
        mDialog = new Dialog(context, R.style.public_dialog_style);
        releaseOnDismiss(mDialog);
        mDialog.setContentView(R.layout.dialog_video_play_complete);
        mDialog.setCancelable(true);
        TextView tvNext = (TextView) mDialog.findViewById(R.id.tv_left);
        // With disableNext set, the left text turns grey and gets no listener, so taps on it do
        // nothing and onLeftClickListener may be null. Otherwise it is black, and the listener
        // must be non-null.
        if(disableNext){
            tvNext.setTextColor(context.getResources().getColor(R.color.c999999));
        } else {
            tvNext.setTextColor(context.getResources().getColor(R.color.black));
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onLeftClickListener.onLeftClick();
                }
            });
        }

        TextView tvAgainOrPractice = (TextView) mDialog.findViewById(R.id.tv_right);
        // onRightClickListener must be non-null; it is called without a check and without hiding
        // the dialog.
        tvAgainOrPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRightClickListener.onRightClick();
            }
        });

        RelativeLayout rlClose = (RelativeLayout) mDialog.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideDialog();
            }
        });
        if(mDialog instanceof android.app.Dialog){
            VdsAgent.showDialog(mDialog);
        }else {
            mDialog.show();

        }
    }

    /**
     * Does nothing when there is no current dialog or it is not showing. The dismiss triggers
     * releaseOnDismiss, which then clears mDialog.
     */
    public static void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns false when no dialog is current, including after releaseOnDismiss has cleared the
     * field.
     */
    public static boolean isShow() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * Clears mDialog only if the closing dialog is still the current one. Example: A is shown,
     * then B is shown, so mDialog is B. When A is dismissed, A is not B and mDialog stays B. A
     * later setOnDismissListener on the same dialog would replace this listener and leave a stale
     * reference behind.
     */
    private static void releaseOnDismiss(final Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }
        });
    }

    /**
     * The platform argument is one of the DialogUtil platform constants.
     */
    public interface OnShareClickListener{
        void share(int platform);
    }

    /**
     * Used by the login button in showGoLoginDialog and by the confirm button in
     * showOneButtonDialog.
     */
    public interface OnClickListener1{
        void click();
    }

    /**
     * Called when a dialog from showOneButtonDialog is cancelled.
     */
    public interface OnDialogCancelListener {
        void cancel();
    }

    /**
     * Left action of the two-button and video-complete dialogs.
     */
    public interface OnLeftClickListener{
        void onLeftClick();
    }


    /**
     * Right action of the two-button and video-complete dialogs. In the two-button dialog it is
     * called after the dialog is hidden.
     */
    public interface OnRightClickListener{
        void onRightClick();
    }

    /**
     * Raised by showTwoButtonDialog on cancel, and by showNewVersionDialog on its cancel button or
     * on a back-key cancel.
     */
    public interface OnCancelClickListener{
        void onCancelClick();
    }

    /**
     * Receives dataEntity.url from the update dialog, and only after a connectivity check has
     * passed.
     */
    public interface OnConfirmClickListener{
        void onConfirmClick(String url);
    }
}
