// Stand-in for the check-in SDK's Pass (package com.zalririx.sdk.api.domains.pass), which no
// registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.domains.pass;

/** A pass (SwissPass, half-fare …) stored on the user's account; a draft has no id yet. */
public interface Pass {
    String id();
}
