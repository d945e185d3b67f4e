/*
 * Pairs a drawer product with whether another abo already renews it.
 */
package ch.mnc.zvv.oneapp.business.abos

class DrawerProductItem(val product: DrawerProduct, val renewedByAnotherAbo: Boolean) {

}
