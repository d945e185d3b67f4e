package bridge

/** The answer the SDK sends to the page's "requestHideUI" once it handled it. */
class RequestHideUIResponse
