// The shrinker's names of the SwissPass core SDK (ch.sbb.spc, not served) that the app's login and
// logout coroutines name: the login scope set, the token answer and the plain error result. They
// stand for the classes of the tree's copy of the SDK in ch.sbb.swisspass.mobile.
package ch.sbb.spc

typealias o0_2 = ch.sbb.swisspass.mobile.ScopeSet

typealias y1_2 = ch.sbb.swisspass.mobile.ApiErrorResponse

typealias l0_2 = ch.sbb.swisspass.mobile.ErrorResult
