/*
 * Server answer listing ads, each tied to a category and subject with names and short names, an
 * image and a link; entries are Serializable, so they can be put in a Bundle.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCategoryIdResponse extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity implements Serializable {
        public int adId;
        public String adName;
        public int categoryId;
        public String contentUrl;
        public String imgUrl;
        public int sequence;
        public int subjectId;
        public String subjectName;
        public String subjectShortName;
    }
}
