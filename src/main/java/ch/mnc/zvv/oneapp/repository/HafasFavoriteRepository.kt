/*
 * Holds a HafasFavoriteDao as a public property and adds no operations of its own.
 */
package ch.mnc.zvv.oneapp.repository

import app.database.HafasFavoriteDao

class HafasFavoriteRepository(val hafasFavoriteDao: HafasFavoriteDao) {
}
