package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.models.enums.AgeCategory

/** The age category of a person born at this time (epoch millis), at [time] (now when null). */
fun Long.toAgeCategory(time: Long?): AgeCategory = getAgeCategory(this, time)

fun Long.ageCategory(time: Long?): AgeCategory = getAgeCategory(this, time)
