/*
 * Maps one row of the ORMLite table Notes: each annotated field becomes a column, and the database
 * generates id. Serializable lets whole instances be passed as serialized objects. The accessors
 * read and write the fields directly with no checks.
 */
package com.draremex.android.accountlife.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Notes")
public class Notes implements Serializable {
	@DatabaseField
	private String index;
	@DatabaseField
	private int showstyle;
	/**
	 * ORMLite fills this in when the row is created, so a new Notes object holds 0 until it has
	 * been saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String content;
	@DatabaseField
	private boolean isshow;
	@DatabaseField
	private int style;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public int getShowstyle() {
		return showstyle;
	}

	public void setShowstyle(int showstyle) {
		this.showstyle = showstyle;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

}
