/*
 * The other permitted CicoException subtype, adding no fields or methods.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class CicoStateException extends CicoException {
}
