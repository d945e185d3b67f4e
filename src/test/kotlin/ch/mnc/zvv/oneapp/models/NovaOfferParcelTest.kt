/*
 * Passes a NovaOffer through an Android Parcel under Robolectric and checks that it, and the
 * Leistung it carries as autoExtensionAbo, read back equal. Both fixtures are built once per test
 * instance, and the test runs the full cycle of write, rewind, read through CREATOR and recycle.
 */
package ch.mnc.zvv.oneapp.models

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NovaOfferParcelTest {

    /**
     * The Leistung has one RouteInfo and several null fields, so the round trip also covers nulls
     * and the nested route list.
     */
    private val relationAbo = Leistung(
        name = "Abo Zürich HB - Winterthur",
        customerValidFromTime = 1_700_000_000_000L,
        customerValidUntilTime = 1_731_536_000_000L,
        lastValidTime = 1_731_536_000_000L,
        renewable = true,
        refundable = false,
        eSavRefundable = false,
        isKnownAbo = true,
        descriptionLines = listOf("2nd class"),
        klass = null,
        productNumber = 4711,
        reference = null,
        leistungsId = "L-1",
        sellDate = null,
        routeInfos = listOf(Leistung.RouteInfo(null, "Zürich HB", 8503000, "Winterthur", 8506000, "-", null)),
    )

    /**
     * The offer mixes null, empty-list and filled fields and nests the Leistung, so the equality
     * check below also covers the nested Parcelable.
     */
    private val offer = NovaOffer(
        id = "offer-1",
        price = 1290,
        productNumber = 4711,
        changesAmount = 1,
        zones = null,
        additiveZones = null,
        supplementOffers = emptyList(),
        cityStart = null,
        cityEnd = null,
        start = "Zürich HB",
        end = "Winterthur",
        descriptionHeaderLines = emptyList(),
        descriptionViaLines = emptyList(),
        viaGroup = "a/b/c",
        createdAt = 1_700_000_000_000L,
        travellerUuids = listOf("t-1"),
        choiceType = null,
        autoExtensionTicket = false,
        autoExtensionExtraTicket = true,
        autoExtensionAbo = relationAbo,
        autoExtensionRelevantArrivalTime = 1_700_000_360_000L,
        messageInfo = null,
        carrierMedium = Medium.SWISSPASS,
    )

    @Test
    fun anOfferPassedToTheNextScreenKeepsItsAutoExtensionAbo() {
        val parcel = Parcel.obtain()
        offer.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound to 0 for
        // createFromParcel to start at the first written field.
        parcel.setDataPosition(0)
        val read = NovaOffer.CREATOR.createFromParcel(parcel)
        // The parcel goes back to the pool only after the read, and it must not be touched
        // afterwards.
        parcel.recycle()

        assertEquals(offer, read)
        // The nested abo is also compared on its own, so a failure points at it rather than at the
        // whole offer.
        assertEquals(relationAbo, read.autoExtensionAbo)
        // The product-number lists are empty, so an abo with a route counts as a relation abo.
        assertEquals(ProductType.ZVV_RELATION_ABO.identifier, read.autoExtensionAbo?.productType)
        assertFalse(read.isAnySaverOffer())
    }
}
