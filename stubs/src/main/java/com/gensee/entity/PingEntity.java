// Stand-in for the Gensee SDK (not served by any registry): one selectable server line (IDC) of a live room.
package com.gensee.entity;

public class PingEntity {
    private String code;
    private String name;

    public PingEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
}
