package products

/** The ticket categories of [tariff.TicketCategory] under the name the ticket shop imports. */
typealias TicketOption = tariff.TicketCategory
