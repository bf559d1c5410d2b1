package zendaza.no.melretix.modern.main

import androidx.lifecycle.ViewModel
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Activity-scoped: screens that title the toolbar themselves put their config here, and the
 * activity hands it on to the toolbar. Null until a screen sets one.
 */
class ToolbarViewModel : ViewModel() {
    private val toolbarConfig = MutableStateFlow<ToolbarConfig?>(null)

    fun getToolbarConfig(): Flow<ToolbarConfig?> = toolbarConfig

    fun setToolbarConfig(config: ToolbarConfig) {
        toolbarConfig.value = config
    }
}
