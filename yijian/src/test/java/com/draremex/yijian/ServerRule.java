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
        copy(rows, data);
        File media = new File("server-data/files");
        if (media.isDirectory()) {
            new File(data, "files").mkdirs();
            copy(media.listFiles(), new File(data, "files"));
        }
        server = new YiJianServer(data, 0);
        server.start();
        System.setProperty("yijian.api.base", server.getBaseUrl());
    }

    private static void copy(File[] files, File to) throws IOException {
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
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
