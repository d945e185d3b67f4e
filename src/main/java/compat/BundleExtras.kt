/*
 * Type aliases for BundleExtras, and Bundle extensions that pass reading of the Nova extras to it.
 */
package compat

import android.os.Bundle
import app.extras.BundleExtras

typealias ParcelableExtras = BundleExtras

typealias BundleReader = BundleExtras

fun Bundle.getNovaOffers(): java.util.ArrayList<*>? = BundleExtras.getNovaOffers(this)

fun Bundle.getNovaOrderModel(): Any? = BundleExtras.getNovaOrderModel(this)
