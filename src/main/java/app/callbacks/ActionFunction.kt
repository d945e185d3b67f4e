/*
 * Acts as a one-argument function whose `kind`, fixed at construction, picks what it does with the
 * captured `text` and the incoming argument. It can merge two strings, set a Compose semantics
 * content description, sync a text field inside a View, or run one SQL statement on a
 * `SQLiteConnection` with `text` as the single bound parameter. `invoke` casts `param` to the type
 * its kind expects, so a wrong argument type throws `ClassCastException`. Kinds 0 and 1 always
 * throw.
 */
package app.callbacks

import android.view.View
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.AboPushNotification
import com.google.android.material.textfield.TextInputEditText
import androidx.sqlite.SQLiteConnection

// Single-argument function whose behaviour is selected by kind, using the captured text.
class ActionFunction(
    val text: String?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The return value depends on the kind: a String for kind 2, an `AboPushNotification` or null
     * for kind 17, and Unit for every other kind that returns.
     */
    override fun invoke(
        param: Any?
    ): Any? {
        // Any kind outside 0 to 20, negatives included, falls to the else branch, which deletes
        // from `Traveller`.
        return when (kind) {
            // Kinds 0 and 1 are the zalririx SDK's lambda bodies (Y8.a / oh.a with an SDK
            // argument), which are not in the tree; no caller builds them.
            0, 1 -> throw UnsupportedOperationException("zalririx lambda ${if (kind == 0) "Y8.a" else "oh.a"} is not available")

            2 -> {
                val prevText = param as String
                // For blank param text the longer string wins. For example, "  " against text
                // "abc" gives "abc", and "    " against "ab" keeps "    ". Non-blank text goes to
                // text + prevText instead.
                if (prevText.isBlank()) {
                    // When both lengths are equal, `prevText` is kept: "  " against text "ab"
                    // returns "  ".
                    if (prevText.length < text!!.length) {
                        text
                    } else {
                        prevText
                    }
                } else {
                    // Here `text` is not forced non-null. `String?.plus` turns a null `text` into
                    // "null", so a null `text` with param "cd" gives "nullcd".
                    text + prevText
                }
            }

            // Kinds 3 to 6, 8 to 10, 12 and 13 behave identically. `text!!` throws
            // `NullPointerException` when `text` is null, unlike kinds 14 to 16.
            3 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            4 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            5 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            6 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            // Only the digits of `text` are passed to the string resource: "AB-12 34" becomes
            // "1234".
            7 -> setContentDescription(
                (param as SemanticsPropertyReceiver),
                AppUtils.getAppContext().getString(ch.mnc.zvv.oneapp.R.string.cd_autoservice_card_id, text!!.filter { it.isDigit() })
            )

            8 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            9 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            10 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            11 -> (param as View).findViewById<TextInputEditText>(ch.mnc.zvv.oneapp.R.id.item_travel_name_value).run {
                // Comparing first skips `setText` when the content already matches, since
                // `setText` replaces the field's content and notifies its text watchers even for
                // identical text.
                if (this.text.toString() != this@ActionFunction.text) {
                    setText(this@ActionFunction.text)
                }
            }

            12 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            13 -> setContentDescription((param as SemanticsPropertyReceiver), text!!)

            14 -> {
                val semantics = param as SemanticsPropertyReceiver
                // A null `text` is skipped here, leaving the content description untouched. The
                // branch returns Unit either way.
                if (text != null) {
                    setContentDescription(semantics, text)
                }
                Unit
            }

            15 -> {
                val semantics = param as SemanticsPropertyReceiver
                if (text != null) {
                    setContentDescription(semantics, text)
                }
                Unit
            }

            16 -> {
                val semantics = param as SemanticsPropertyReceiver
                if (text != null) {
                    setContentDescription(semantics, text)
                }
                Unit
            }

            17 -> {
                val _sql = "SELECT * FROM AboPushNotification WHERE leistungsId = ?"
                // The prepared statement is closed in `finally`, so it is released even when
                // binding, a column lookup or row reading throws.
                val _statement = (param as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    // A null `text` binds SQL NULL. Since `leistungsId = NULL` is never true in
                    // SQL, that query matches no row and the result is null.
                    if (text == null) {
                        _statement.bindNull(_argIndex)
                    } else {
                        _statement.bindText(_argIndex, text)
                    }
                    // Column positions are resolved by name from the statement's result columns.
                    // The lookup throws if any of the five columns is missing.
                    val _cursorIndexOfName = getColumnIndexOrThrow(_statement, "name")
                    val _cursorIndexOfLeistungsId = getColumnIndexOrThrow(_statement, "leistungsId")
                    val _cursorIndexOfFirstPushTime = getColumnIndexOrThrow(_statement, "firstPushTime")
                    val _cursorIndexOfSecondPushTime = getColumnIndexOrThrow(_statement, "secondPushTime")
                    val _cursorIndexOfUuid = getColumnIndexOrThrow(_statement, "uuid")

                    val _result: AboPushNotification?
                    if (_statement.step()) {
                        val _tmpName: String?
                        if (_statement.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _statement.getText(_cursorIndexOfName)
                        }
                        val _tmpLeistungsId: String?
                        if (_statement.isNull(_cursorIndexOfLeistungsId)) {
                            _tmpLeistungsId = null
                        } else {
                            _tmpLeistungsId = _statement.getText(_cursorIndexOfLeistungsId)
                        }
                        val _tmpFirstPushTime: Long
                        // Both push times are read with `getLong` without a null check.
                        _tmpFirstPushTime = _statement.getLong(_cursorIndexOfFirstPushTime)
                        val _tmpSecondPushTime: Long
                        _tmpSecondPushTime = _statement.getLong(_cursorIndexOfSecondPushTime)
                        val _tmpUuid: String?
                        if (_statement.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null
                        } else {
                            _tmpUuid = _statement.getText(_cursorIndexOfUuid)
                        }
                        // A NULL `name`, `leistungsId` or `uuid` in the row makes the `!!` throw
                        // `NullPointerException`, even though each was read as nullable.
                        _result = AboPushNotification(_tmpName!!,_tmpLeistungsId!!,_tmpFirstPushTime,_tmpSecondPushTime,_tmpUuid!!)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }

            18 -> {
                // Matching rows get `countUsage` raised by one. With no matching `hafasId`,
                // nothing changes and no error is raised.
                val _sql = "UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = ?"
                val _statement = (param as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    if (text == null) {
                        _statement.bindNull(_argIndex)
                    } else {
                        _statement.bindText(_argIndex, text)
                    }
                    // `step()` executes the update. Its Boolean result is ignored and the branch
                    // returns Unit.
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }

            19 -> {
                // Removes every `PaymentMethod` row whose `uuid` equals `text`. A null `text`
                // deletes nothing.
                val _sql = "DELETE FROM PaymentMethod WHERE uuid = ?"
                val _statement = (param as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (text == null) {
                        _statement.bindNull(_argIndex)
                    } else {
                        _statement.bindText(_argIndex, text)
                    }
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }

            20 -> {
                // Removes every `Ticket` row whose `multicardTransactionAccessToken` equals
                // `text`. A null `text` deletes nothing.
                val _sql = "DELETE FROM Ticket WHERE multicardTransactionAccessToken = ?"
                val _statement = (param as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    if (text == null) {
                        _statement.bindNull(_argIndex)
                    } else {
                        _statement.bindText(_argIndex, text)
                    }
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }

            else -> {
                // Removes every `Traveller` row whose `uuid` equals `text`. A null `text` deletes
                // nothing.
                val _sql = "DELETE FROM Traveller WHERE uuid = ?"
                val _statement = (param as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (text == null) {
                        _statement.bindNull(_argIndex)
                    } else {
                        _statement.bindText(_argIndex, text)
                    }
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }
        }
    }
}

/**
 * This is the shared content-description setter used by kinds 3 to 16, apart from kind 11.
 */
private fun setContentDescription(receiver: SemanticsPropertyReceiver, text: String) {
    receiver.contentDescription = text
}
