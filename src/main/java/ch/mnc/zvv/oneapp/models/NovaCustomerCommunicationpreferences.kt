package ch.mnc.zvv.oneapp.models

/**
 * How the customer wants to be reminded of abo renewals and general news, the email address the
 * reminders go to and the language they are written in.
 */
data class NovaCustomerCommunicationpreferences(
    val yearlyAboReminder: Medium,
    val monthlyAboReminder: Medium,
    val generalReminder: Medium,
    val communicationEmail: String?,
    val communicationLanguage: Language,
) {
    enum class Medium {
        Letter,
        Email,
        Sms,
        Inactive,
        Undefined,
    }

    enum class Language {
        DE,
        FR,
        IT,
        EN,
        undefined,
    }
}
