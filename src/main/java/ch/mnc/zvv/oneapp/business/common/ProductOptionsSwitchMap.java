/*
 * Builds productOptionsClassSwitchMap, indexed by ProductOptionsClass ordinal, with Class1 mapped
 * to 1, Class2 to 2 and all others left at 0. A constant missing at run time only leaves its entry
 * at 0.
 */
package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass;

public abstract class ProductOptionsSwitchMap {
    public static final int[] productOptionsClassSwitchMap;

    static {
        int[] classMap = new int[ProductOptionsClass.values().length];
        try {
            classMap[ProductOptionsClass.Class1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            classMap[ProductOptionsClass.Class2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        productOptionsClassSwitchMap = classMap;
        // Filled like the map above but never published.
        int[] categoryMap = new int[OrderType.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            OrderType category = OrderType.ABO;
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            OrderType category = OrderType.ABO;
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
