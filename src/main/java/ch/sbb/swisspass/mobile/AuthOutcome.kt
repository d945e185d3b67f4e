package ch.sbb.swisspass.mobile

/** The outcome of a SwissPass call: error code 0 for success, else the error and its detail. */
interface AuthOutcome {
    val errorCode: Int
    val message: String?
    val detail: String
}
