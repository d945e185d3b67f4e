/*
 * Sealed checked-exception base that only CicoRequestException and CicoStateException may extend.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public abstract sealed class CicoException extends Exception permits CicoRequestException, CicoStateException {
}
