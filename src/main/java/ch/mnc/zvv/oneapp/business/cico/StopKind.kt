package ch.mnc.zvv.oneapp.business.cico

/** The two anchors of the check-in/check-out slider: Start (left) and End (right). */
enum class StopKind {
    Start,
    End
}
