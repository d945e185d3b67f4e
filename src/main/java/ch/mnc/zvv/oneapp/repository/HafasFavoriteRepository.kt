package ch.mnc.zvv.oneapp.repository

import app.database.ConnectivityObserver

/**
 * Holds only the DAO passed in and declares no operations.
 */
class HafasFavoriteRepository(val hafasFavoriteDao: ConnectivityObserver) {
}
