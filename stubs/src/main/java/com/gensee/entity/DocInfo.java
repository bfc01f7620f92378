// Stand-in for the Gensee SDK (not served by any registry): a document shown in a recording.
package com.gensee.entity;

public class DocInfo {
    private String docId;
    private String docName;

    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public String getDocName() { return docName; }
    public void setDocName(String docName) { this.docName = docName; }
}
