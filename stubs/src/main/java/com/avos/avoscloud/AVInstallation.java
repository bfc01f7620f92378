// Stand-in for the LeanCloud SDK (not served by any registry): this device's row in the "_Installation" table; its id is kept in _currentInstallation.json.
package com.avos.avoscloud;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Here getCurrentInstallation queries the _Installation table when no matching cached object
 * exists, unlike LeanCloud, which builds the current installation from its local cache without a
 * query.
 */
public class AVInstallation extends AVObject {
    private static AVInstallation current;

    public AVInstallation() {
        super("_Installation");
    }

    public static AVInstallation getCurrentInstallation() {
        synchronized (LeanStore.LOCK) {
            File f = new File(LeanStore.dir(), "_currentInstallation.json");
            String id = LeanStore.readText(f);
            if (current != null && current.getInstallationId().equals(id)) {
                return current;
            }
            if (id == null || id.trim().isEmpty()) {
                id = LeanStore.newId();
                try {
                    LeanStore.writeText(f, id);
                } catch (IOException e) {
                    Log.w("AVInstallation", "Cannot keep the installation id: " + e.getMessage());
                }
            }
            AVInstallation found = null;
            try {
                found = getQuery().whereEqualTo("installationId", id).getFirst();
            } catch (AVException e) {
                Log.w("AVInstallation", e.getMessage());
            }
            if (found == null) {
                found = new AVInstallation();
                found.put("installationId", id);
                found.put("deviceType", "android");
            }
            current = found;
            return current;
        }
    }

    public static AVQuery<AVInstallation> getQuery() {
        return new AVQuery<AVInstallation>("_Installation", AVInstallation.class);
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}
