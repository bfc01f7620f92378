package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVUser;

public class User extends AVUser {
}
