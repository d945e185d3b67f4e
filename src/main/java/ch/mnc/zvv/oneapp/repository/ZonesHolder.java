/*
 * A mutable box for one ZonesResponse, null until someone assigns it.
 */
package ch.mnc.zvv.oneapp.repository;

import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse;

public final class ZonesHolder {
   public ZonesResponse zones;
}
