// Stand-in for the LeanCloud SDK (not served by any registry): callback, run on the main looper.
package com.avos.avoscloud;

public abstract class ProgressCallback {
    public abstract void done(Integer percentDone);
}
