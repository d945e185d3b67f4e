/*
 * Maps one Leistung onto the BaseViewModel getters for the home screen and builds an abo order
 * from it on demand. Fields are read once at construction. The init block launches a coroutine in
 * viewModelScope that emits the validity state and, when a main traveller exists, a traveller
 * title and customer number into the inherited flows. fetchData builds the order parameters from
 * the product type plus either the first route's codes or the zones.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Leistung.Validity
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Style
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.coroutines.launch

class LeistungHomeItem(val leistung: Leistung) :
    BaseViewModel() {

    private val thirdParty = leistung.isThirdParty
    private val enabled = true
    private val name = leistung.name
    private val sellDate = leistung.sellDateDatetime

    /**
     * Only the first description line is bold, so ["A", "B"] gives (A, bold) and (B, null). A null
     * list becomes empty.
     */
    private val descriptionLines = leistung.descriptionLines?.mapIndexed { index, s ->
        DescriptionLine(s, if (index == 0) Style.bold else null)
    } ?: emptyList()

    private val fromCode = leistung.routeInfos?.firstOrNull()?.fromCode
    private val toCode = leistung.routeInfos?.firstOrNull()?.toCode

    private val paymentMethod = PaymentProvider2.SWISSPASS

    override fun getTitle(): String? = null
    override fun getTimestamp() = sellDate
    override fun getStopState() = paymentMethod
    override fun getSelectedStopId() = toCode

    override fun getStartState() =
        if (isValidityInvalid().not())
            ValueState()
        else
            ProductListItem(leistung)
    override fun getEndState() = EmptyRouteState()

    override fun isLoading() = enabled
    override fun isActive() = thirdParty

    override fun isEnabled() = false

    override fun getStopName() = name
    override fun getStops() = descriptionLines
    override fun getStopId() = fromCode

    override suspend fun fetchData(): Any? {
        val data = mutableMapOf<String, Any?>()
        // A missing product type returns an ErrorState before any other key is set.
        data["product_type"] = leistung.productType ?: return ErrorState()

        // With a first route info, only its non-null from and to codes are added. Without one, the
        // zones are sent instead, so didok keys and zones never appear together.
        leistung.routeInfos?.firstOrNull().let { routeInfo ->
            if (routeInfo != null) {
                routeInfo.fromCode?.also { data["didok_from"] = it }
                routeInfo.toCode?.also { data["didok_to"] = it }
            } else {
                data["zones"] = leistung.zones
            }
        }

        return AboOrderParams(NovaOrder(
                OrderType.ABO,
                data,
                SaleFunnel.LastPurchase,
                leistung,
                null,
                null,
                fromStop = resolveStop(true),
                toStop = resolveStop(false)),
                null
        )
    }

    init {

        viewModelScope.launch {
            // This when has no else branch, so every Validity constant needs a mapping here or the
            // code fails to compile.
            val validityState = when (leistung.validity) {
                Validity.Current -> ValidityState.Valid
                Validity.Future -> ValidityState.ValidInFuture
                Validity.Invalid -> ValidityState.Expired
                Validity.Refunded -> ValidityState.Refunded
            }

            this@LeistungHomeItem.validityStateFlow.emit(validityState)


            ticketRepository.value.findMainTraveller()?.also { traveller ->
                val complexTitle = "${traveller.firstname} ${traveller.lastname} ${traveller.birthdate?.let { DateUtils2.createLocalizedFormat().format(it) } ?: ""}"

                this@LeistungHomeItem.routeFlow.emit(complexTitle)


                this@LeistungHomeItem.stopFlow.emit(traveller.customerNumber)
            }
        }
    }
}
