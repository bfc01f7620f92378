/*
 * Test screen that writes and reads cloud data through the AVOS Cloud library and reports progress
 * in a log text view. bt1 and bt2 start background tasks: one saves sample courses, the other
 * looks up one course and saves subjects under it. Each save and each finished task posts a
 * MessageCodes value to messageHandler, which appends a matching line to log on the main thread.
 * The other buttons open this app's store page, save sample ads without reporting, or open other
 * screens.
 */
package com.draremex.android.accountlife.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveAd;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DataActivity extends BaseActivity {
	
	/**
	 * Created by a field initializer on the main thread, so it handles messages on the main
	 * looper. That lets it touch log even when the message comes from a worker thread. Unknown
	 * codes are ignored.
	 */
	protected Handler messageHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MessageCodes.MSG_SUBJECT_SAVED:
				log.append("保存单元\n");
				break;
			case MessageCodes.MSG_COURSE_SAVED:
				log.append("保存课程\n");
				break;
			case MessageCodes.MSG_COURSE_DONE:
				log.append("课程导入完毕\n");
				break;
			case MessageCodes.MSG_QUERY_DONE:
				log.append("课程查询完毕\n");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Message codes shared by the background tasks and messageHandler; each value must stay
	 * distinct for the switch to tell them apart.
	 */
	interface MessageCodes {
		int MSG_COURSE_SAVED = 1;
		int MSG_COURSE_DONE = 2;
		
		int MSG_SUBJECT_SAVED = 3;
		
		int MSG_QUERY_DONE = 4;
	}
	
	@Bind(R.id.log)
	TextView log;
	
	@Bind(R.id.bt1)
	Button bt1;
	
	@Bind(R.id.bt2)
	Button bt2;
	
	@Bind(R.id.bt4)
	Button bt4;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		
	}
	
	/**
	 * Saves two courses, for i = 1 and 2, with the index and name suffix equal to i. save() blocks
	 * and can throw, so this runs only from CourseGenerateTask's worker thread. An exception stops
	 * the loop and leaves any course saved before it in place.
	 */
	protected void createCourses() throws AVException {
		
		for (int i=1; i<3; i++) {
			LiveCourse course = new LiveCourse();
			course.setTeachers("李华");
			course.setIndex(i);
			course.setPrice(0);
			
			course.setContent("会计的基础课程");
			course.setNum("10课时");
			course.setName("会计入门教程"+i);
			course.setCourse_end("2016-01-01");
			course.setCourse_start("2015-01-01");
			course.setSaleDate("2015-09-01");
			course.setBuyed(0);
			course.setEndDate("2016-01-01");
			course.setCount(25);
			course.setIntroduce(i+"Android是一种http://d.lanrentuku>Android操作系。");
			course.setPurpose(i+"Android是一种http://d.lanrentuku>Android操作系。");
			
			
			// 保存课程信息
			course.save();
			
			// 保存完毕后进行一次通知
			Message msg = new Message();
			msg.what = MessageCodes.MSG_COURSE_SAVED;
			messageHandler.sendMessage(msg);
		}
		
	} 
	
	protected void createSubjects(LiveCourse course) throws AVException {
		
		// The bound gives a single pass with i = 1, which takes the first naming branch.
		for (int i=1; i<2; i++) {
			LiveSubject subject = new LiveSubject();
			
			
			// The branches map i to numbered titles: 1 to 4 keep i, 5 and 10 get fixed titles, 6
			// to 9 use i - 5, and values above 10 use i - 10. For example, i = 7 gives number 2 in
			// the second group.
			if (i < 5) {
				subject.setName("会计基础—考前黄金冲刺（"+i+"）");
				subject.setContent("会计基础—考前黄金冲刺（"+i+"）");
			} else if (i == 5) {
				subject.setName("会计基础—最后黄金2小时");
				subject.setContent("会计基础—最后黄金2小时");
			} else if (i < 10) {
				subject.setName("财经法规—考前黄金冲刺（"+(i - 5)+"）");
				subject.setContent("财经法规—考前黄金冲刺（"+(i - 5)+"）");
			} else if (i == 10) {
				subject.setName("财经法规—最后黄金2小时");
				subject.setContent("财经法规—最后黄金2小时");
			} else {
				subject.setName("会计电算化—考前黄金冲刺（"+(i - 10)+"）");
				subject.setContent("会计电算化—考前黄金冲刺（"+(i - 10)+"）");
			}
			subject.setTime("19:30-21:00");
			subject.setDate("2015-11-27");
			// Links the subject to the course that CourseLoadTask found.
			subject.setLiveCourse(course);
			subject.setHuifangid("");
			subject.setLivecourseid("");
			subject.setType(1);
			subject.setLivepass("");
			subject.setHuifangpass("");
			
			// 保存单元信息
			subject.save();
			
			// 保存完毕后进行一次通知
			Message msg = new Message();
			msg.what = MessageCodes.MSG_SUBJECT_SAVED;
			messageHandler.sendMessage(msg);
		}
	}
	
	@OnClick(R.id.bt1)
	protected void bt1() {
		new CourseGenerateTask().execute();
	}
	
	@OnClick(R.id.bt2)
	protected void bt2() {
		new CourseLoadTask().execute();
	}
	
	@OnClick(R.id.bt4)
	protected void bt4() {
		try {
			// Opens the store details page for this package. If no app handles the market scheme,
			// ActivityNotFoundException is caught and a toast is shown instead.
			Uri uri=Uri.parse("market://details?id="+getPackageName());
			Intent intent=new Intent(Intent.ACTION_VIEW,uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Toast.makeText(this, "暂无市场!", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@OnClick(R.id.bt5)
	protected void bt5() {
		
		ToastUtils.show(getActivity2(), "test", Toast.LENGTH_SHORT);
		
				 
		// Three ads named "1", "2" and "3" are saved asynchronously. No message is posted, so
		// nothing is appended to log.
		for (int i=1; i<4; i++) {
			LiveAd data = new LiveAd();
			data.setName(""+i);
			data.saveInBackground();
		}
	}
	
	@OnClick(R.id.bt6)
	protected void bt6() {
		
		startActivity(new Intent(this, ShiCaoListActivity.class));
		
	}
	
	@OnClick(R.id.bt7)
	protected void bt7() {
		
		startActivity(new Intent(this, LiveAutoActivity2.class));
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	class CourseLoadTask extends AsyncTask<Integer, Integer, String> {
		
		@Override
		protected String doInBackground(Integer... params) {
			return queryCourse(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			notifyDone(result);
		}
		
		protected String queryCourse(Integer... params) {
			LiveCourse course;
			
			try {
				List<LiveCourse> courses = new ArrayList<LiveCourse>();
				
				AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
				// NETWORK_ELSE_CACHE asks the network first and falls back to cached results if
				// that fails.
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("objectId", "567374b460b204d558168faa");
				// find() blocks, which is why this runs from doInBackground. Results are ordered
				// by index and only the first one is used.
				courses = query.orderByAscending("index").find();
				if (courses.size() > 0) {
					course = courses.get(0);
					
					createSubjects(course);
				}
			} catch (AVException e) {
				// Errors are only printed. The method returns "success" either way, so notifyDone
				// logs MSG_QUERY_DONE after a failed query too.
				e.printStackTrace();
			}
			
			return "success";
		}
		
		protected void notifyDone(String result) {
			super.onPostExecute(result);
			
			Message msg = new Message();
			msg.what = MessageCodes.MSG_QUERY_DONE;
			messageHandler.sendMessage(msg);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	class CourseGenerateTask extends AsyncTask<Integer, Integer, String> {
		
		@Override
		protected String doInBackground(Integer... params) {
			return generateCourses(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			notifyDone(result);
		}
		
		/**
		 * Any AVException is printed and "failure" is returned, so MSG_COURSE_DONE is logged only
		 * on success.
		 */
		protected String generateCourses(Integer... params) {
			try {
				createCourses();
			} catch (AVException e) {
				e.printStackTrace();
				return "failure";
			}
			return "success";
		}
		
		protected void notifyDone(String result) {
			super.onPostExecute(result);
			
			Message msg = new Message();
			msg.what = MessageCodes.MSG_COURSE_DONE;
			// On failure a toast is shown instead of a log line; showing it is allowed here
			// because onPostExecute runs on the main thread.
			if ("success".equals(result)) {
				messageHandler.sendMessage(msg);
			} else {
				Toast.makeText(DataActivity.this, "课程导入失败", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
}
