package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Product

/**
 * A ScreenState entry made from a Product, which it does not store.
 */
internal class ProductListItem(product: Product) : ScreenState()
