package ch.sbb.swisspass.mobile

/** The gender claim of the UserInfo endpoint; anything unknown reads as UNSPECIFIED. */
enum class UserInfoGender {
    MALE,
    FEMALE,
    UNSPECIFIED,
}
