/*
 * Expandable list with chapters as groups and their knowledge points as children. Edit-mode and
 * selection state live on the domain objects: the checkbox listeners and the enter/exit methods
 * change those flags and then redraw the whole list. getNextChild walks forward through the
 * children and keeps the position it reaches in fields. DownloadCallback refreshes a child view
 * held through a soft reference.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.woblog.android.downloader.callback.AbstractDownloadCallback;

import com.draremex.android.accountlife.domain.Chapter;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.utils.MyLog;
import com.draremex.android.accountlife.view.ItemVideoChild;
import com.draremex.android.accountlife.view.ItemVideoGroup;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频章节内容
 * 
 */
public class VideoListAdapter extends BaseExpandableListAdapter {

	/**
	 * Adapter-owned list. setDatas copies the entries in, so later changes to the caller's list
	 * are not seen.
	 */
	private List<Chapter> datas = new ArrayList<Chapter>();
	private final Context context;
	private final LayoutInflater inflater;

	public VideoListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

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
        return datas.get(groupPosition).getIndexId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
        return  datas.get(groupPosition).getDatas().get(childPosition).getIndexId();
	}

	@Override
	public boolean hasStableIds() {
		// With false, the list does not treat the ids above as stable across data changes.
		return false;
	}

	@Override
	public View getGroupView(final int position, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Chapter data = datas.get(position);
		ItemVideoGroup item = null;
		if (convertView == null) {
			item = new ItemVideoGroup(context);
		} else {
			item = (ItemVideoGroup) convertView;
		}

		// The listener is set again on every bind because a reused convertView must act on its
		// current group position. Children take the opposite of the group's current flag, then the
		// group flag flips, so both end up in the same state. For example, an unselected group
		// becomes selected with all its children selected.
		item.cb_select .setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(datas.get(position).isSelected()){
					changeChildSelectModelStatus(position, false);
				}else{
					changeChildSelectModelStatus(position, true);
				}
				datas.get(position).setSelected( !datas.get(position).isSelected() );
				notifyDataSetChanged();
			}
		});
		
		item.setData(data, isExpanded);
		return item;
	}
  

	/**
	 * Leaving edit mode also clears each child's selection, so no earlier picks carry over.
	 */
	private void changeChildEditModelStatus (int groupPosition, boolean isEdit) {
		for(int position = 0 ; position < datas.get( groupPosition).getDatas().size() ; position++  ){
			datas.get( groupPosition).getDatas().get( position).setEditModel( isEdit );
			if(!isEdit)datas.get( groupPosition).getDatas().get( position).setSelected( false);
		}
	}
	private void changeChildSelectModelStatus (int groupPosition, boolean isSelect) {
		for(int position = 0 ; position < datas.get( groupPosition).getDatas().size() ; position++  ){
			datas.get( groupPosition).getDatas().get( position).setSelected( isSelect);
		}
	}
	
	@Override
	public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		KnowledgePoint data = datas.get(groupPosition).getDatas().get(childPosition);
		ItemVideoChild item = null;
		 
		if (convertView == null) {
			item = new ItemVideoChild(context );
		} else {
			item = (ItemVideoChild) convertView;
			 
		}
		// Toggles only this child's selection; the group's own flag is left unchanged.
		item.cb_select .setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datas.get(groupPosition).getDatas().get(childPosition).setSelected( !datas.get(groupPosition).getDatas().get(childPosition).isSelected()  );
				notifyDataSetChanged();
			}
		});
		item.setData(data, isLastChild ,groupPosition);

		 
		return item;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setDatas(List<Chapter> data) {
		// Clears first, so an empty list leaves the adapter with no groups.
		datas.clear();
 		this.datas.addAll(data);
 		notifyDataSetChanged();
	}

	/**
	 * Expects its user tag to be a SoftReference to an ItemVideoChild. The view is refreshed only
	 * while that reference has not been cleared.
	 */
	class DownloadCallback extends AbstractDownloadCallback {

		public DownloadCallback(Reference<ItemVideoChild> tag) {
			super(tag);
		}

		@Override
		public void onRefreshUI() {
			if (getUserTag() != null) {
				SoftReference<ItemVideoChild> tag = (SoftReference<ItemVideoChild>) getUserTag();
				if (tag != null && tag.get() != null) {
					ItemVideoChild videoItemView = tag.get();
					videoItemView.refresh();
				}
			}

		}

		@Override
		public void onRemoved() {
			// On removal the whole list is redrawn before the base class handles the removal.
			MyLog.d("removed");
			notifyDataSetChanged();
			super.onRemoved();
		}

	}
	/**
	 *  进入视频编辑模式
	 */
	public void enterSelectModel() {
		
		// Puts every chapter and every child into edit mode; the redraw below runs even when the
		// list is empty.
		if( datas.size()>0){
			for(int position = 0 ; position < datas.size();position++){
				datas.get(position).setEditModel(true);
				changeChildEditModelStatus(position, true);
			}
		}
		notifyDataSetChanged(); 
	}
	/**
	 *  退出视频编辑模式
	 */
	public void exitSelectModel() {
				if( datas.size()>0){
			for(int position = 0 ; position < datas.size();position++){
				// Clears each chapter's edit and selected flags; the helper clears the same flags
				// on its children.
				datas.get(position).setEditModel(false);
				datas.get(position).setSelected(false);
				changeChildEditModelStatus(position, false);
			}
		}
		notifyDataSetChanged();		
	}
	
	// 查找下一个知识点时记录的章节和知识点位置
	private int groupPosition;
	private int  childPosition;
	  /**
	   * Returns the knowledge point after (groupPosition, childPosition), moving on to the first
	   * child of the next non-empty chapter when the current chapter runs out. It returns null past the last
	   * chapter, and the position reached is kept in the fields. For example, with 3 children in
	   * chapter 0, (0,1) gives (0,2), and (0,2) gives (1,0).
	   */
	  public KnowledgePoint getNextChild(int groupPosition, int childPosition) {
		  // The parameters shadow these fields, so the this. prefix is what stores the position.
		  this.groupPosition =groupPosition; 
		  this.childPosition =childPosition ;
		  if (this.groupPosition  >= datas.size()) return null;
		  if (this.childPosition  < datas.get(this.groupPosition).getDatas().size()) {
		    // Steps to the next child within the current chapter.
		    this.childPosition++;
		  } else {
		    this.groupPosition ++;
		    }
		  if (this.childPosition < datas.get(this.groupPosition).getDatas().size()) {
		    return datas.get(this.groupPosition).getDatas().get(this.childPosition  );
		  } else {
		    // When the stepped index runs past the chapter, the search moves to the following
		    // chapters at child 0 and skips empty ones. For example, with 3 children in chapter 0,
		    // an empty chapter 1 and a filled chapter 2, (0,2) moves to child 3, which fails the
		    // check, then to group 1, which is skipped, and returns (2,0).
		    this.groupPosition++;
		    this.childPosition =0;
		    while (this.groupPosition < datas.size() && datas.get(this.groupPosition).getDatas().isEmpty()) this.groupPosition++;
		    if (this.groupPosition  < datas.size()) { 
		      return  datas.get(this.groupPosition).getDatas().get( this.childPosition );
		    } else {
		      return null;
		    }
		  }		 
		}

}
