/*
 * Builds AVACL access lists and an AVRole for saving records with AVOS. Each ACL from the three
 * get...ACL methods denies public writes and gives the "admin" role read and write access. They
 * differ in whether the public, or the user passed in, may read. getNormalRole instead returns a
 * role object that points at one fixed role id, with the user added to its user list.
 */
package com.draremex.android.accountlife.utils;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVRole;
import com.draremex.android.accountlife.domain.User;

public class ACLUtils {
    public static AVRole getNormalRole(User user) {
        AVRole allowedRole = new AVRole();
        // The role is addressed by a fixed object id, so no new role is created here, and nothing
        // is saved in this method.
        allowedRole.setObjectId("55b9c361e4b0a8b5837e19fc");
        allowedRole.getUsers().add(user);
        return allowedRole;
    }

    public static AVACL getNormalACL(User user){
        AVACL acl = new AVACL();
        acl.setPublicReadAccess(true);
        acl.setPublicWriteAccess(false);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }

    public static AVACL getAdminACL(User user){
        AVACL acl = new AVACL();
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }


    public static AVACL getOwnReadAndReadACL(User user) {
        AVACL acl = new AVACL();
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);
        acl.setReadAccess(user, true);
        acl.setWriteAccess(user, true);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }
}
