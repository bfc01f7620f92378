// Stand-in for the Gensee SDK (not served by any registry): result callback of an asynchronous player task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean success, int ret, String desc);
}
