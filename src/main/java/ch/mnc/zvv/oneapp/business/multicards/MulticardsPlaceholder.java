/*
 * Declares an empty final class that carries no state or behaviour.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardsPlaceholder {
}
