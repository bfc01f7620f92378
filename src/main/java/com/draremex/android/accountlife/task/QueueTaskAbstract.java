/*
 * Serial work queue base. addTask enqueues an item and, when no run is active, starts one
 * AsyncTask whose background thread pops the head and calls processTask. The subclasses here call
 * super first for the interrupt check, then recurse with getNextTask() until it returns null; that
 * null clears executeKnow, so the next addTask starts a new run. onPostExecute then calls the
 * listener on the main thread. After setInterrupt or onDestroy, later checks throw and end the
 * run.
 */
package com.draremex.android.accountlife.task;

import android.os.AsyncTask;

import com.draremex.android.accountlife.domain.BaseBean;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.utils.MyLog;

import java.util.LinkedList;

public class QueueTaskAbstract <T extends BaseBean>{

    /**
     * True while a run is in progress. addTask, getNextTask and the stop handler change it only
     * while holding this object's lock.
     */
    protected boolean executeKnow = false;
    protected LinkedList<T> knowQueue = new LinkedList<T>();
    private volatile boolean interrupt;
    protected OnNotifyKnowPointListener onNotifyKnowPointListener;
    protected User user;

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt() {
        this.interrupt = true;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isExecuteKnow() {
        return executeKnow;
    }

    public void setOnNotifyKnowPointListener(OnNotifyKnowPointListener onNotifyKnowPointListener) {
        this.onNotifyKnowPointListener = onNotifyKnowPointListener;
    }

    public void setExecuteKnow(boolean executeKnow) {
        this.executeKnow = executeKnow;
    }

    public interface OnNotifyKnowPointListener {
        void onNotify();
    }

    public synchronized void addTask(T data) {
        MyLog.d("add task:{}");
        data.setQuery(true);
        knowQueue.add(data);
        // 如果没有则执行
        if (!isExecuteKnow()) {
            setExecuteKnow(true);
            executeNextKnow();
        }
    }

    public void onDestroy(){
        setInterrupt();
        MyLog.d("queue task on destroy");
        knowQueue.clear();
        // With the queue nulled, this instance cannot take tasks again; getNextTask's interrupt
        // check throws before it would touch the queue.
        knowQueue = null;
        System.gc();
    }

    protected void checkInterrupt(){
        if(isInterrupt()){
            // Wrapped in a RuntimeException so it can escape processTask overrides that declare no
            // checked exceptions; GetKnowTask's catch ends the run.
            throw new RuntimeException(new InterruptedException("user pause task"));
        }
    }

    protected synchronized T getNextTask(){
        checkInterrupt();
        T pop = null;
        if (knowQueue.size() > 0) {
            // 取知识点，第一次知识点不一定有数据
            pop = knowQueue.pop();
        } else {
            // 没任务了则停止执行
            setExecuteKnow(false);
        }
        return pop;
    }

    /**
     * The base step only checks the interrupt flag; subclasses add the work and the recursion.
     */
    protected void processTask(T pop){
        checkInterrupt();
    }

    private void executeNextKnow() {
        new GetKnowTask().execute((Void[]) null);
    }

    class GetKnowTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                checkInterrupt();
                processTask(getNextTask());
            }catch(Exception e){
                MyLog.d("queue task stopped: " + e);
                // Any exception, including the interrupt, ends the run. Clearing the flag under
                // the same lock lets a later addTask start a new run.
                synchronized (QueueTaskAbstract.this) {
                    setExecuteKnow(false);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // 回调成功
            if (onNotifyKnowPointListener != null) {
                MyLog.d("notify data");
                onNotifyKnowPointListener.onNotify();
            }
        }
    }
}
