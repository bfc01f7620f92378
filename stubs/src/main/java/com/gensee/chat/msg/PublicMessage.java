// Stand-in for the Gensee SDK (not served by any registry): a message to everyone in the room.
package com.gensee.chat.msg;

public class PublicMessage extends AbsChatMessage {
}
