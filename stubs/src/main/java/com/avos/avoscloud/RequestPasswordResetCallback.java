// Stand-in for the LeanCloud SDK (not served by any registry): callback, run on the main looper.
package com.avos.avoscloud;

public abstract class RequestPasswordResetCallback {
    public abstract void done(AVException e);
}
