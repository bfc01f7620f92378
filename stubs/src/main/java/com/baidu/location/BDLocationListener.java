// Stand-in for the Baidu location SDK (not served by any registry): location listener (never called).
package com.baidu.location;

public interface BDLocationListener {
}
