/*
 * Lists the display forms a Salesbanner's type field can hold, UNKNOWN included.
 */
package zendaza.no.melretix.sbankenclient.models

enum class SalesType {
    Squaredbutton,
    Button,
    SimplePopup,
    Banner,
    Card,
    RichPopup,
    OutlinedButton,
    UNKNOWN
}
