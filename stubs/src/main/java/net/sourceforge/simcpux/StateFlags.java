// Stand-in for the simcpux state flag (not served by any registry): the flag is never set.
package net.sourceforge.simcpux;

public class StateFlags {
    public static boolean isSet() {
        return false;
    }
}
