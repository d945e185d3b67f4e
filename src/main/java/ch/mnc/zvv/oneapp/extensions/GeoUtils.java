/*
 * Offers two static helpers: a great-circle distance between two coordinates in whole meters, and
 * a text form of an amount counted in hundredths. formatAmount reconfigures the one shared
 * DecimalFormat on every call, so its settings are state shared by all callers.
 */
package ch.mnc.zvv.oneapp.extensions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class GeoUtils {

    public static final DecimalFormat numberFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.ENGLISH));

    // Great-circle distance (spherical law of cosines) in meters
    public static final int distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Converts degrees to radians by multiplying with pi / 180.
        lat1 *= 0.017453292519943295;
        lat2 *= 0.017453292519943295;
        double arg = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos((lon1 * 0.017453292519943295) - (lon2 * 0.017453292519943295));
        arg = Math.acos(arg);
        // Multiplies the arc angle by an Earth radius of 6,371,000 m, and the cast truncates. One
        // degree of latitude at the same longitude gives 111,194 m.
        return (int) (6371000 * arg);
    }

    public static int distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        return distanceMeters(lat1, lon1, lat2, lon2);
    }

    public static String formatAmount(Integer amount) {
        // Flags 0 give apostrophe grouping, up to two fraction digits and no forced separator.
        return formatAmount(0, amount);
    }

    // Formats an amount given in hundredths; flag bits select grouping, fraction digits and separator display
    public static String formatAmount(int flags, Integer amount) {
        boolean applesTogether = (flags & 1) != 0 ? false : true;
        boolean showCents = (flags & 8) != 0 ? true : false;
        boolean alwaysShowCents = (flags & 0x10) != 0 ? true : false;
        DecimalFormat formatter = numberFormat;
        formatter.setMinimumIntegerDigits(1);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(showCents ? 2 : 0);
        formatter.setDecimalSeparatorAlwaysShown(alwaysShowCents);
        formatter.getDecimalFormatSymbols().setDecimalSeparator('.');
        String str = null;
        if (amount != null) {
            double value = (double) amount.intValue() / 100;
            str = formatter.format(value);
        }
        // A null amount yields an empty string. For example, 123456 is formatted as 1,234.56 and
        // becomes 1'234.56, or 1234.56 when flag bit 1 is set.
        return (str != null ? str : "").replace(",", applesTogether ? "'" : "");
    }
}
