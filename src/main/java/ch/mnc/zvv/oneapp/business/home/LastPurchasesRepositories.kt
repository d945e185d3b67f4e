package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.repository.MulticardRepository
import dao.MulticardDao

internal val MulticardRepository.dao: MulticardDao get() = multicardDao

/** Multicards bought at or after [minDate] (epoch milliseconds). */
internal suspend fun MulticardDao.getMulticardsPurchasedAfter(minDate: Long) = getAllSince(minDate)
