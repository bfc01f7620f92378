package com.draremex.yijian;

import com.draremex.stubs.server.YiJianServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Runs the stand-in server on a copy of server-data (so tests may seed and change rows) and points
 * ApiService at it through the yijian.api.base setting.
 */
public class ServerRule extends ExternalResource {

    public File data;
    private YiJianServer server;

    @Override
    protected void before() throws IOException {
        data = Files.createTempDirectory("server-data").toFile();
        File[] rows = new File("server-data").listFiles();
        if (rows != null) {
            for (File f : rows) {
                if (f.isFile()) Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new YiJianServer(data, 0);
        server.start();
        System.setProperty("yijian.api.base", server.getBaseUrl());
    }

    /** Replaces a table's rows; call before the request that reads them. */
    public void seed(String table, String jsonArray) throws IOException {
        Files.write(new File(data, table + ".json").toPath(), jsonArray.getBytes("UTF-8"));
    }

    @Override
    protected void after() {
        server.stop();
    }
}
