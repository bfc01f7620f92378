/*
 * Teacher bean with name, image URL and introduction; Serializable.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class TeacherVo implements Serializable {
    public String teacherName;
    public String imgUrl;
    public String introduction;
}
