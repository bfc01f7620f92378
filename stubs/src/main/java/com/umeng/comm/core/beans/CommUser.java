// Stand-in for the Umeng community SDK (not served by any registry): a community user bean.
package com.umeng.comm.core.beans;

public class CommUser {
    public String name;
}
