/*
 * Empty marker interface that lets the row models share List<ViewComponent>.
 */
package zendaza.no.melretix.modern.viewcomponents

interface ViewComponent {

}
