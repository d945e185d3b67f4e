/*
 * Wraps one public raw LinkedHashMap, so its entries iterate in insertion order.
 */
package app.glance.semantics;

import java.util.LinkedHashMap;

public final class OrderedRegistry {

    public final LinkedHashMap entries = new LinkedHashMap<>();

}
