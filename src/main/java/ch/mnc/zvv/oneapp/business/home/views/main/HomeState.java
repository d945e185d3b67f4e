/*
 * Abstract base with no members, used as the common type of home states such as EmptyHomeState.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public abstract class HomeState {
}
