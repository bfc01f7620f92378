// Stand-in for the simcpux network check (not served by any registry): the network counts as available.
package net.sourceforge.simcpux;

public class NetworkChecker {
    public static boolean isUnavailable() {
        return false;
    }
}
