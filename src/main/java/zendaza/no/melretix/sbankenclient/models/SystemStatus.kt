/*
 * Wraps SystemMessage entries under the JSON key systemMessages, typed as a non-null list.
 */
package zendaza.no.melretix.sbankenclient.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SystemStatus(

        @SerializedName("systemMessages")
        var systemMessages: List<SystemMessage>
) : Serializable
