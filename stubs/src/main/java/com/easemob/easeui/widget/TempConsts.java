// Stand-in for the Easemob UI kit (not served by any registry): title shown on the customer-service screen.
package com.easemob.easeui.widget;

public class TempConsts {
    public static String title_kefu = "客服";
}
