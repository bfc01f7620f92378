/*
 * Adds a RecordDBController to the queue task base for the subclasses' local queries. setDB must
 * run before addTask, because subclass processTask code uses the controller without a null check.
 */
package com.draremex.android.accountlife.task;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.domain.BaseBean;

public class DBTask<T extends BaseBean> extends  QueueTaskAbstract<T>{
    protected RecordDBController dbController;

    public RecordDBController getDbController() {
        return dbController;
    }

    public void setDB(RecordDBController dbController) {
        this.dbController = dbController;
    }
}
