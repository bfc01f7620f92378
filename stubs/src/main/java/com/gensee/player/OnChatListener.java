// Stand-in for the Gensee SDK (not served by any registry).
package com.gensee.player;

import com.gensee.entity.ChatMsg;

/**
 * Chat events of a live room. The ChatMsg forms are the newer player API (yijian), the (id, name, text, rich)
 * forms the older chat panel API (accountlife's ChatView).
 */
public interface OnChatListener {
    void onMute(boolean isMute);

    default void onReconnection() {
    }

    default void onPublish(boolean isPublish) {
    }

    default void onRoomMute(boolean isMute) {
    }

    default void onChatcensor(String type, String id) {
    }

    default void onChatWithPerson(ChatMsg msg) {
    }

    default void onChatWithPublic(ChatMsg msg) {
    }

    default void onChatWithPerson(long userId, String sendName, String text, String rich) {
    }

    default void onChatToPerson(long receiveUserId, String receiveName, String text, String rich) {
    }

    default void onChatWithPublic(long userId, String sendName, String text, String rich) {
    }
}
