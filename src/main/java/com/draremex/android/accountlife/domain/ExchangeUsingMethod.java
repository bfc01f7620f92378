/*
 * Maps the cloud class "ExchangeUsingMethod", exposing only its "content" text, reached through
 * Exchange.getUsingMethod.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExchangeUsingMethod")
public class ExchangeUsingMethod extends BaseBean {

    public String getContent() {
        return getString("content");
    }
}
