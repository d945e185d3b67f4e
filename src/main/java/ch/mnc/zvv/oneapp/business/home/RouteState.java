/*
 * Abstract root with no members; subtypes such as ErrorState and RouteStops are told apart by
 * their type.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class RouteState {
}
