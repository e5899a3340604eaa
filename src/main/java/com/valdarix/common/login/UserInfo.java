/*
 * Plain holder for the platform and user id of a signed-in user.
 */
package com.valdarix.common.login;

public class UserInfo {
    /** "qq" or "wx". */
    public String platform;
    public String userId;
}
