/*
 * Plain in-memory bean of six string fields with one getter and one setter each. Nothing is
 * validated or defaulted: every field is null until its setter runs, and a setter simply
 * overwrites the previous value, including with null.
 */
package com.draremex.android.accountlife.domain;

public class ShicaoCourseInfo {

    private String bianhao;
    private String docid;
    private String docurl;
    private String huifangid;
    private String huifangpass;
    /**
     * Held as a plain string, not a LeanCloud pointer, so no row is fetched through it.
     */
    private String objectid;

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDocurl() {
        return docurl;
    }

    public void setDocurl(String docurl) {
        this.docurl = docurl;
    }

    public String getHuifangid() {
        return huifangid;
    }

    public void setHuifangid(String huifangid) {
        this.huifangid = huifangid;
    }

    public String getHuifangpass() {
        return huifangpass;
    }

    public void setHuifangpass(String huifangpass) {
        this.huifangpass = huifangpass;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }
}
