/*
 * Names an activity-result contract whose input and output are both untyped (Any?).
 */
package app.sharing

import androidx.activity.result.contract.ActivityResultContract

typealias ResultContract = ActivityResultContract<Any?, Any?>
