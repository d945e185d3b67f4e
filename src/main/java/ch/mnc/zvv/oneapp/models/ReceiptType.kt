/*
 * Kinds of receipt; `ALL` stands beside the four specific kinds.
 */
package ch.mnc.zvv.oneapp.models

enum class ReceiptType {
    ABO,
    TICKET,
    CICO_TICKET,
    MULTICARD,
    ALL
}
