package ticketshop

/** The ticket categories of [tariff.TicketCategory] under the name the shop callbacks import. */
typealias ProductCategory = tariff.TicketCategory
