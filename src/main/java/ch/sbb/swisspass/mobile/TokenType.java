/*
 * Four token kinds: UID token, random token, JWT or none.
 */
package ch.sbb.swisspass.mobile;

public enum TokenType {
    UID_TOKEN,
    RANDOM_TOKEN,
    JWT,
    NONE
}
