package zendaza.no.melretix.modern.viewcomponents

/**
 * Title row of the favourite accounts; its button (bound to dismiss) opens the editing of the
 * favourites.
 */
class FavouritesViewModel(private val onEdit: () -> Unit) : ViewComponent {
    fun dismiss() = onEdit()
}
