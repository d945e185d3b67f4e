/*
 * Builds the live data for the connections history tab from two Room queries on the Connection
 * table, kinds 1 and 0. Room's invalidation tracker re-runs each query when that table changes.
 * ConnectionListMerger joins both results into one source. That source is mapped twice: to
 * connectionListState, and through CallbackDispatcher to connections. selectedConnection starts
 * null and is observed by ConnectionsFragment.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import callbacks.CallbackDispatcher
import combiners.ConnectionListMerger
import app.database.ConnectionQuery
import app.util.AppHelpers
import livedata.LiveDataUtils

import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.repository.ConnectionRepository

class ConnectionsViewModel(app: Application) : AndroidViewModel(app) {

    val repositoryLazy: Lazy<ConnectionRepository> = AppHelpers.lazyInject(ConnectionRepository::class.java)
    val connectionListState: LiveData<Any?>
    val selectedConnection: MutableLiveData<Connection?>
    val connections: LiveData<Any?>

    init {
        // Two live queries on the Connection table, combined into one source
        val firstDao = repositoryLazy.value.connectionDao
        // The false argument runs the query outside a transaction.
        val firstSource = (firstDao.roomDatabase as ZVVRoomDatabase_Impl).invalidationTracker
            .createLiveData(arrayOf("Connection"), false, ConnectionQuery(firstDao, 1))
        val secondDao = repositoryLazy.value.connectionDao
        val connectionSummaries = LiveDataUtils.mergeLiveData(
            firstSource,
            (secondDao.roomDatabase as ZVVRoomDatabase_Impl).invalidationTracker
                .createLiveData(arrayOf("Connection"), false, ConnectionQuery(secondDao, 0)),
            ConnectionListMerger(24)
        )
        // Each map gives its own LiveData, and the merged source is observed only while one of
        // them has an active observer.
        connectionListState = connectionSummaries.map(SwitchLambda(10))
        selectedConnection = MutableLiveData(null)
        connections = connectionSummaries.map(CallbackDispatcher(25, app, this))
    }
}
