/*
 * Read-only accessors for the LeanCloud class Shicaoleibie, each reading one field by key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of a practical course (kechengbianhao) with its questions (shicaosubjectid).
 */
@AVClassName("Shicaoleibie")
public class Shicaoleibie extends BaseBean {

    public String getName() {
        return getString("name");
    }

    public String getKechengbianhao() {
        return getString("kechengbianhao");
    }

    @SuppressWarnings("unchecked")
    public List<ShicaoSubject> getShicaosubjectid() {
        // The list is unchecked, so its elements are not verified to be ShicaoSubject; a wrong
        // type fails only where an element is used.
        List<ShicaoSubject> list = getList("shicaosubjectid");
        // A missing list gives a new empty list, which is not stored back, so adding to it leaves
        // the row unchanged. A present list is returned as it is.
        return list == null ? new ArrayList<ShicaoSubject>() : list;
    }
}
