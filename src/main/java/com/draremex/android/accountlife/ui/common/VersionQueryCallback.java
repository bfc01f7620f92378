/*
 * Takes the Andfix record found for this version, writes its file's bytes to out.apatch in the
 * app's files directory, and hands that path to the application's patch manager. getData and the
 * file write block, so both run on a new thread. A missing record or file ends the work with
 * nothing written.
 */
package com.draremex.android.accountlife.ui.common;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.AppContext;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.Andfix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A hot patch published for this version is downloaded and handed to AndFix.
 */
class VersionQueryCallback extends GetCallback<Andfix> {

    private final MainActivity activity;

    VersionQueryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Andfix andfix, AVException e) {
        if (andfix == null || andfix.getFile() == null) {
            return;
        }
        final AVFile file = andfix.getFile();
        final AppContext app = (AppContext) activity.getApplication();
        // The fixed name means each new patch overwrites the previous file.
        final File target = new File(app.getFilesDir(), "out.apatch");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream out = new FileOutputStream(target);
                    try {
                        out.write(file.getData());
                    } finally {
                        // Closed in finally, so the stream is released even if getData or write
                        // throws.
                        out.close();
                    }
                    // Reached only after a complete write; a failed download or write is logged
                    // instead, and no patch is added.
                    app.patchManager.addPatch(target.getAbsolutePath());
                } catch (AVException | IOException ex) {
                    LogUtils.log("patch not applied: {}", ex.getMessage());
                }
            }
        }).start();
    }
}
