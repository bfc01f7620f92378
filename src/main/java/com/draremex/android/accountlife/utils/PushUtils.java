/*
 * Pushes a message to the device installation recorded on a user when that installation is not the
 * current device. Once the push succeeds, it saves the current installation onto the user. Both
 * steps run asynchronously through AVOS callbacks, and their outcomes are only logged.
 */
package com.draremex.android.accountlife.utils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SendCallback;
import com.draremex.android.accountlife.domain.User;

public class PushUtils {

    public static void sendLogoutMessage(final User user){
        AVInstallation installation = user.getInstallation();
        // A user with no recorded installation is left unchanged, and no push is sent.
        if(null != installation){
            final String installationId = installation.getInstallationId();
            final AVInstallation currentInstallation = AVInstallation.getCurrentInstallation();
            // No push is sent when the current installation or its id is missing, or when the
            // user's record already points at this device.
            if(null != currentInstallation && null != currentInstallation.getInstallationId() && !currentInstallation.getInstallationId().equals(installationId)){
                AVQuery<AVInstallation> pushQuery = AVInstallation.getQuery();
                pushQuery.whereEqualTo("installationId", installationId);
                AVPush.sendMessageInBackground("message to installation",pushQuery, new SendCallback() {
                    @Override
                    public void done(AVException e) {
                        // The user record is updated only after the push succeeds. On failure the
                        // old installation stays, so a later call retries the push.
                        if (e == null) {
                            user.setInstallation(currentInstallation);
                            user.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if(e == null){
                                        MyLog.d("update user installation success");
                                    }else{
                                        MyLog.d("update user installation fail:{}", e);
                                    }
                                }
                            });
                            // 推送消息成功
                            MyLog.d("send logout other device message success");
                        } else {
                            MyLog.d("send logout other device message fail:{}",e);
                        }
                    }
                });
            }
        }
    }
}
