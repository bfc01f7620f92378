// Stand-in for the Gensee SDK (not served by any registry): the chat module the chat panel sends through.
package com.gensee.player;

import com.gensee.entity.UserInfo;

public interface IPlayerChat extends IPlayerModule {
    UserInfo getSelfInfo();

    void chatToPublic(UserInfo self, String text, String rich);

    void chatToPersion(UserInfo to, String text, String rich);
}
