/*
 * Reads single values out of Bundles, Intents and Parcels by fixed string keys, one static method
 * per value, each passing the expected class to the typed getters Android offers from API level
 * 33. The keys must match what the sender wrote, such as BUNDLE_EXCHANGE_OFFER and
 * BUNDLE_TRAVELLER from AboRefundReasonLauncher. Results come back as Object, Serializable or a
 * raw ArrayList, so callers cast them.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.business.common.OrderType;
import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.business.home.DepartureOptions;
import ch.mnc.zvv.oneapp.fcm.NotificationType;
import ch.mnc.zvv.oneapp.fcm.entities.Push;
import ch.mnc.zvv.oneapp.models.CicoJourney;
import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.KickbackInfo;
import ch.mnc.zvv.oneapp.models.Leistung;
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup;
import ch.mnc.zvv.oneapp.models.NovaSavOffer;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.Ticket;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleArgs {
    /**
     * Shares the "events" key with getKickbackEvents, which reads a list of the same class; a key
     * holds one value, so a given bundle suits only one of the two.
     */
    public static Object getKickbackEvent(Bundle bundle) {
        return bundle.getParcelable("events", KickbackInfo.KickbackEvent.class);
    }

    public static Object getCicoJourney(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_JOURNEY", CicoJourney.class);
    }

    public static Object getPaymentMethod(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_PAYMENT_METHOD", PaymentMethod.class);
    }

    /**
     * Parcelable.class accepts any Parcelable under BUNDLE_PRODUCT, so the caller must check the
     * concrete type.
     */
    public static Object getProduct(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_PRODUCT", Parcelable.class);
    }

    public static Serializable getRequest(Bundle bundle) {
        return bundle.getSerializable("request", StopRequestType.class);
    }

    /**
     * Same "stop" key as getBundleStop, read from the Intent's extras instead of a Bundle.
     */
    public static Object getStop(Intent intent) {
        return intent.getParcelableExtra("stop", Stop.class);
    }

    /**
     * Reads the same key as getSavOfferParcelable, but only as a NovaSavOffer.
     */
    public static Object getNovaSavOffer(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_NOVA_SAV_OFFER", NovaSavOffer.class);
    }

    /**
     * The loader must be able to load Leistung for unparcelling to succeed.
     */
    public static Object readLeistung(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Leistung.class);
    }

    public static ArrayList getKickbackEvents(Bundle bundle) {
        return bundle.getParcelableArrayList("events", KickbackInfo.KickbackEvent.class);
    }

    /**
     * The key contains spaces and must match exactly; Serializable.class lets any serializable
     * value through.
     */
    public static Serializable getStopNamesAndDistances(Bundle bundle) {
        return bundle.getSerializable("stop names and distances", Serializable.class);
    }

    public static Object getCommuterRouteResult(Intent intent) {
        return intent.getParcelableExtra("commuter_route_result", CommuterRoute.class);
    }

    /**
     * AboRefundReasonLauncher always writes this key, with null when bit 4 of its mask is set, so
     * null here can be a chosen default.
     */
    public static Object getExchangeOffer(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_EXCHANGE_OFFER", NovaSavOffer.class);
    }

    public static Object readTicket(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Ticket.class);
    }

    /**
     * Returns null, not an empty list, when the key is absent.
     */
    public static ArrayList getNovaRelationOfferGroups(Bundle bundle) {
        return bundle.getParcelableArrayList("BUNDLE_NOVA_RELATION_OFFER_GROUP", NovaRelationOfferGroup.class);
    }

    public static Object getSavOfferParcelable(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_NOVA_SAV_OFFER", Parcelable.class);
    }

    public static Object getRefinableStop(Bundle bundle) {
        return bundle.getParcelable("refinable id", Stop.class);
    }

    public static Object getRoute(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_ROUTE", CommuterRoute.class);
    }

    public static Object getBundleStop(Bundle bundle) {
        return bundle.getParcelable("stop", Stop.class);
    }

    public static Object getDirection(Bundle bundle) {
        return bundle.getParcelable("direction", Stop.class);
    }

    public static Object getDepartureOptions(Bundle bundle) {
        return bundle.getParcelable("departure_options", DepartureOptions.class);
    }

    public static Object getPush(Bundle bundle) {
        return bundle.getParcelable("Push", Push.class);
    }

    public static Serializable getResourceType(Bundle bundle) {
        return bundle.getSerializable("BUNDLE_RESOURCE_TYPE", OrderType.class);
    }

    public static Object getDirectionExtra(Intent intent) {
        return intent.getParcelableExtra("direction", Stop.class);
    }

    /**
     * Null when the launcher cleared the traveller through bit 16 of its mask.
     */
    public static Object getTraveller(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TRAVELLER", Traveller.class);
    }

    public static Serializable getNotificationType(Bundle bundle) {
        return bundle.getSerializable("NOTIFICATION TYPE", NotificationType.class);
    }

    public static Object getDepartureOptionsExtra(Intent intent) {
        return intent.getParcelableExtra("departure_options", DepartureOptions.class);
    }

    /**
     * Same key as getTraveller, but typed only as Parcelable.
     */
    public static Object getTravellerParcelable(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TRAVELLER", Parcelable.class);
    }

    /**
     * The key contains a space and is read from Intent extras, not a Bundle.
     */
    public static Object getBonusPassFlex(Intent intent) {
        return intent.getParcelableExtra("abo bonuspassflex", BonusPassFlex.class);
    }

    /**
     * INFO and OFFER are generic keys, so sender and receiver must agree on which screen uses
     * them.
     */
    public static Object getBalanceInfo(Bundle bundle) {
        return bundle.getParcelable("INFO", HtaPlusBalanceInfo.class);
    }

    public static Object getContractOffer(Bundle bundle) {
        return bundle.getParcelable("OFFER", HtaPlusContractOffer.class);
    }
}
