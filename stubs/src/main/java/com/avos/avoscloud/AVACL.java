// Stand-in for the LeanCloud SDK (not served by any registry): access rules, kept and stored with the object as the "ACL" field.
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVACL implements Serializable {
    private final Map<String, Boolean[]> access = new LinkedHashMap<>();

    private void set(String who, int what, boolean allowed) {
        Boolean[] rw = access.get(who);
        if (rw == null) {
            rw = new Boolean[2];
            access.put(who, rw);
        }
        rw[what] = allowed;
    }

    public void setPublicReadAccess(boolean allowed) {
        set("*", 0, allowed);
    }

    public void setPublicWriteAccess(boolean allowed) {
        set("*", 1, allowed);
    }

    public void setRoleReadAccess(String role, boolean allowed) {
        set("role:" + role, 0, allowed);
    }

    public void setRoleWriteAccess(String role, boolean allowed) {
        set("role:" + role, 1, allowed);
    }

    public void setReadAccess(AVUser user, boolean allowed) {
        set(user.getObjectId(), 0, allowed);
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
        set(user.getObjectId(), 1, allowed);
    }

    JSONObject toJSON() {
        JSONObject j = new JSONObject();
        try {
            for (Map.Entry<String, Boolean[]> e : access.entrySet()) {
                JSONObject rw = new JSONObject();
                if (e.getValue()[0] != null) {
                    rw.put("read", e.getValue()[0]);
                }
                if (e.getValue()[1] != null) {
                    rw.put("write", e.getValue()[1]);
                }
                j.put(String.valueOf(e.getKey()), rw);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return j;
    }
}
