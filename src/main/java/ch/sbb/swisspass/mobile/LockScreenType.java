/*
 * Two kinds of screen lock: device screen lock or fingerprint only.
 */
package ch.sbb.swisspass.mobile;

public enum LockScreenType {
    DEVICE_SCREENLOCK,
    FINGERPRINT_ONLY
}
