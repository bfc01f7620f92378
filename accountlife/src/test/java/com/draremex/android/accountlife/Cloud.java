package com.draremex.android.accountlife;

import com.draremex.stubs.server.TimeServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The LeanCloud stand-in's store of the running test: one JSON array file per table. Loading it also starts
 * TimeServer, the clock that the papers' screens read from www.baidu.com.
 */
public final class Cloud {

    static {
        try {
            TimeServer.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Cloud() {
    }

    public static File table(String table) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "leancloud");
        dir.mkdirs();
        return new File(dir, table + ".json");
    }

    /** Replaces a table's rows, e.g. seed("Province", "[{\"objectId\":\"p1\",\"name\":\"北京\"}]"). */
    public static void seed(String table, String jsonArray) throws IOException {
        Files.write(table(table).toPath(), jsonArray.getBytes(StandardCharsets.UTF_8));
    }

    /** The table's stored rows, as the app saved them. */
    public static String rows(String table) throws IOException {
        File f = table(table);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "[]";
    }
}
