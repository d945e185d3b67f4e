package ch.mnc.zvv.oneapp.business.cico

/**
 * Declares no members of its own. A concrete subclass must implement `invoke`.
 */
abstract class RegisteredPhoneNumberHolder : r5.n_2 {
    companion object {
        const val propertyIndex = 0
    }
}
