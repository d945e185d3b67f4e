/*
 * Declares no methods, so implementers take on no obligations.
 */
package ch.sbb.swisspass.mobile;

public interface SwissPassMobileListener {}
