package ch.mnc.zvv.oneapp.models

/** How a NOVA order request is authorised; [value] is what the backend's authType field takes. */
enum class NovaOrderAuthType(val value: String) {
    SBB("sbb")
}
