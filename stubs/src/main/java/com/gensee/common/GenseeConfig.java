// Stand-in for the Gensee SDK (not served by any registry): global SDK switches.
package com.gensee.common;

public class GenseeConfig {
    public static boolean isNeedChatMsg = false;
}
