// Stand-in for the LeanCloud SDK (not served by any registry): callback, run on the main looper.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> avObjects, AVException e);
}
