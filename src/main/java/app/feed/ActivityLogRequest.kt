/*
 * Bundles a log message, extra string pairs and its LogActivity.
 */
package app.feed

data class ActivityLogRequest(val message:String, val additionalData:Map<String,String>, val activity: LogActivity)
