package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/** The age groups the half-fare plus offers are listed under: adults, then young people. */
enum class AgeCategory {
    ADULT,
    YOUNG
}
