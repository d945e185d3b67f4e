package payment.result

/** The alias the backend stored for a completed registration. */
class AliasResult(val alias: String)
