// Stand-in for the Gensee live SDK (not served by any registry): a vote published in a live room (never sent by the stand-in).
package com.gensee.vote;

public class VotePlayerGroup {
}
