package alias

/**
 * A card registered with the alias gateway: the [alias] that stands for the card number from now
 * on, the card number masked for display (when known), and the transaction the registration ran under.
 */
class CardAlias(val alias: String, val maskedNumber: String?, val reference: String?)
