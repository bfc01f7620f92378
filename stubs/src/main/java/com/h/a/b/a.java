// Stand-in for an obfuscated analytics SDK (not served by any registry): names kept as called; records nothing.
package com.h.a.b;

public class a extends a_2 {
}
