/*
 * Declares no fields or methods, so instances carry no state.
 */
package ch.sbb.swisspass.mobile;

public final class PlaceholderMarker {
}
