/*
 * Shows a dialog for choosing one of three ids (account, statute, edp) and, on confirm, gives the
 * user a HavedYhjf record for the chosen id if they lack one. The radio listener writes the choice
 * into mCurrentinfo, and the confirm handler reads it back. Confirming runs a background query,
 * then a background save whose success or failure decides the follow-up steps.
 */
package com.draremex.android.accountlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.transaction.message.BackEvent;

import java.util.List;

import net.sourceforge.simcpux.StateFlags;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectCourse {
	/**
	 * Id of the chosen item. It lives on the single shared instance, so the latest getDialog call
	 * or radio change sets the value that every open dialog reads.
	 */
	private String mCurrentinfo;

	private DialogSelectCourse() {
	}

	public static DialogSelectCourse getInstance() {
		return Nested.instance;
	}

	static class Nested {
		private static DialogSelectCourse instance = new DialogSelectCourse();
	}

	public Dialog getDialog(final Context context, final User user,
			final String account, final String statute, final String edp) {
		final Dialog dialog = new Dialog(context, R.style.loading_dialog);

		View view = View.inflate(context, R.layout.dialog_select_course, null);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.radioGroup);
		RadioButton accountButton = (RadioButton) view
				.findViewById(R.id.radio_account);
		RadioButton statuteButton = (RadioButton) view
				.findViewById(R.id.radio_statute);
		RadioButton edpButton = (RadioButton) view.findViewById(R.id.radio_edp);
		TextView sureView = (TextView) view.findViewById(R.id.tv_sure);
		// Starts as account, so confirming before any radio change uses account's id.
		mCurrentinfo = account;
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_account:
					mCurrentinfo = account;
					break;
				case R.id.radio_statute:
					mCurrentinfo = statute;
					break;
				case R.id.radio_edp:
					mCurrentinfo = edp;
					break;

				default:
					break;
				}

			}
		});
		sureView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AVQuery query = YhjfInfo.getQuery(HavedYhjf.class);
				query.whereEqualTo("user", user);

				// Matches on a pointer built from the chosen id alone, so nothing is fetched
				// before the query.
				query.whereEqualTo("yhjf", AVObject.createWithoutData(
						"Yuehoujifen", mCurrentinfo));
				query.findInBackground(new FindCallback<HavedYhjf>() {
					@Override
					public void done(List<HavedYhjf> list, AVException e) {
						if (e == null) {

							// Any existing match stops the save, so the user never gets a second
							// record for the same id.
							if (list.size() > 0) {
								ToastUtils.show(context, "您已拥有此套试题请选择其他科目", Toast.LENGTH_SHORT);
							} else {
								final HavedYhjf havedYhjf = new HavedYhjf();
								YhjfInfo info = new YhjfInfo();
								// Only the objectId is set, so the saved record points to the
								// existing item rather than holding a copy of it.
								info.setObjectId(mCurrentinfo);
								havedYhjf.setYhjf(info);
								havedYhjf.setZfzt("兑换");
								havedYhjf.setUser(user);

								havedYhjf.setBeizhu("通过邀请好友进行兑换");
								havedYhjf.saveInBackground(new SaveCallback() {

									@Override
									public void done(AVException e) {
										if (e == null) {

											dialog.dismiss();

											// Marking the user comes after a confirmed save, so a
											// failed save leaves this flag untouched.
											user.setIsreceive(true);
											user.saveEventually();
											EventBus.getDefault().post(
													BackEvent.BACK);
											// The success dialog appears only when
											// StateFlags.isSet() returns false.
											if (!StateFlags.isSet()) {
												DialogExchangesuccess
														.getInstance()
														.getDialog(context)
														.show();

											}
										} else {
											// Queues the record for a later retry and closes the
											// dialog anyway, but it skips the user flag and the
											// BackEvent.
											havedYhjf.saveEventually();
											dialog.dismiss();
											ToastUtils.show(context, "兑换请求已提交，网络恢复后将自动完成", Toast.LENGTH_SHORT);
										}
									}
								});
							}
						} else {
							ToastUtils.show(context, "查询失败，请检查网络后重试", Toast.LENGTH_SHORT);
						}
					}
				});

			}
		});

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);

		return dialog;
	}

}
