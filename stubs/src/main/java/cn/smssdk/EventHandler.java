// Stand-in for Mob SMSSDK (not served by any registry): event callback that apps subclass.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
