// Stand-in for the Gensee SDK (not served by any registry): RewardResult notified to OnPlayListener (never sent by the stand-in).
package com.gensee.entity;

public class RewardResult {
}
