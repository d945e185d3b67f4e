/*
 * Abstract two-argument function base whose companion holds a constant propertyIndex of 0.
 */
package ch.mnc.zvv.oneapp.business.cico

abstract class RegisteredPhoneNumberHolder : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    companion object {
        const val propertyIndex = 0
    }
}
