/*
 * Reads typed Parcelable values out of Bundles, Intents and Parcels by fixed string key, using the
 * overloads that take the expected class. It also builds PackageManager flag objects and checks
 * that a package exists. The code that puts these extras must use the same key and type as each
 * getter. The same data can sit under different keys: a trip is read as "BUNDLE_TRIP" from a
 * Bundle but as "trip" from an Intent.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.models.DescriptionLine;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem;
import ch.mnc.zvv.oneapp.models.TrafficMessageItem;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.util.ArrayList;

public abstract class TimetableExtras {

    /**
     * Returns null when the key is missing or holds another type; callers cast the Object result
     * themselves.
     */
    public static Object getDestination(Bundle bundle) {
        return bundle.getParcelable("destination", Stop.class);
    }

    public static Object getDestinationExtra(Intent intent) {
        return intent.getParcelableExtra("destination", Stop.class);
    }

    /**
     * Elements are checked against TrafficLineSubscriptionItem; a missing key gives null, not an
     * empty list.
     */
    public static ArrayList getLines(Bundle bundle) {
        return bundle.getParcelableArrayList("lines", TrafficLineSubscriptionItem.class);
    }

    /**
     * Typed only as Parcelable, so any Parcelable under "leg" is returned and the caller must cast
     * it to the leg type it expects.
     */
    public static Object getLeg(Intent intent) {
        return intent.getParcelableExtra("leg", Parcelable.class);
    }

    public static ArrayList getMessages(Bundle bundle) {
        return bundle.getParcelableArrayList("messages", TrafficMessageItem.class);
    }

    public static ArrayList getMessagesWithoutProducts(Bundle bundle) {
        return bundle.getParcelableArrayList("messagesWithoutProducts", TripResponse.Message.class);
    }

    /**
     * As with getLeg, any Parcelable under this key passes, so the cast is left to the caller.
     */
    public static Object getMessage(Intent intent) {
        return intent.getParcelableExtra("BUNDLE_MESSAGE", Parcelable.class);
    }

    /**
     * 128 is PackageManager.GET_META_DATA, so the application info includes its meta-data bundle.
     */
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static Object getSavedTrip(Bundle bundle) {
        return bundle.getParcelable("savedTrip", SavedTrip.class);
    }

    /**
     * Zero flags ask for the basic PackageInfo with no optional sections.
     */
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getStopDestination(Intent intent) {
        return intent.getParcelableExtra("BUNDLE_STOP_DESTINATION", Stop.class);
    }

    public static ArrayList getTrips(Bundle bundle) {
        return bundle.getParcelableArrayList("trips", TripResponse.Trip.class);
    }

    public static Object getOptions(Intent intent) {
        return intent.getParcelableExtra("BUNDLE_OPTIONS", TimetableOptions.class);
    }

    /**
     * The Bundle and Intent getters both use the key "origin"; the via, via1 and destination pairs
     * also share their keys.
     */
    public static Object getOrigin(Bundle bundle) {
        return bundle.getParcelable("origin", Stop.class);
    }

    public static Object getOriginExtra(Intent intent) {
        return intent.getParcelableExtra("origin", Stop.class);
    }

    public static Object getStopOrigin(Intent intent) {
        return intent.getParcelableExtra("BUNDLE_STOP_ORIGIN", Stop.class);
    }

    public static Object getTimetableOptions(Bundle bundle) {
        return bundle.getParcelable("timetable_options", TimetableOptions.class);
    }

    public static Object getTimetableOptionsExtra(Intent intent) {
        return intent.getParcelableExtra("timetable_options", TimetableOptions.class);
    }

    /**
     * Reads "BUNDLE_TRIP", while getTripExtra reads "trip"; a trip stored under one key is not
     * found by the other getter.
     */
    public static Object getTrip(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TRIP", TripResponse.Trip.class);
    }

    public static Object getTripExtra(Intent intent) {
        return intent.getParcelableExtra("trip", TripResponse.Trip.class);
    }

    public static Object getVia(Bundle bundle) {
        return bundle.getParcelable("via", Stop.class);
    }

    public static Object getViaExtra(Intent intent) {
        return intent.getParcelableExtra("via", Stop.class);
    }

    public static Object getVia1(Bundle bundle) {
        return bundle.getParcelable("via1", Stop.class);
    }

    public static Object getVia1Extra(Intent intent) {
        return intent.getParcelableExtra("via1", Stop.class);
    }

    /**
     * The result is dropped: the call only checks that the package exists and throws
     * NameNotFoundException when the package manager cannot find it.
     */
    public static void requirePackageInfo(PackageManager packageManager, String str, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(str, packageInfoFlags);
    }

    /**
     * Reads with the given class loader and checks elements against DescriptionLine; reads must
     * follow the order in which the parcel was written.
     */
    public static ArrayList readDescriptionLines(Parcel parcel, ClassLoader classLoader) {
        return parcel.readArrayList(classLoader, DescriptionLine.class);
    }

    /**
     * Reads a list whose elements must be Strings.
     */
    public static ArrayList readStrings(Parcel parcel, ClassLoader classLoader) {
        return parcel.readArrayList(classLoader, String.class);
    }
}
