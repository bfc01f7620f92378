// Stand-in for the Umeng update SDK (not served by any registry): update check answer (never produced).
package com.umeng.update;

public class UpdateResponse {
}
