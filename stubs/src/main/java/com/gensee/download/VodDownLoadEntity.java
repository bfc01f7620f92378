// Stand-in for the Gensee VOD SDK (not served by any registry): one entry of the recording download list.
package com.gensee.download;

public class VodDownLoadEntity {
    private final String downLoadId;
    private String vodSubject;
    private String localPath;
    private int nStatus = VodDownLoadStatus.BEGIN.getStatus();
    private int nPercent;

    public VodDownLoadEntity(String downLoadId, String vodSubject) {
        this.downLoadId = downLoadId;
        this.vodSubject = vodSubject;
    }

    public String getDownLoadId() { return downLoadId; }
    public String getVodSubject() { return vodSubject; }
    public String getLocalPath() { return localPath; }
    void setLocalPath(String localPath) { this.localPath = localPath; }
    public int getnStatus() { return nStatus; }
    void setnStatus(int nStatus) { this.nStatus = nStatus; }
    public int getnPercent() { return nPercent; }
    void setnPercent(int nPercent) { this.nPercent = nPercent; }
}
