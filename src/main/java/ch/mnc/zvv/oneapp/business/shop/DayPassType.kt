/*
 * Lists the day pass kinds. The companion fields are second names for the same constants, so a
 * comparison matches whichever name was used.
 */
package ch.mnc.zvv.oneapp.business.shop

/**
 * Kinds of day pass offered for a route.
 */
enum class DayPassType {
    DAY_PASS,
    DAY_PASS_FOR_HALFFARE,
    DAY_PASS_CLASS_1,
    CHILDREN_DAY_PASS,
    BIKE_DAY_PASS,
    PET_DAY_PASS;

    companion object {
        @JvmField
        val SAVINGS_DAYCARD = DAY_PASS

        @JvmField
        val DAY_PASS_HALF = DAY_PASS_FOR_HALFFARE

        @JvmField
        val CLASS_UPGRADE_DAY_PASS = DAY_PASS_CLASS_1

        @JvmField
        val CHILDREN_DAYPASS = CHILDREN_DAY_PASS

        @JvmField
        val BIKE_DAYPASS = BIKE_DAY_PASS

        @JvmField
        val DOG_DAYPASS = PET_DAY_PASS
    }
}
