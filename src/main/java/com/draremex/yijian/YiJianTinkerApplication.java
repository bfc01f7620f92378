package com.draremex.yijian;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application the manifest names: Tinker's shell, which creates YiJianApplication and forwards
 * the application lifecycle to it.
 */
public class YiJianTinkerApplication extends TinkerApplication {

    public YiJianTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.draremex.yijian.YiJianApplication");
    }
}
