// Stand-in for the LeanCloud SDK (not served by any registry): a role in the "_Role" table; its users are kept in memory.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.List;

public class AVRole extends AVObject {
    private final List<AVUser> users = new ArrayList<>();

    public AVRole() {
        super("_Role");
    }

    public List<AVUser> getUsers() {
        return users;
    }
}
