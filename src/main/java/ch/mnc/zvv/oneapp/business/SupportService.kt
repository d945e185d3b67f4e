package ch.mnc.zvv.oneapp.business

/**
 * The support-request service the app's Koin graph provides; the check-in support requests are
 * sent through ZalririxManager.sendSupportRequest once it is resolved.
 */
class SupportService
