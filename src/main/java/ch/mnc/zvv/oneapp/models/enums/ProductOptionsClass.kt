/*
 * Three product option values: Class1, Class2 and Surcharge, in that order.
 */
package ch.mnc.zvv.oneapp.models.enums

enum class ProductOptionsClass {
    Class1,
    Class2,
    Surcharge
}
