/*
 * Calls invoke on the holder's profile; ForegroundRefreshController runs it once per polling tick.
 */
package ch.mnc.zvv.oneapp.helpers

fun ProfileHolder.actionInvoker() {
    profile.invoke()
}
