/*
 * Keeps a dropdown's selected item and its labels as state flows collected eagerly in the given
 * scope. The label list puts the default label at position 0, then one label per item, then a
 * trailing custom entry when a generator is supplied. The click listener maps adapter positions
 * onto this layout and writes selectedItem. The custom entry runs the suspending generator and
 * stores its result in both customItem and selectedItem, which updates labelsFlow and
 * selectedLabel.
 */
package zendaza.no.melretix.modern.viewcomponents

import android.content.Context
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

data class DropDown<T>(
    private val viewModelScope: CoroutineScope,
    private val defaultLabel: CharSequence,
    private val items: List<T>,
    val labelTransform: (T) -> CharSequence,
    private val generateCustomItem: (suspend (Context, T?) -> T?)? = null
) : ViewComponent {

    /**
     * Holds the last generated custom value; its label is shown in the custom entry's suffix.
     */
    val customItem: MutableStateFlow<T?> = MutableStateFlow(null)

    val selectedItem = MutableStateFlow<T?>(null)

    /**
     * Because the default label comes first, the label at position p belongs to items[p - 1].
     */
    private val labels = listOf(defaultLabel) + items.map(labelTransform)

    val labelsFlow: StateFlow<List<CharSequence>> = customItem.map { customItem ->
        if (generateCustomItem != null) {
            // A custom item labelled "100-500" gives the suffix "(100-500)"; with no custom item
            // the suffix is empty.
            val customItemSuffix = customItem?.let { "(${labelTransform(it)})" }.orEmpty()
            labels + ("Egendefinert $customItemSuffix")
        } else {
            labels
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, labels)

    /**
     * A null selection shows the default label.
     */
    private val selectedLabelFlow: StateFlow<CharSequence> = selectedItem.map { selectedItem ->
        selectedItem?.let { labelTransform(it) } ?: labels[0]
    }.stateIn(viewModelScope, SharingStarted.Eagerly, labels[0])

    val selectedLabel: StateFlow<CharSequence>
        get() = selectedLabelFlow

    val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        when {
            position == 0 -> selectedItem.value = null
            position <= items.size -> selectedItem.value = items.getOrNull(position - 1)
            // Any position past the items is the custom entry, which exists only when a generator
            // is given.
            generateCustomItem != null -> {
                val currentItem = selectedItem.value
                // change the selection first so the next assignment is emitted even if unchanged
                selectedItem.value = if (currentItem == items[0]) null else items[0]
                // show the previous custom item, or keep the current selection
                selectedItem.value = customItem.value ?: currentItem
                // The generator runs in the scope, is given the previous custom value, and may
                // suspend while it waits for user input.
                viewModelScope.launch {
                    generateCustomItem(parent.context, customItem.value)?.let {
                        // if null, no custom item was generated and the selection stays as it was
                        selectedItem.value = it
                        customItem.value = it
                    }
                }
            }
        }
    }
}
