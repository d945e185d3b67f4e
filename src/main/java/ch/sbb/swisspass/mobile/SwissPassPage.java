/*
 * Seven SwissPass pages, from account management to the contact form.
 */
package ch.sbb.swisspass.mobile;

public enum SwissPassPage {
    ACCOUNT_MANAGEMENT,
    LOGIN_DATA_MANAGEMENT,
    LINK_CARD_MANAGEMENT,
    INFO_SWISSPASS,
    INFO_ABOS,
    INFO_ABO_DETAILS,
    CONTACT_FORM
}
