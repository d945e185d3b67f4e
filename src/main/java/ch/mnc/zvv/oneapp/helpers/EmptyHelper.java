/*
 * Declares a final class with no members or behaviour.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class EmptyHelper {
}
