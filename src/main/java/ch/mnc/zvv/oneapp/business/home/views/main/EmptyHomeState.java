/*
 * A HomeState with no fields, shared through the single INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public final class EmptyHomeState extends HomeState {
   public static final EmptyHomeState INSTANCE = new EmptyHomeState();
}
