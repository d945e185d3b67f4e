package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import app.api.interceptor.ApiClient
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.zvvticketing.Api

/** [clazz] from Koin, resolved on first use. */
fun <T : Any> AppHelpers.apiModel(clazz: Class<T>): Lazy<T> = lazyResolve(clazz)

fun ApiClient.getApi(): Api = api
