/*
 * Shows each Kehouzuoye as a titled row whose horizontal gallery holds a thumbnail for each of its
 * linked live courses that has a picture. On every getView, the purchase list passed to the
 * constructor decides which courses are flagged bought and moved ahead of the rest. Thumbnails
 * carry their course and row position as tags and share one click listener built on this adapter.
 * checkPurchase separately asks the backend whether the current user owns a given course, and
 * hands the answer, with the course and position, to a callback.
 */
package com.draremex.android.accountlife.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVQuery;
import com.bumptech.glide.Glide;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.Kehouzuoye;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.User;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class KhzyAdapter extends BaseListAdapter<Kehouzuoye> {
	Dialog loadingDialog;
	List<HavedLiveCourse> havedLiveCourses = new ArrayList<HavedLiveCourse>();
	List<String> courseIds = new ArrayList<String>();
	boolean flag = false;
	View.OnClickListener galleryClickListener = new GalleryClickListener(this);
	protected LayoutInflater inflater;

	public KhzyAdapter(Context context, List<HavedLiveCourse> havedLiveCourses) {
		super(context);
		this.havedLiveCourses = havedLiveCourses;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder item = null;
		if (convertView != null) {
			item = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_khzy, null);
			item = new ViewHolder(convertView);
			convertView.setTag(item);
		}
		// Recycled rows still hold the previous item's thumbnails, so the gallery is cleared
		// before refilling; otherwise thumbnails would pile up across binds.
		item.idGallery.removeAllViews();

		Kehouzuoye ke = items.get(position);
		// Gathers up to five course slots, A to E, in slot order, skipping the empty ones.
		List<LiveCourse> courses = new ArrayList<LiveCourse>();
		if(ke.getCourseA()!=null){
			courses.add(ke.getCourseA());
		}
		if(ke.getCourseB()!=null){
			courses.add(ke.getCourseB());
		}
		if(ke.getCourseC()!=null){
			courses.add(ke.getCourseC());
		}
		if(ke.getCourseD()!=null){
			courses.add(ke.getCourseD());
		}
		if(ke.getCourseE()!=null){
			courses.add(ke.getCourseE());
		}
		

	List<String> havedCourses = new LinkedList<String>();
	List<LiveCourse> coursesTemp = new LinkedList<LiveCourse>();
	// The owned-course id list is rebuilt from the purchase list on every bind, so a changed list
	// shows up on the next getView.
	for(HavedLiveCourse h:havedLiveCourses){
		havedCourses.add(h.getLivecourseid().getObjectId());
	}
	// bought courses are moved to the front
	for (LiveCourse c : courses) {
		
		// Each bought course is inserted at index 0, so bought ones end up first but in reverse
		// slot order: with A and C bought and B not, the gallery reads C, A, B. The flag is
		// written onto the course object itself.
		if(havedCourses.contains(c.getObjectId())){
			c.setIsBuy(true);
			coursesTemp.add(0, c);
		}else{
			c.setIsBuy(false);
			coursesTemp.add( c);
		}
	}
	for(LiveCourse c:coursesTemp){
		
		
		// Courses without a picture get no thumbnail at all.
		if(c.getPic()!=null ){
			View thumbView = inflater.inflate(R.layout.hsv_index_gallery_item,item.idGallery, false);
			ImageView imageView = (ImageView) thumbView.findViewById(R.id.id_index_gallery_item_image);
			Glide.with(context).load(c.getPic().getUrl()).into(imageView);
			// Course and row position travel on the view as tags because one listener instance
			// serves every thumbnail.
			thumbView.setTag(R.id.tag_first, c);
			thumbView.setTag(R.id.tag_second, position);
			thumbView.setOnClickListener(galleryClickListener);
			item.idGallery.addView(thumbView);
		}
			
		
	}
		
		item.tvTitle.setText(ke.getName());
		return convertView;
	}
	void checkPurchase(LiveCourse liveCourse,int position) {
		AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		// Tries the network first and falls back to cached results. The query matches rows for the
		// current user and a pointer to this course's objectId, and runs in the background before
		// reaching the callback.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("user", User.getCurrentUser());//我的
		query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("objectId", liveCourse.getObjectId()));
		query.findInBackground(new PurchaseQueryCallback(this,liveCourse,position));
	}

	


	static class ViewHolder {
		@Bind(R.id.id_gallery)
		LinearLayout idGallery;
		@Bind(R.id.tv_title)
		TextView tvTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
