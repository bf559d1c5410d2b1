/*
 * All fields are nullable and mutable, and Serializable lets the whole message, payload included,
 * go through Java serialization.
 */
package zendaza.no.melretix.models

import java.io.Serializable

data class PushMessage(
        var title: String?,
        var body: String?,
        var category: ApsCategory?,
        var payload: PushMessagePayload?,
        var rawPayload: String?,
        var signature: String?
) : Serializable
