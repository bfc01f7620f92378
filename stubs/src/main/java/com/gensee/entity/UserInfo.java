// Stand-in for the Gensee SDK (not served by any registry): a participant of a live room (old chat API).
package com.gensee.entity;

public class UserInfo {
    private long userId;
    private String name;

    public UserInfo(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() { return userId; }
    public String getName() { return name; }

    public void update(UserInfo other) {
        this.userId = other.userId;
        this.name = other.name;
    }
}
