package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import no.skandiabanken.BR
import no.skandiabanken.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zendaza.no.melretix.modern.viewcomponents.InfoItem

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InfoItemBindingTest {
    // The home list binds an InfoItem to list_item_info under the item id; its text lands in the
    // view the layout tags for the binding.
    @Test
    fun infoItemTextLandsInTheTaggedView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.list_item_info, null)
        val text = root.findViewWithTag<TextView>("binding_1")
        val binding = CardItemBinding2(null, root)

        assertTrue(binding.setVariable(BR.item, InfoItem("Kort sperret")))
        binding.executePendingBindings()

        assertEquals("Kort sperret", text.text.toString())
    }
}
