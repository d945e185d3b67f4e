/*
 * Builds a city-offer selection with both city offers and a raw start price of 440, marks the
 * start city as selected and wraps it in a SpecificOffer. It then checks the selection's fields
 * after a write to a Parcel and a read back.
 */
package ch.mnc.zvv.oneapp.models

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The specific offer travels to the specific-ticket screen as a Parcelable extra: the city
// selection the user made must arrive unchanged.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecificOfferParcelTest {

    @Test
    fun cityOfferSelectionSurvivesTheParcel() {
        val selection = NovaCityOfferSelection(
            cityOffers = listOf(
                NovaCityOfferSelection.NovaCityOffer(CityOfferType.START),
                NovaCityOfferSelection.NovaCityOffer(CityOfferType.END)
            ),
            title = "Zürich – Winterthur",
            via = "via Oerlikon",
            startPrice = "CHF 4.40",
            startPriceRaw = 440,
            hasCityStart = true,
            hasCityEnd = true,
            hasCityEndAutoSelected = true,
        )
        // The flag is set after construction rather than passed in, so the round trip must carry
        // this mutable state as well.
        selection.selectedCityStart = true
        val offer = SpecificOffer(NovaDVOffer(emptyList()), selection)

        val parcel = Parcel.obtain()
        offer.writeToParcel(parcel, 0)
        // Rewinds so the read starts at the first written field.
        parcel.setDataPosition(0)
        // Reads through the companion's createFromParcel.
        val read = SpecificOffer.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(offer, read)
        assertEquals(true, read.cityOffers.selectedCityStart)
        // selectedCityEnd is never assigned in this test, so its true value comes from the
        // selection as constructed or as read back.
        assertEquals(true, read.cityOffers.selectedCityEnd)
        assertEquals(440, read.cityOffers.startPriceRaw)
    }
}
