/*
 * Declares no members, so it holds no state or behaviour.
 */
package ch.sbb.swisspass.mobile;

public final class TicketViewModel {}
