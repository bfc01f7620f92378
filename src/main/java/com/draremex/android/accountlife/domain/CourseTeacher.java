/*
 * Holds an entry of the stored "CourseTeacher" class: an int index, a live course id, an image
 * string and a name. Every accessor reads or writes its field only, with no put or get on the
 * inherited store.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("CourseTeacher")
public class CourseTeacher extends BaseBean {

	private int index;
	private String livecourseid;
	private String teacherimg;
	private String teachername;
	
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getLivecourseid() {
		return livecourseid;
	}
	public void setLivecourseid(String livecourseid) {
		this.livecourseid = livecourseid;
	}
	public String getTeacherimg() {
		return teacherimg;
	}
	public void setTeacherimg(String teacherimg) {
		this.teacherimg = teacherimg;
	}
	
	
}
