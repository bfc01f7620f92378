/*
 * Maps a record of the stored "Invitecode" class. The user, type and invite code go through the
 * inherited store: setType and setInvitecode call only put, and their getters read the values back
 * with getString. Account, statute and edp stay in plain fields.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Invitecode")
public class Invitecode extends BaseBean {

	private String type;
	private String invitecode;
	private String account;
	private String statute;
	private String edp;
	
	private User user;
	
	/**
	 * Fetches the stored "user" with getAVUser, typed as User, rather than returning the user
	 * field.
	 */
	public User getUser() {
		return getAVUser("user", User.class);
	}
	public void setUser(User user) {
		this.user = user;
		put("user", user);

	}
	public String getType() {
		return getString("type");
	}
	public void setType(String type) {
		put("type", type);
	}
	public String getInvitecode() {
		return getString("invitecode");
	}
	public void setInvitecode(String invitecode) {
		put("invitecode", invitecode);
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getStatute() {
		return statute;
	}
	public void setStatute(String statute) {
		this.statute = statute;
	}
	public String getEdp() {
		return edp;
	}
	public void setEdp(String edp) {
		this.edp = edp;
	}
	

	
}
