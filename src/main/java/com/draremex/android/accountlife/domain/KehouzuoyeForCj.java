/*
 * Maps a "kehouzuoyeforcj" record: a name, a picture file, a sale course and five more LiveCourse
 * links, courseA to courseE. Getters for the picture and the six course links read stored keys
 * with getAVFile and getAVObject, while their setters and the name accessors touch only fields.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("kehouzuoyeforcj")
public class KehouzuoyeForCj extends BaseBean {
	private LiveCourse salecourse;
	private AVFile pic;
	/**
	 * Casts the stored object to LiveCourse, so it relies on the record holding a LiveCourse under
	 * this key.
	 */
	public LiveCourse getSalecourse() {
		return (LiveCourse) getAVObject("salecourse");
	}
	public void setSalecourse(LiveCourse salecourse) {
		this.salecourse = salecourse;
	}
	public AVFile getPic() {
		return getAVFile("pic");
	}
	public void setPic(AVFile pic) {
		this.pic = pic;
	}
	/**
	 * 作业名
	 */
	private String name;
	private LiveCourse courseA;
	private LiveCourse courseB;
	private LiveCourse courseC;
	private LiveCourse courseD;
	private LiveCourse courseE;
	
	/**
	 * Returns the field only; there is no stored "name" lookup, so a fetched record leaves this
	 * null until setName runs.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public LiveCourse getCourseA() {
		return (LiveCourse) getAVObject("courseA");
	}
	public void setCourseA(LiveCourse courseA) {
		this.courseA = courseA;
	}
	public LiveCourse getCourseB() {
		return (LiveCourse) getAVObject("courseB");
	}
	public void setCourseB(LiveCourse courseB) {
		this.courseB = courseB;
	}
	public LiveCourse getCourseC() {
		return (LiveCourse) getAVObject("courseC");
	}
	public void setCourseC(LiveCourse courseC) {
		this.courseC = courseC;
	}
	public LiveCourse getCourseD() {
		return (LiveCourse) getAVObject("courseD");
	}
	public void setCourseD(LiveCourse courseD) {
		this.courseD = courseD;
	}
	public LiveCourse getCourseE() {
		return (LiveCourse) getAVObject("courseE");
	}
	public void setCourseE(LiveCourse courseE) {
		this.courseE = courseE;
	}
	
}
