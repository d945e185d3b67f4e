/*
 * Five outcomes of a login flow, from LOGIN to ERROR.
 */
package ch.sbb.swisspass.mobile;

public enum LoginAction {
    LOGIN,
    REAUTHENTICATE,
    REGISTER,
    OPEN_IN_BROWSER,
    ERROR
}
