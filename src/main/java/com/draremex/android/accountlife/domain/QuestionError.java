/*
 * Records an error report for the stored "NewQuestionsError" class. Each setter assigns its field
 * and puts the value into the store, with the tag and detail under the capitalised keys "ErrorTag"
 * and "ErrorDetail". All getters return the fields, not stored values.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

//纠错
@AVClassName("NewQuestionsError")
public class QuestionError extends BaseBean{
	public String getErrorTag() {
		return errorTag;
	}
	public void setErrorTag(String errorTag) {
		this.errorTag = errorTag;
		put("ErrorTag", errorTag);
	}
	public String getErrorDetail() {
		return errorDetail;
	}
	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
		put("ErrorDetail", errorDetail);
	}
	public User getUser() {
		return  user;
	}
	//关联表的id
	private String subjectindexid;
	private String errorTag;
	private String errorDetail;
	private User user;
	public void setUser(User user) {
		this.user = user;
		put("user", user);
	}
	public String getSubjectindexid() {
		return subjectindexid;
	}
	public void setSubjectindexid(String subjectindexid) {
		this.subjectindexid = subjectindexid;
		put("subjectindexid", subjectindexid);
	}
	
}
