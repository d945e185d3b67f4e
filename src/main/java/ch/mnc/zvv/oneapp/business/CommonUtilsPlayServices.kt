/*
 * Puts Google Play services internals behind plainly named top-level functions, so callers need
 * not import those classes. Nothing here keeps state. The size helpers add the given sizes to the
 * library's size for value. The log helpers each pass one message through a chain of calls on the
 * scion.
 */
package ch.mnc.zvv.oneapp.business

import androidx.compose.runtime.r_2
import com.google.android.gms.internal.icing.zzcm
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzjl
import com.google.android.gms.measurement.internal.zzfy

/*
 * Size and logging helpers of the Google Play services measurement and app-indexing libraries,
 * moved out of CommonUtils.kt: they need those libraries' internal classes.
 */

fun computeSize3(value: Int, size1: Int, size2: Int) = zzcm.zzw(value) + size1 + size2

fun computeSize4(value: Int, size1: Int, size2: Int, size3: Int) =
    zzcm.zzw(value) + size1 + size2 + size3

fun createSemanticsModifier(id: Int, key: Int, composer: r_2): androidx.compose.ui.semantics.g_2 {
    val semantics = androidx.compose.ui.semantics.g_2(id)
    composer.X(key)
    return semantics
}

/**
 * Only list[itemIndex] is returned. The call before it receives index, not itemIndex, and an
 * itemIndex outside the list throws IndexOutOfBoundsException.
 */
fun getListItem(field: zzbl, index: Int, list: List<*>, itemIndex: Int): Any? {
    zzh.zzh(field.name, index, list)
    return list[itemIndex]
}

fun logError(scion: zzfy, message: String) {
    scion.zzay().zzd().zza(message)
}

fun computeMeasurementSize3(value: Int, size1: Int, size2: Int) = zzjl.zzA(value) + size1 + size2

fun computeMeasurementSize4(value: Int, size1: Int, size2: Int, size3: Int) =
    zzjl.zzA(value) + size1 + size2 + size3

fun logWarning(scion: zzfy, message: String) {
    scion.zzay().zzk().zza(message)
}

fun logDebug(scion: zzfy, message: String) {
    scion.zzay().zzj().zza(message)
}
