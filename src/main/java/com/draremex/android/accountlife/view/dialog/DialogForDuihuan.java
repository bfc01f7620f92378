/*
 * Shows a dialog for redeeming an activation code: confirm checks the input and the login, then a
 * background task looks the code up as a Youhuiquan record and, if no user holds it, claims it for
 * the current user together with a new HavedLiveCourse entry. The singleton keeps the latest
 * dialog, context, fragment and confirm button in fields, and the task's callbacks use those
 * fields, so they act on whichever dialog getDialog built last. While a lookup runs the confirm
 * button shows a busy label and ignores taps.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.domain.Youhuiquan;
import com.draremex.android.accountlife.ui.tii.fragment.StudyFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogForDuihuan {
    /**
     * Holds the latest query result; doInBackground replaces it on success and leaves it as it was
     * when the query throws.
     */
    private List<Youhuiquan> youhuiquen = new ArrayList<>();
    Dialog dialog;
    TextView textView_confirm;
    Context mcontext;
    StudyFragment mfragment;
    /**
     * Root view of the most recently built dialog, returned by getView.
     */
    public View mview;

    private DialogForDuihuan() {
    }

    private static class Nested {
        private static DialogForDuihuan instance = new DialogForDuihuan();
    }

    public static DialogForDuihuan getInstance() {
        return Nested.instance;
    }

    public Dialog getDialog(Context context, final StudyFragment mfragment) {
        mcontext = context;
        this.mfragment = mfragment;
        dialog = new Dialog(mcontext, R.style.loading_dialog);
        View dialogView = View.inflate(mcontext, R.layout.dialog_duihuan_studyf, null);
        mview=dialogView;
        TextView tvway = (TextView) dialogView.findViewById(R.id.way);
        final EditText editCode = (EditText) dialogView.findViewById(R.id.code);
        TextView textView_cancel = (TextView) dialogView.findViewById(R.id.cancel);
        textView_confirm = (TextView) dialogView.findViewById(R.id.confirm);
        ImageView imView=(ImageView)dialogView.findViewById(R.id.close);
        tvway.setText(Html.fromHtml("激活成功后，请在<font  color=\"#fc9d07\">“直播”-“已购买”</font>列表下观看"));
        imView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editCode.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast; no query starts.
                if (code == null || "".equals(code)) {
                    Toast.makeText(mcontext, "请输入激活码", Toast.LENGTH_SHORT).show();
                } else {//检验激活码
                    // Without a signed-in user the fragment's login flow starts instead of a
                    // lookup. With one, the button is disabled before the task runs so a second
                    // tap cannot start another lookup until onPostExecute restores it.
                    if (getUser() != null) {
                        textView_confirm.setText("兑换中");
                        textView_confirm.setClickable(false);
                        new GetCodeTask().execute(code);
                    } else {//去登录
                        DialogForDuihuan.this.mfragment.onLoginClick();
                    }
                }
            }
        });
        // Back closes the dialog, but touching outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        return dialog;
    }

    public View getView(){
        return mview    ;
    }

    protected User getUser() {
        return User.getCurrentUser();
    }

    /**
     * Runs the lookup off the main thread and handles the result on it. A null result means the
     * query threw, an empty list means no record has this code, and otherwise only the first match
     * is used.
     */
    class GetCodeTask extends AsyncTask<String, Void, List<Youhuiquan>> {

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {
            try {
                String code = params[0];
                AVQuery<Youhuiquan> query = Youhuiquan.getQuery(Youhuiquan.class);
                query.whereEqualTo("code", code);
                // find() blocks until the server answers, which is why it runs in doInBackground.
                youhuiquen=query.find();
            } catch (AVException e) {
                e.printStackTrace();
                // Returning null lets onPostExecute tell a query failure apart from an empty
                // result.
                return null;
            }
            return youhuiquen;
        }

        @Override
        protected void onPostExecute(List<Youhuiquan> youhuiquans) {
            super.onPostExecute(youhuiquans);
            if (youhuiquans != null && youhuiquans.size() >= 1) {
                Youhuiquan youhuiquan = youhuiquans.get(0);
                // A record with no user id is unclaimed; one that already has a user id is
                // reported as already redeemed.
                if (youhuiquan.getUserid()==null){
                    youhuiquan.setUserid(getUser().getObjectId());
                    // The exchange id and the course object id are fixed literals; the LiveCourse
                    // is built only to carry that id as a reference.
                    youhuiquan.setExchangeid("56f8dd61c4c971005bbe7dd6");
                    HavedLiveCourse live = new HavedLiveCourse();
                    LiveCourse course = new LiveCourse();
                    course.setObjectId("56f8e5ad2e958a005a2b2f2a");
                    live.setLivecourseid(course);
                    live.setUser(getUser());
                    live.setXiangxi("兑换,书商专用,android");
                    youhuiquan.setHavelivecourse(live);
                    // On success the dialog is dismissed, the preference youhuiquan is set to 2
                    // and the fragment's right button is hidden; a failed save shows a retry toast
                    // and leaves the dialog open.
                    youhuiquan.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e == null) {
                                dialog.dismiss();
                                ToastUtils.show(mcontext, "兑换成功", Toast.LENGTH_SHORT);
                                PreferenceHelper.getInstance(mcontext).putInt("youhuiquan",2);
                                if (mfragment!=null){
                                mfragment.hideRightButton();
                                }
                            } else {
                                ToastUtils.show(mcontext, "激活失败，请稍后再试", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }else{
                    ToastUtils.show(mcontext, "激活码已被兑换", Toast.LENGTH_SHORT);
                }
            } else if (youhuiquans == null) {
                ToastUtils.show(mcontext, "激活失败，请稍后再试", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(mcontext, "激活码错误", Toast.LENGTH_SHORT);
            }
            // This reset runs as soon as the save has been started, not when it finishes, so the
            // button becomes tappable again while the save may still be pending.
            if (textView_confirm!=null) {
                textView_confirm.setText("确定");
                textView_confirm.setClickable(true);
            }
        }
    }

}
