// Stand-in for the co-browsing SDK's overlay settings (no registry serves the SDK): whether the
// indicator and the floating button are shown. Both are off until the service sends settings,
// which it never does here.
package settings

class OverlaySettings {
    var indicatorEnabled = false
    var floatingButtonEnabled = false
}
