package ch.mnc.zvv.oneapp.business.common.services

/**
 * Why LocationService cannot deliver a location: flight mode ([ServiceAvailable]), location
 * disabled ([ServiceError]) or fine location permission missing ([ServiceOffline]).
 */
sealed class ServiceException : Exception()

class ServiceAvailable : ServiceException()

class ServiceError : ServiceException()

class ServiceOffline : ServiceException()
