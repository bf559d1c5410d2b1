package storage

import android.content.Context
import com.google.gson.Gson
import melretix.no.zendaza.sbankenclient.Models.AccessToken

/** Keeps the last token the client fetched, so later clients reuse it instead of asking again. */
object TokenStorage {
    private const val PREFS = "clientTokenStorage"
    private const val KEY = "accessToken"

    fun load(context: Context): AccessToken? {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return null
        return Gson().fromJson(json, AccessToken::class.java)
    }

    fun save(context: Context, token: AccessToken) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, Gson().toJson(token)).apply()
    }
}
