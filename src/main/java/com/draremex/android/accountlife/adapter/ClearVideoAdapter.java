/*
 * Backs an expandable list of cached downloads, grouped by wrapper objects, where the user ticks
 * groups and children and then clears the ticked ones through the download manager. Checkbox
 * clicks flip flags on the shared datas list and then start a recount on a worker thread.
 * selectAll, cancelSelectAll and deleteSelect also run on their own threads, each inside a block
 * synchronized on the adapter. Each worker posts to handler, which reports currentCount and
 * currentSize to the listener and refreshes the list. Totals only include children of groups whose
 * own flag is set.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadStatus;
import cn.woblog.android.downloader.service.DownloadService;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.DownloadInfoWapper;
import com.draremex.android.accountlife.listener.OnClearVideoListener;
import com.draremex.android.accountlife.view.ItemCacheVideoChild;
import com.draremex.android.accountlife.view.ItemCacheVideoGroup;

import java.util.ArrayList;
import java.util.List;

public class ClearVideoAdapter extends BaseExpandableListAdapter {

	/**
	 * Used only by deleteSelect, to remove the ticked downloads.
	 */
	private final DownloadManager downloadManager;
	private List<DownloadInfoWapper> datas = new ArrayList<DownloadInfoWapper>();
	private final Context context;
	/**
	 * Totals of ticked children, written by the worker threads and read by handler when it reports
	 * to the listener.
	 */
	private long currentSize;
	private int currentCount;
	private final LayoutInflater inflater;
	/**
	 * Message codes for handler: SELECT_ALL only refreshes, SELECT_DELETE asks the listener to
	 * requery. Both then report totals like any other code.
	 */
	private final int SELECT_ALL=100;
	private final int SELECT_DELETE=101;
	private OnClearVideoListener onClearVideoListener;
	
	public void setOnClearVideoListener(OnClearVideoListener onClearVideoListener) {
		this.onClearVideoListener = onClearVideoListener;
	}

	public ClearVideoAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		downloadManager = DownloadService.getDownloadManager(context);
	}

	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return datas.get(groupPosition).getDatas().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getDatas().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return datas.get(groupPosition).getParentId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getDatas().get(childPosition).getId();
	}

	/**
	 * Ids come from getParentId and getId, but they are declared unstable, so the list view does
	 * not match rows by id across data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		DownloadInfoWapper data = datas.get(groupPosition);
		ItemCacheVideoGroup group;
		
		// 判断组件的复用是否可行
		if (convertView == null) {
			// 组件复用不可行，则重新创建
			group = new ItemCacheVideoGroup(context);
		} else {
			group = (ItemCacheVideoGroup) convertView;
		}
		
		// 点击事件
		group.cb_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Children are set to the opposite of the group's current flag before the group
				// flag flips, so both end up matching: an unticked group ticks all its children
				// and then becomes ticked itself.
				if(datas.get(groupPosition).isSelected()){
					changeChildSelectModelStatus(groupPosition, false);
				}else{
					changeChildSelectModelStatus(groupPosition, true);
				}
				
				datas.get(groupPosition).setSelected(!datas.get(groupPosition).isSelected());
				computerSelectInfo(groupPosition);
				// Refreshes at once to show the checkbox state; handler refreshes again once the
				// recount finishes.
				notifyDataSetChanged();
			}
		});
		
		// 设置数据
		group.setData(data);
		// 处理状态
		if (isExpanded) {
			group.setArrow(R.drawable.arrow_up);
		} else {
			group.setArrow(R.drawable.arrow_down);
		}
		return group;
	}
	
	/**
	 * Leaving edit mode also clears each child's selection, so no hidden child stays ticked.
	 */
	private void changeChildEditModelStatus(int groupPosition,boolean model){
		for (int j = 0; j < datas.get(groupPosition).getDatas().size(); j++) {
			datas.get(groupPosition).getDatas().get(j).setEditModel(model);
			if(!model){
				datas.get(groupPosition).getDatas().get(j).setSelected(false);
			}
		}
	}

	/**
	 * Sets one flag on every child of the group and leaves the group's own flag alone.
	 */
	private void changeChildSelectModelStatus(int groupPosition,boolean model){
		for (int j = 0; j < datas.get(groupPosition).getDatas().size(); j++) {
			datas.get(groupPosition).getDatas().get(j).setSelected(model);
		}
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		DownloadInfo data = datas.get(groupPosition).getDatas().get(childPosition);
		ItemCacheVideoChild child;
		
		if(convertView==null){
			child = new ItemCacheVideoChild(context);
		}else{
			child = (ItemCacheVideoChild) convertView;
		}
		
		child.cb_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The group is marked first so the recount includes this child. If nothing is
				// ticked anywhere afterwards, computerSelectInfo clears the group flag again.
				datas.get(groupPosition).setSelected(true);
				datas.get(groupPosition).getDatas().get(childPosition).setSelected(!datas.get(groupPosition).getDatas().get(childPosition).isSelected());
				computerSelectInfo(groupPosition);
			}
		});
		
		// Runs on every bind, including recycled views, before setDownloadData fills the row.
		child.hiddenHistoryView();
		child.initStatus();
		
		child.setDownloadData(data);
		
		return child;
	}
	
	/**
	 * Recounts selected children of selected groups on a worker thread. The counts are gathered
	 * under the adapter lock and stored when the pass ends. The result is posted with what 0,
	 * which takes the handler's default branch.
	 */
	private void computerSelectInfo(final int groupPosition) {
		new Thread() {
			public void run() {
				super.run();
				synchronized (ClearVideoAdapter.this) {
					// Sums are kept in locals and written to the fields once at the end of the
					// pass, so the fields change only once per recount.
					int count = 0;
					long size = 0;
					for (int i = 0; i < datas.size(); i++) {
						if(datas.get(i).isSelected()){
							for (int j = 0; j < datas.get(i).getDatas().size(); j++) {
								if(datas.get(i).getDatas().get(j).isSelected()){
									count++;
									size += datas.get(i).getDatas().get(j).getSize();
								}
							}
						}
					}
					currentCount = count;
					currentSize = size;
					// Unticking the last ticked child in the whole list also unticks this group.
					if(currentCount==0){
						datas.get(groupPosition).setSelected(false);
					}
					handler.obtainMessage().sendToTarget();
				}
			};
		}.start();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that creates the
	 * adapter, so the listener and notifyDataSetChanged run there, not on the workers.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SELECT_ALL:
				notifyDataSetChanged();
				break;
			case SELECT_DELETE:
				if (onClearVideoListener != null) {
					onClearVideoListener.onRequery();
				}
				break;
			default:
				break;
			}
			
			// Every message ends here, so SELECT_ALL refreshes the list twice.
			if (onClearVideoListener != null) {
				onClearVideoListener.onChanged(currentCount, currentSize);
			}
			notifyDataSetChanged();
			
		};
	};

	/**
	 * Copies the element references into the adapter's own list; the wrapper objects themselves
	 * stay shared with the caller.
	 */
	public void setDatas(List<DownloadInfoWapper> data) {
		datas.clear();
		datas.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * 取消全选
	 */
	public void cancelSelectAll() {
		new Thread() {
			public void run() {
				super.run();
				synchronized (ClearVideoAdapter.this) {
					// Totals are zeroed up front. Children are only cleared inside groups whose
					// flag is set.
					currentCount = 0;
					currentSize = 0;
					for (int i = 0; i < datas.size(); i++) {
						if(datas.get(i).isSelected()){
							datas.get(i).setSelected(false);
							
							for (int j = 0; j < datas.get(i).getDatas().size(); j++) {
								if(datas.get(i).getDatas().get(j).isSelected()){
									datas.get(i).getDatas().get(j).setSelected(false);
								}
							}
						}
					}
					
					handler.obtainMessage(SELECT_ALL).sendToTarget();
				}
			};
		}.start();
	}
	
	/**
	 * Marks every group and child, summing every child's size into the long currentSize.
	 */
	public void selectAll(){
		new Thread(){
			public void run() {
				super.run();
				synchronized (ClearVideoAdapter.this) {
					// Counts every child whatever its earlier state. For example, groups of 2 and
					// 3 children give a count of 5 and the sum of all five sizes.
					int count = 0;
					long size = 0;
					for (int i = 0; i < datas.size(); i++) {
						datas.get(i).setSelected(true);
						for (int j = 0; j < datas.get(i).getDatas().size(); j++) {
							count++;
							size += datas.get(i).getDatas().get(j).getSize();
							datas.get(i).getDatas().get(j).setSelected(true);
						}
					}
					currentCount = count;
					currentSize = size;
					handler.obtainMessage(SELECT_ALL).sendToTarget();
				}
			}
		}.start();
	}
	
	/**
	 * 删除
	 */
	public void deleteSelect() {
		new Thread() {
			public void run() {
				super.run();
				synchronized (ClearVideoAdapter.this) {
					// Totals are zeroed because the ticked items are about to be removed.
					currentCount = 0;
					currentSize = 0;
					
					ArrayList<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
					
					for (int i = 0; i < datas.size(); i++) {
						if(datas.get(i).isSelected()){
							for (int j = 0; j < datas.get(i).getDatas().size(); j++) {
								if(datas.get(i).getDatas().get(j).isSelected()){
									// Status is set to DELETE on the adapter's own objects before
									// they go to removeAll.
									datas.get(i).getDatas().get(j).setStatus(DownloadStatus.DELETE);
									downloadInfos.add(datas.get(i).getDatas().get(j));
								}
							}
						}
					}
					
					// With at least one ticked child, it removes them and triggers a requery.
					// Otherwise it only refreshes, reporting zero totals.
					if(downloadInfos.size()>0){
						downloadManager.removeAll(downloadInfos);
						handler.obtainMessage(SELECT_DELETE).sendToTarget();
					}else{
						handler.obtainMessage(SELECT_ALL).sendToTarget();
					}
				}
			};
		}.start();
		
		
	}

}
