/*
 * A RouteState that carries three stops; the constructor stores each argument as it is, null
 * included, without any check.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Stop;

public final class RouteStops extends RouteState {
    public final Stop first;
    public final Stop second;
    public final Stop third;

    public RouteStops(Stop stop, Stop stop2, Stop stop3) {
        this.first = stop;
        this.second = stop2;
        this.third = stop3;
    }
}
