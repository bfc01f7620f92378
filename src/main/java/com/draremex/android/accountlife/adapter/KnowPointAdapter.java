/*
 * Shows a flat list of knowledge points as video rows, each linked to its download record, with a
 * select mode for choosing which points to download. getView binds a row, looks up the download by
 * the point's id and attaches a callback. The callback holds the row through a SoftReference, so
 * progress refreshes reach the row without stopping it from being collected under memory pressure.
 * Points not yet queried are fed to a KnowQueueTask that reports back to this adapter. Selection
 * toggles start a background count posted to handler, which forwards count and size to the
 * listener. addSelect2Download turns ticked points into downloads through add, and onDestroy stops
 * the queue task.
 */
package com.draremex.android.accountlife.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.callback.AbstractDownloadCallback;
import cn.woblog.android.downloader.db.RecordDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.service.DownloadService;
import cn.woblog.android.downloader.utils.NetworkUtils;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.video.activity.KnowPointActivity;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.listener.OnSelectChangeListener;
import com.draremex.android.accountlife.task.KnowQueueTask;
import com.draremex.android.accountlife.utils.Consts;
import com.draremex.android.accountlife.utils.FileUtils;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.utils.SPUtils;
import com.draremex.android.accountlife.utils.ToastAlone;
import com.draremex.android.accountlife.view.ItemVideoChild;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class KnowPointAdapter extends TaskBaseAdapter<KnowledgePoint> {

	/**
	 * Handed to the KnowQueueTask built in the constructor.
	 */
	private final RecordDBController db;
	private OnSelectChangeListener onSelectChangeListener;
	/**
	 * Set only by handler, from the arguments of the posted message.
	 */
	private int currentSize;
	private int currentCount;
	private boolean selectModel;
	private final DownloadManager downloadManager;
	private final SPUtils spUtils;
	/**
	 * Built on first need by showConfirmDialog and reused afterwards.
	 */
	private Dialog loadingDialog;
	/**
	 * Index last computed by getNextData or getPreviousData; it starts at 0 and can end up at -1
	 * or at datas.size().
	 */
	private int position;

	/**
	 * Bound to the Looper of the thread that creates the adapter; arg1 carries the count and arg2
	 * the size.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			currentCount = msg.arg1;
			currentSize = msg.arg2;
			if (onSelectChangeListener != null) {
				onSelectChangeListener.onChanged(currentCount, currentSize);
			}
		};
	};
	private KnowQueueTask knowQueueTask;
	private int parentId;
	private String parentName;

	public void setOnSelectChangeListener(
			OnSelectChangeListener onSelectChangeListener) {
		this.onSelectChangeListener = onSelectChangeListener;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public KnowPointAdapter(Context context, RecordDBController db) {
		super(context);
		this.db = db;
		position = 0;
		downloadManager = DownloadService.getDownloadManager(context);
		spUtils = SPUtils.getInstance(context);
		
		// Configured once here; every getView call can feed it points.
		knowQueueTask = new KnowQueueTask(db);
		knowQueueTask.setUser(User.getCurrentUser());
		knowQueueTask.setExecuteKnow(false);
		knowQueueTask.setOnNotifyKnowPointListener(this);
		
	}
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemVideoChild child;
		if (convertView == null) {
			child = new ItemVideoChild(context);
		} else {
			child = (ItemVideoChild) convertView;
		}

		// Set again on each bind so the listener captures this bind's index; a click flips the
		// selection and then recounts.
		child.cb_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData(index).setSelected(!datas.get(index).isSelected());
				computerSelectInfo();
			}
		});

		// add finds this row by the point's getPosition value through findViewWithTag, so the row
		// is found only when that value equals the list index.
		child.setTag(index);
		KnowledgePoint data = getData(index);
		
		// When STUDY_PROGRESS is null, the lately flag is left as it was.
		if (Consts.STUDY_PROGRESS != null) {
			if (data.getIndexId().equals(Consts.STUDY_PROGRESS.getKnowledgePointId())) {
				getData(index).setLately(true);
			} else {
				getData(index).setLately(false);
			}
		}
		
		child.initStatus();

		// The callback is replaced on each bind, so progress goes to the row that now shows this
		// download, and the point keeps a link to its DownloadInfo.
		DownloadInfo download = downloadManager.getDownload(data.getId(),
				downloadManager);
		if (download != null) {
			child.setDownloadData(download);
			download.setCallback(new DownloadCallback(new SoftReference<ItemVideoChild>(child)));
			data.setDownloadInfo(download);
		} else {
			child.setDownloadData(null);
		}

		// Pauses an active download. PAUSE or ERROR resumes it only when a network is available
		// and either Wi-Fi is on or 2G/3G/4G video is allowed. Other statuses do nothing.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View arg0) {
				switch (download.getStatus()) {
				case LOADING:
				case START:
				case WAITING:
					downloadManager.pause(download);
					break;
				case PAUSE:
				case ERROR:
					if (!NetworkUtils.isNetworkAvailable(context)) {
						ToastAlone.showToast((Activity) context,
								R.string.user_center_no_network, Toast.LENGTH_SHORT);
					} else if(!NetworkUtils.isInWifi(context) && !spUtils.is234gVideo()){
						ToastAlone.showToast((Activity) context,
								R.string.video_234g_off_disable, Toast.LENGTH_SHORT);
					}else {
						downloadManager.resume(download);
					}
					break;
				default:
					break;
				}
			}
		};

		child.getIv_download_controller().setOnClickListener(onClickListener);
		child.getTv_download_status2().setOnClickListener(onClickListener);
		child.getTv_download_status1().setOnClickListener(onClickListener);
		child.setData(data, true, index);
		
		// Each bind of a point whose isQuery is false adds it to the task again.
		if(!data.isQuery()){
			knowQueueTask.addTask(data);
		}
		
		return child;
	}

	/**
	 * 统计总大小
	 */
	private void computerSelectInfo() {
		// The fields are zeroed now, and handler then overwrites them. For example, two ticked
		// points of size 10 and 20 post arg1 2 and arg2 30.
		currentCount = 0;
		currentSize = 0;
		new Thread() {
			public void run() {
				super.run();
				int count = 0;
				int size = 0;
				for (int i = 0; i < datas.size(); i++) {
					if (datas.get(i).isSelected()) {
						count++;
						size += datas.get(i).getSize();
					}
				}
				handler.obtainMessage(0, count, size).sendToTarget();
			};
		}.start();
	}

	/**
	 * 进入选择模式 
	 */
	public void enterSelectModel() {
		this.selectModel = true;
		if (datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				datas.get(i).setEditModel(true);
			}
		}
		notifyDataSetChanged();
	}
	/**
	 * 退出选择模式
	 */
	public void exitSelectModel() {
		// Besides leaving edit mode, clears every point's selection.
		this.selectModel = false;
		if (datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				datas.get(i).setEditModel(false);
				datas.get(i).setSelected(false);
			}
		}
		notifyDataSetChanged();
	}
	
	public KnowledgePoint getNextData(int index){
		// position is stored before the bounds check. For the last element, this returns null and
		// leaves position equal to datas.size().
		position = index+1;
		if(position>=datas.size()){
			return null;
		}else{
			return datas.get(position);
		}
	}
	
	/**
	 * Returns null whenever index-1 is below 0; position keeps index-1 either way.
	 */
	public KnowledgePoint getPreviousData(int index) {
		position = index-1;
		
		if(position<0){
			return null;
		}else{
			return datas.get(position);
		}
	}
	
	/**
	 * 添加选择的下载列表(缓存)
	 */
	public void addSelect2Download() {
		// The Wi-Fi check runs before each add, so when it fails the method returns at the first
		// ticked point with a video. Nothing is queued and the activity callback is skipped.
		for (int i = 0; i < datas.size(); i++) {
			if(datas.get(i).isSelected() && datas.get(i).getVideoId()!=null){
				if(!NetworkUtils.isInWifi(context) && !spUtils.is234gVideo()){
					ToastAlone.showToast((Activity) context, R.string.video_234g_off_disable,
							Toast.LENGTH_SHORT);
					return;
				}else{
					add(datas.get(i));
				}
			}
		}
		((KnowPointActivity) context).onRightButtonClick();
	}
	
	private void add(KnowledgePoint konwledgePoint) {
		MyLog.d("createDownload {},{}", konwledgePoint.getVideoId().getUrl(), konwledgePoint.getContent());
		// When isFreeSpaceInsufficient returns false, this shows the storage hint and skips this
		// point, and the loop in addSelect2Download moves on to the next one.
		if (!FileUtils.isFreeSpaceInsufficient()) {
			showConfirmDialog();
			MyLog.d( "createDownload not space");
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastAlone.showToast((Activity) context, R.string.user_center_no_network,
					Toast.LENGTH_SHORT);
			MyLog.d( "createDownload net work error");
			return;
		}

		DownloadInfo downloadInfo = FileUtils.getDownloadInfo(context, konwledgePoint, "22", konwledgePoint.getChapterId(),  parentName);
		// Casts context to KnowPointActivity, so the adapter must be built with that activity; a
		// row that is not on screen gets no callback here.
		View viewWithTag = ((KnowPointActivity) context).getListView().findViewWithTag(konwledgePoint.getPosition());
		if(viewWithTag != null) {
			ItemVideoChild childView = (ItemVideoChild) viewWithTag;
			childView.setDownloadData(downloadInfo);
			downloadInfo.setCallback(new DownloadCallback(new SoftReference<ItemVideoChild>(childView)));
		}
		MyLog.d("createDownload {},{},{}", downloadInfo.getName(), downloadInfo.getUrl(), downloadInfo.getPath());
		downloadManager.addNot(downloadInfo);
	}

	private void showConfirmDialog() {
		// Both the close icon and the controller layout dismiss the same dialog.
		if (loadingDialog == null) {
			View v = LayoutInflater.from(context).inflate(
					R.layout.dialog_storeage_hint, null);
			ImageView iv_close_dialog = (ImageView) v
					.findViewById(R.id.iv_close_dialog);
			LinearLayout ll_controll_click = (LinearLayout) v
					.findViewById(R.id.ll_controll_click);
			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeDialog();
				}
			};
			iv_close_dialog.setOnClickListener(onClickListener);
			ll_controll_click.setOnClickListener(onClickListener);
			loadingDialog = new Dialog(context, R.style.loading_dialog);
			loadingDialog.setCancelable(true);
			loadingDialog.setContentView(v);
		}

		// Keeps the dialog from being shown again when several points fail in one pass.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void closeDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	public boolean isSelectModel() {
		return selectModel;
	}
	
	/**
	 * Keeps the row reference passed to super and reads it back through getUserTag.
	 */
	class DownloadCallback  extends AbstractDownloadCallback {
		
		public DownloadCallback(Reference<ItemVideoChild> tag){
			super(tag);
		}
		
		@Override
		public void onRefreshUI() {
			if(getUserTag() != null){
				@SuppressWarnings("unchecked")
				SoftReference<ItemVideoChild> tag = (SoftReference<ItemVideoChild>)getUserTag();
				if(tag != null){
					// If the row has been cleared, the refresh is skipped.
					if(tag.get()!=null){
						ItemVideoChild videoItemView = tag.get();
						videoItemView.refresh();
					}
				}
			}
		}
		
		@Override
		public void onRemoved() {
			MyLog.d( "removed");
			// Rebinds the list so the removed download's row shows its new state.
			KnowPointAdapter.this.notifyDataSetChanged();
			super.onRemoved();
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(knowQueueTask != null){
			knowQueueTask.onDestroy();
		}
	}
}
