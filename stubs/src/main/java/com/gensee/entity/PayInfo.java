// Stand-in for the Gensee SDK (not served by any registry): PayInfo notified to OnPlayListener (never sent by the stand-in).
package com.gensee.entity;

public class PayInfo {
}
