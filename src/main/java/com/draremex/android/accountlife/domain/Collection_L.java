/*
 * Plain data holder for a name and two integer counts. The getters and setters read and write the
 * fields directly with no checks, and both counts are zero until they are set.
 */
package com.draremex.android.accountlife.domain;

public class Collection_L {
	private String name;//沉浸学习名称
	private int subject_count;//沉浸学习对应的试题（视频）总数量
	private int knowledge_count;//沉浸学习对应的知识点数量

	public int getKnowledge_count() {
		return knowledge_count;
	}

	public void setKnowledge_count(int knowledge_count) {
		this.knowledge_count = knowledge_count;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public int getSubject_count() {
		return subject_count;
	}

	public void setSubject_count(int subject_count) {
		this.subject_count = subject_count;
	}

}
