// Stand-in for the Umeng community SDK (not served by any registry): a comment bean.
package com.umeng.comm.core.beans;

public class Comment {
    public CommUser creator;
    public String createTime;
    public String text;
}
