// Stand-in for the Tencent X5 SSL error handler (not served by any registry): wraps the system handler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
