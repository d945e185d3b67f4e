/*
 * A RouteState subtype with no fields, so it is told apart only by its type.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class ErrorState extends RouteState {
}
