/*
 * Static helpers that read extras from a Bundle or Intent by a fixed key and an expected class,
 * using the class-taking overloads of getParcelable, getParcelableArrayList, getSerializable and
 * getParcelableExtra. Each returns what the platform call returns, typed only as Object,
 * Serializable or ArrayList, so a caller needs a cast to use the concrete type. The keys must
 * match the ones the sender wrote, and some are shared: "trip" is read as SavedTrip,
 * TripResponse.Trip or any Parcelable depending on the method.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter;
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequest;
import ch.mnc.zvv.oneapp.business.profile.TravelPeriod;
import ch.mnc.zvv.oneapp.models.BoatCruise;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.Multicard;
import ch.mnc.zvv.oneapp.models.ReceiptType;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import ch.mnc.zvv.oneapp.models.StatusIncident;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams;
import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerOffer;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** Typed accessors for bundle and intent extras. */
public abstract class IntentBundleExtras {
    /**
     * Reads "BUNDLE_MULTICARD" as a Multicard; the platform returns null when the key is absent or
     * holds another type.
     */
    public static final Object getMulticardBundle(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_MULTICARD", Multicard.class);
    }

    /**
     * Same key as getMulticardBundle but accepts any Parcelable, so a value of another Parcelable
     * class is still returned.
     */
    public static final Object getMulticardParcel(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_MULTICARD", Parcelable.class);
    }

    /**
     * Uses the lowercase key "multicard", which is separate from "BUNDLE_MULTICARD".
     */
    public static final Object getMulticardExtra(Bundle bundle) {
        return bundle.getParcelable("multicard", Multicard.class);
    }

    public static final Object getInteractionGroup(Bundle bundle) {
        return bundle.getParcelable("INTERACTION_GROUP", Parcelable.class);
    }

    /**
     * Key "lokalnetze"; any Serializable stored there is accepted.
     */
    public static final Serializable getLocalNetworks(Bundle bundle) {
        return bundle.getSerializable("lokalnetze", Serializable.class);
    }

    public static final Object getFromStop(Intent intent) {
        return intent.getParcelableExtra("from", Stop.class);
    }

    /**
     * Reads "trip" as a SavedTrip, while getTrip reads the same key as TripResponse.Trip.
     */
    public static final Object getSavedTrip(Bundle bundle) {
        return bundle.getParcelable("trip", SavedTrip.class);
    }

    /**
     * The key comes from the caller, so the same helper serves any slot holding a
     * MulticardRefundRequest.
     */
    public static final Object getMulticardRefundRequest(Bundle bundle, String str) {
        return bundle.getParcelable(str, MulticardRefundRequest.class);
    }

    public static final ArrayList getStatusIncidents(Bundle bundle) {
        return bundle.getParcelableArrayList("BUNDLE_INCIDENTS", StatusIncident.class);
    }

    /**
     * Caller-chosen key; the list elements must be Traveller instances.
     */
    public static final ArrayList getTravellers(Bundle bundle, String str) {
        return bundle.getParcelableArrayList(str, Traveller.class);
    }

    /**
     * Key "filter" is read as a TravelPeriod value.
     */
    public static final Serializable getProfileFilter(Bundle bundle) {
        return bundle.getSerializable("filter", TravelPeriod.class);
    }

    public static final Object getFellowTraveller(Intent intent) {
        return intent.getParcelableExtra("fellow_traveller", Traveller.class);
    }

    /**
     * The key contains a space, "selected stop", and must be spelled exactly so.
     */
    public static final Object getSelectedStop(Bundle bundle) {
        return bundle.getParcelable("selected stop", Stop.class);
    }

    public static final ArrayList getStops(Bundle bundle) {
        return bundle.getParcelableArrayList("stops", Stop.class);
    }

    public static final Object getTravelsResponse(Bundle bundle) {
        return bundle.getParcelable("data", GetTravelsResponse.class);
    }

    public static final Object getTravelcardRefundParams(Bundle bundle) {
        return bundle.getParcelable("TRAVELCARD_REFUND_PARAMS", TravelcardRefundParams.class);
    }

    public static final Object getBoatCruiseItem(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_CRUISE", BoatCruise.Item.class);
    }

    /**
     * Accepts any Parcelable under "BUNDLE_TICKET", with no narrower class check.
     */
    public static final Object getTicket(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TICKET", Parcelable.class);
    }

    public static final Object getSpecificOffer(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_SPECIFIC_OFFER", Parcelable.class);
    }

    public static final Object getTrip(Bundle bundle) {
        return bundle.getParcelable("trip", TripResponse.Trip.class);
    }

    /**
     * Intent form of getTrip, reading the "trip" extra as TripResponse.Trip.
     */
    public static final Object getTrip(Intent intent) {
        return intent.getParcelableExtra("trip", TripResponse.Trip.class);
    }

    public static final Object getLeg(Bundle bundle) {
        return bundle.getParcelable("leg", TripResponse.Leg.class);
    }

    public static final Serializable getReceiptType(Bundle bundle) {
        return bundle.getSerializable("type", ReceiptType.class);
    }

    public static final Object getTravellerExtra(Intent intent) {
        return intent.getParcelableExtra("traveller", Traveller.class);
    }

    public static final Object getSelectedTrip(Bundle bundle) {
        return bundle.getParcelable("selected trip", TripResponse.Trip.class);
    }

    public static final ArrayList getTravelElements(Bundle bundle) {
        return bundle.getParcelableArrayList("elements", GetTravelsResponse.TravelElements.TravelElement.class);
    }

    /**
     * Reads the same "trip" extra as getTrip(Intent) but accepts any Parcelable.
     */
    public static final Object getTripExtra(Intent intent) {
        return intent.getParcelableExtra("trip", Parcelable.class);
    }

    /**
     * The key contains a space, "departure stop", unlike "from" read by getFromStop.
     */
    public static final Object getDepartureStop(Bundle bundle) {
        return bundle.getParcelable("departure stop", Stop.class);
    }

    public static final ArrayList getTravellerOffers(Bundle bundle) {
        return bundle.getParcelableArrayList("traveller offers", TravellerOffer.class);
    }

    public static final Object getDepartureElement(Bundle bundle) {
        return bundle.getParcelable("departure element", DepartureElement.class);
    }

    public static final Object getZonesDisplayFilter(Bundle bundle) {
        return bundle.getParcelable("zones display", MapZonesFilter.class);
    }
}
