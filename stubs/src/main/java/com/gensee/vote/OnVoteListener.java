// Stand-in for the Gensee live SDK (not served by any registry): vote events of a live room.
package com.gensee.vote;

public interface OnVoteListener {
    void onVotePublish(VotePlayerGroup vote);

    void onVotePublishResult(VotePlayerGroup vote);

    void onVotePostUrl(String url, long subject);

    void onVoteSubmitRet(int ret);
}
