package ch.mnc.zvv.oneapp.business.common

/**
 * Kind of product an order is for. Stored by name (ShopLastPurchases, favourites), so renaming an
 * entry breaks reading older data.
 */
enum class OrderType {
    TICKET,
    ABO,
    MULTICARD,
    COMMUTER,
    SPONSORING
}
