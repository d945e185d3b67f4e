/*
 * Eight actions an authentication request can stand for, LOGIN through FILL_USERINFO.
 */
package ch.sbb.swisspass.mobile;

public enum AuthAction {
    LOGIN,
    LOGOUT,
    TOKEN,
    USERINFO,
    SWISSPASS_PAGE,
    REAUTHENTICATE,
    REGISTER,
    FILL_USERINFO
}
