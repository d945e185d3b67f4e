package ch.sbb.swisspass.mobile

/** The manager's change callback while a card view is resumed: reloads the card's security state. */
typealias CardChangeListener = CardViewLambda
