// Stand-in for the LeanCloud SDK (not served by any registry): callback, run on the main looper.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
