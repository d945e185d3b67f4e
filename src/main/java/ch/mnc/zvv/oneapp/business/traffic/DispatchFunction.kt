/*
 * Provides one function object whose behaviour is chosen by kind. Kind 0 handles a view click on
 * an AccordionView and moves the selection. Kinds 1 and 3 make a Modifier clickable through a
 * DeferredActionRunner. Kind 2 marks a semantics node as selected. Kind 4 and higher read one
 * database row, a Kurzstrecke or a Stop, whose key is index. The same index field therefore works
 * either as a list position or as the bound query key, and payload must match the type each kind
 * casts it to.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.business.common.DeferredActionRunner
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import app.database.migration.ConverterUtils
import dao.StopDao_Impl

/**
 * Each kind casts p1 and payload itself, so passing the wrong type for a kind throws
 * ClassCastException.
 */
class DispatchFunction(val index: Int, val kind: Int, val payload: Any?) :
    (Any?) -> Any? {
    /**
     * Builds the kind 2 semantics function, which compares the shared MutableIntState with index.
     */
    constructor(index: Int, state: MutableIntState) : this(index, kind = 2, payload = state)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val v = p1 as View  // toggle view
                // If there is no footer holder, nothing is rebound and the listener is not called.
                val self = payload as AccordionView
                val footerItemView = self.footerHolder
                footerItemView?.let { footerHolder ->
                    val footerView: View? = footerHolder.view
                    // The footer is made invisible while the headers and messages are rebound, and
                    // it gets its final visibility afterwards.
                    footerView?.apply { visibility = View.INVISIBLE }

                    self.adapter?.let { adapter ->

                        self.expanded =
                            self.selectedIndex != index || !self.expanded
                        // An index outside the adapter's items leaves selectedIndex and the
                        // bindings unchanged, but expanded has already been updated.
                        if (index < (adapter as TrafficMessageAdapter).items.size && index >= 0) {

                            self.selectedIndex = index
                            self.applyConstraints()

                            self.adapter?.let { adapter ->
                                val footerItemView = self.footerHolder ?: return@let
                                self.itemHolders.forEachIndexed { i, h ->
                                    val footerItemView: TrafficItemViewHolder = h
                                    // When collapsed, every header points DOWN. When expanded,
                                    // with selectedIndex 1 of 3, the headers get DOWN, NONE and
                                    // UP.
                                    val direction: ExpandDirection = if (!self.expanded) {
                                        ExpandDirection.DOWN
                                    } else {
                                        when {
                                            self.selectedIndex == i -> ExpandDirection.NONE
                                            i < self.selectedIndex -> ExpandDirection.DOWN
                                            else -> ExpandDirection.UP
                                        }
                                    }
                                    (adapter as TrafficMessageAdapter).bindTransportHeader(footerItemView, i, direction)
                                }
                                (adapter as TrafficMessageAdapter).bindMessages(footerItemView, self.selectedIndex)
                            }
                        }
                    }

                    // The footer ends up VISIBLE only when the list is expanded. Otherwise it is
                    // GONE, so it takes no space.
                    if (self.expanded) {
                        footerView?.apply { visibility = View.VISIBLE }
                    } else {
                        footerView?.apply { visibility = View.GONE }
                    }
                    // The listener receives the tapped index, even when that index was out of
                    // range.
                    self.selectionChangedListener?.onSelectionChanged(index)
                }
                Unit
            }
            1 -> {
                val modifier = p1 as Modifier
                // The action runner gets kind 2 and the same payload, which must not be null or !!
                // throws.
                modifier.clickable(onClick = DeferredActionRunner(index, 2, payload!!))
            }
            2 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val selected = payload as MutableIntState
                // The node counts as selected only while the shared state holds exactly this
                // index.
                semantics.selected = selected.intValue == index
                Unit
            }
            // Works like kind 1, but adds the Button role and passes kind 3 to the runner.
            3 -> {
                (p1 as Modifier).clickable(role = Role.Button, onClick = DeferredActionRunner(index, 3, payload!!))
            }
            4 -> {
                // load the Kurzstrecke row for the given didok
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM Kurzstrecke WHERE didokFrom = ?")
                try {
                    // SQLite parameters start at 1, and index is bound as the didokFrom key.
                    statement.bindLong(1, index.toLong())
                    // Column positions are looked up before stepping, and a missing column throws.
                    val didokFromIndex = getColumnIndexOrThrow(statement, "didokFrom")
                    val didokTosIndex = getColumnIndexOrThrow(statement, "didokTos")
                    // If no row matches, the result is null. Only the first matching row is read.
                    if (statement.step()) {
                        val didokFrom = statement.getLong(didokFromIndex).toInt()
                        val didokTos = ConverterUtils.listFromString(
                            if (statement.isNull(didokTosIndex)) null else statement.getText(didokTosIndex)
                        )
                        Kurzstrecke(didokFrom, didokTos)
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed in finally, so it is released even when reading
                    // throws.
                    statement.close()
                }
            }
            else -> {
                // load the Stop row for the given didok
                val connection = p1 as SQLiteConnection
                val dao = payload as StopDao_Impl
                val statement = connection.prepare("SELECT * FROM Stop WHERE didok = ?")
                try {
                    statement.bindLong(1, index.toLong())
                    val didokIndex = getColumnIndexOrThrow(statement, "didok")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val latitudeIndex = getColumnIndexOrThrow(statement, "latitude")
                    val longitudeIndex = getColumnIndexOrThrow(statement, "longitude")
                    val isZvvIndex = getColumnIndexOrThrow(statement, "isZvv")
                    val isZpassIndex = getColumnIndexOrThrow(statement, "isZpass")
                    val isZone110Index = getColumnIndexOrThrow(statement, "isZone110")
                    val isZone120Index = getColumnIndexOrThrow(statement, "isZone120")
                    val nameWithoutAccentsIndex = getColumnIndexOrThrow(statement, "nameWithoutAccents")
                    val hafasIdIndex = getColumnIndexOrThrow(statement, "hafasId")
                    val countUsageIndex = getColumnIndexOrThrow(statement, "countUsage")
                    val transportMeansIndex = getColumnIndexOrThrow(statement, "transportMeans")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    if (statement.step()) {
                        val didok = statement.getLong(didokIndex).toInt()
                        val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val latitude = statement.getDouble(latitudeIndex)
                        val longitude = statement.getDouble(longitudeIndex)
                        // Flags are stored as integers, and any nonzero value means true.
                        val isZvv = statement.getLong(isZvvIndex).toInt() != 0
                        val isZpass = statement.getLong(isZpassIndex).toInt() != 0
                        val isZone110 = statement.getLong(isZone110Index).toInt() != 0
                        val isZone120 = statement.getLong(isZone120Index).toInt() != 0
                        val nameWithoutAccents =
                            if (statement.isNull(nameWithoutAccentsIndex)) null else statement.getText(nameWithoutAccentsIndex)
                        val hafasId = if (statement.isNull(hafasIdIndex)) null else statement.getText(hafasIdIndex)
                        val countUsage = statement.getLong(countUsageIndex).toInt()
                        val transportMeansText =
                            if (statement.isNull(transportMeansIndex)) null else statement.getText(transportMeansIndex)
                        // If the stored text does not match a TransportMeans constant name
                        // exactly, valueOf throws IllegalArgumentException.
                        val means = if (transportMeansText != null) TransportMeans.valueOf(transportMeansText) else null
                        val type: CoordLocationType? =
                            if (statement.isNull(typeIndex)) null else dao.stringToCoordLocationType(statement.getText(typeIndex))
                        // A NULL name or nameWithoutAccents throws NullPointerException here.
                        Stop(
                            didok, name!!, latitude, longitude, isZvv, isZpass, isZone110, isZone120,
                            nameWithoutAccents!!, hafasId, countUsage, means, type
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }
}
