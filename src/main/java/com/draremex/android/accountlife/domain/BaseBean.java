package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVObject;

/**
 * Base of the LeanCloud table classes; values live in the AVObject's field map.
 */
public class BaseBean extends AVObject {
}
