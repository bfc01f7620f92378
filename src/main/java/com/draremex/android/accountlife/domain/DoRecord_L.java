/*
 * Holds a name and two integer counts behind direct getters and setters with no checks. It has the
 * same fields as Collection_L but is a separate type, so neither can stand in for the other.
 */
package com.draremex.android.accountlife.domain;

public class DoRecord_L {
	private String name;//沉浸学习名称
	private int subject_count;//沉浸学习已经学习的视频的总数量
	private int knowledge_count;//沉浸学习对应的知识点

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
