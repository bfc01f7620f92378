/*
 * LeanCloud "Chapter" row whose content, indexId and parentId come from the field map. The
 * transient fields hold list state on the client side only: its knowledge points, edit mode,
 * lately and selected flags.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import java.util.List;

@AVClassName("Chapter")
public class Chapter extends BaseBean {

    /**
     * Held only on the Java object and never put into the field map, so these are never saved.
     */
    private transient List<KnowledgePoint> datas;
    private transient boolean editModel;
    private transient boolean lately;
    private transient boolean selected;

    public String getContent() {
        return getString("content");
    }

    public List<KnowledgePoint> getDatas() {
        return datas;
    }

    public void setDatas(List<KnowledgePoint> datas) {
        this.datas = datas;
    }

    public boolean getEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public Integer getIndexId() {
        // Through getInteger, so a missing or non-numeric value gives null instead of 0.
        return getInteger("indexId");
    }

    public boolean getLately() {
        return lately;
    }

    public void setLately(boolean lately) {
        this.lately = lately;
    }

    public Integer getParentId() {
        return getInteger("parentId");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
