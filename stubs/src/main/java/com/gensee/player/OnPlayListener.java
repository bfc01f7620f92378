// Stand-in for the Gensee SDK (not served by any registry).
package com.gensee.player;

import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;

import java.util.List;

/**
 * Events of a joined live room. Callbacks that only one app's listener implements are default methods (the user
 * events exist for both UserInfo types the apps use).
 */
public interface OnPlayListener {
    void onJoin(int result);

    void onLeave(int reason);

    void onRosterTotal(int total);

    void onReconnecting();

    void onCaching(boolean isCaching);

    void onErr(int errCode);

    void onDocSwitch(int docId, String docName);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isLand);

    void onAudioLevel(int level);

    void onPublish(boolean isPublish);

    void onSubject(String subject);

    void onPageSize(int pos, int width, int height);

    void onPublicMsg(long userId, String msg);

    void onLiveText(String language, String text);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onInvite(int type, boolean isOpen);

    void onMicNotify(int notify);

    default void onUserJoin(com.gensee.entity.UserInfo user) {
    }

    default void onUserLeave(com.gensee.entity.UserInfo user) {
    }

    default void onUserUpdate(com.gensee.entity.UserInfo user) {
    }

    default void onUserJoin(com.gensee.routine.UserInfo user) {
    }

    default void onUserLeave(com.gensee.routine.UserInfo user) {
    }

    default void onUserUpdate(com.gensee.routine.UserInfo user) {
    }

    default void onGetUserInfo(com.gensee.routine.UserInfo[] users) {
    }

    default void onVideoDataNotify() {
    }

    default void onCameraNotify(int notify) {
    }

    default void onScreenStatus(boolean isAs) {
    }

    default void onModuleFocus(int focus) {
    }

    default void onIdcList(List<PingEntity> idcs) {
    }

    default void onThirdVote(String url) {
    }

    default void onRewordEnable(boolean enable, boolean enable2) {
    }

    default void onRedBagTip(RewardResult result) {
    }

    default void onGotoPay(PayInfo info) {
    }

    default void onLiveInfo(LiveInfo info) {
    }
}
