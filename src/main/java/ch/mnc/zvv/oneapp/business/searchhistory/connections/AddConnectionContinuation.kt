/*
 * Adds a ConnectionViewModel's connection to the database, going from the fragment's view model to
 * its repository and then to the connection DAO.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import androidx.room.util.performSuspending

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl

import app.database.ConnectionWriteTask

internal suspend fun ConnectionsFragment.addConnection(connectionViewModel: ConnectionViewModel) {
    val repositoryLazy = viewModel.repositoryLazy
    val connection = connectionViewModel.connection
    // Reading value builds the repository on first use.
    val dao = repositoryLazy.value.connectionDao
    // Write within a transaction on the connection table
    performSuspending(dao.roomDatabase as ZVVRoomDatabase_Impl, false, true, ConnectionWriteTask(dao, connection, 1))
}
