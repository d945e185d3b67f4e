/*
 * Empty final class with no fields or methods; it has nothing to call.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboReservedStubY {
}
