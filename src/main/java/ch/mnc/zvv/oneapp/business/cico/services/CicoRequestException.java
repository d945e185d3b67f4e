/*
 * One of the two permitted CicoException subtypes, with no members of its own.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class CicoRequestException extends CicoException {
}
