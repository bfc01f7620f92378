/*
 * Holds one knowledge point id; because the field is a boxed Integer, it stays null until set.
 */
package com.draremex.android.accountlife.domain;

/**
 * 知识点关联信息
 */
public class KnowledgePointInfo {

	private Integer knowledgePointId;

	public Integer getKnowledgePointId() {
		return knowledgePointId;
	}

	public void setKnowledgePointId(Integer knowledgePointId) {
		this.knowledgePointId = knowledgePointId;
	}

}
