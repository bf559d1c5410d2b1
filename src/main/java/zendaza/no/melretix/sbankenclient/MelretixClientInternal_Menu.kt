/*
 * Loads the bank menu as a MenuDto, trying the start-page service path first. If that call fails,
 * it tries a second path sent with requestDirectly under the EPI name. Both routes parse with a
 * plain Gson into the same type, so success sees no difference.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.Gson

import zendaza.no.melretix.sbankenclient.models.MenuDto

/**
 * The first call's error is dropped; the caller's failure runs only with an error from the direct
 * call.
 */
internal fun MelretixClientInternal.getBankMenu(authenticated: Boolean, success: (MenuDto) -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/Menu?authenticated=$authenticated"
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        "{}",
        null,
        "bff.nativestartpage", 0, path,
        {
            val gson = Gson()
            val menuDto = gson.fromJson(it.toString(), MenuDto::class.java)
            success(menuDto)
        },
        {
            // Fall back to the direct menu endpoint when the BFF call fails
            getBankMenuDirectly(authenticated, success, failure)
        })
}


internal fun MelretixClientInternal.getBankMenuDirectly(authenticated: Boolean, success: (MenuDto) -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/home/menuendpoint?authenticated=$authenticated"
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    requestDirectly(
        headers,
        "{}",
        null,
        "EPI", 0, path,
        {
            val gson = Gson()
            val menuDto = gson.fromJson(it.toString(), MenuDto::class.java)
            success(menuDto)
        },
        failure)
}
