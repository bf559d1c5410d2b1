/*
 * Gives callers the single Preferences DataStore named "prefs", which the top-level delegate
 * creates once and then reuses.
 */
package zendaza.no.melretix.services

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "prefs")

fun appDataStore(context: Context): DataStore<Preferences> = context.dataStore
