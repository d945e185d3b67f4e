/*
 * Declares no members and carries no state or behaviour.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardConstants {}
