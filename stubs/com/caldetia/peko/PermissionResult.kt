// Stand-in for the Peko permission library (com.markodevcic.peko, renamed here to com.caldetia.peko),
// which no registry serves: only the members the app calls.
package com.caldetia.peko

/** Outcome of a permission request; `a` holds the permissions the outcome is about. */
sealed class PermissionResult(val a: Collection<String>) {
    /** Every requested permission is granted; `a` lists them. */
    class Granted(grantedPermissions: Collection<String>) : PermissionResult(grantedPermissions)

    /** At least one permission was refused (or the dialog was dismissed); `a` lists the refused ones. */
    class Denied(deniedPermissions: Collection<String>) : PermissionResult(deniedPermissions)
}
