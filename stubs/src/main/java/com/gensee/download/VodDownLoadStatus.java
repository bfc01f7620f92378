// Stand-in for the Gensee VOD SDK (not served by any registry): states of a recording download.
package com.gensee.download;

public enum VodDownLoadStatus {
    BEGIN(0), START(1), STOP(2), FINISH(3);

    private final int status;

    VodDownLoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
