/*
 * View model for one stored connection row, carrying the connection, the select-mode flag and the
 * click callback, plus a display title.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import ch.mnc.zvv.oneapp.business.talrivan.detail.views.OnClickHandler
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.repository.ConnectionRepository

import app.context.AppUtils
import app.util.AppHelpers

class ConnectionViewModel(app: Application, val connection: Connection, val isSelectMode: Boolean, val callback: OnClickHandler) : AndroidViewModel(app) {

    /**
     * Injected lazily, so the repository is fetched only when value is first read, as
     * saveConnection does.
     */
    val repository: Lazy<ConnectionRepository> = AppHelpers.lazyInject(ConnectionRepository::class.java)

    /**
     * Formatted once at construction from the origin and destination names.
     */
    val title: String = AppUtils.appContext().getString(
        2131952198, connection.origin.name, connection.destination.name
    )
}
