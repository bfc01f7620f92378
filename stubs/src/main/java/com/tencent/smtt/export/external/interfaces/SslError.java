// Stand-in for the Tencent X5 SSL error (not served by any registry): wraps the system error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
