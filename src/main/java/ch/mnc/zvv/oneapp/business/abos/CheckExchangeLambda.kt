/*
 * Asks the exchange view model's repository whether its abo can be exchanged for the given
 * technicalId, and returns the repository's answer.
 */
package ch.mnc.zvv.oneapp.business.abos

class CheckExchangeLambda(private val exchangeAbo : ExchangeAboViewModel,
                          private val technicalId : String) {
    suspend operator fun invoke(): Any? {
        return exchangeAbo.leistungRepository.checkExchange(exchangeAbo.abo.asLeistung.leistungsId, technicalId)
    }
}
