/*
 * Gives a type a single string identifier, read through getIdentifier.
 */
package ch.mnc.zvv.oneapp.business.map;

public interface Identifiable {

    String getIdentifier();
}
