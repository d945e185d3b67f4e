/*
 * Final class with no members, so it carries no state or behaviour.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class CicoUtils {
}
