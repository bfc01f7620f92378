// Stand-in for the Gensee SDK (not served by any registry): a participant of a live room (newer player API).
package com.gensee.routine;

public class UserInfo {
    private long id;
    private String name;

    public UserInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
}
