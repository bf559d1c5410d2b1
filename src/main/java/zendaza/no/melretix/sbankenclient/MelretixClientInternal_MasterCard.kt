/*
 * Asks whether the Mastercard should be shown and passes the answer on as a Boolean.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError

internal fun MelretixClientInternal.shouldShowMasterCard(success: (Boolean) -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/Cards/ShouldShowMastercard"
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        "",
        null,
        "bff.nativestartpage", 0, path,
        {
            // Only response text exactly equal to true yields true; anything else, including
            // quoted or padded text, gives false.
            success(it.toString() == "true")
        },
        failure)
}
