// Stand-in for the Gensee SDK (not served by any registry): a player module handed to a module view.
package com.gensee.player;

public interface IPlayerModule {
}
