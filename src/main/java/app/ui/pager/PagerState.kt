/*
 * Onboarding pager state as a ViewModel: the shown page index (starting at 0), the pages built
 * once from two string arrays, and the item binding that inflates onboarding_page per page.
 */
package app.ui.pager

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.BR
import no.skandiabanken.R
import zendaza.no.melretix.modern.viewcomponents.OnboardingPage

/** The onboarding pager: its pages (layout onboarding_page) and the page shown. */
class PagerState(context: Context) : ViewModel() {
    val pageIndex = MutableStateFlow(0)

    /**
     * zip stops at the shorter array; for example, 5 titles and 4 texts give 4 pages.
     */
    val pages: List<OnboardingPage> =
        context.resources.getStringArray(R.array.onboarding_titles)
            .zip(context.resources.getStringArray(R.array.onboarding_texts)) { title, text -> OnboardingPage(title, text) }

    val itemBinding: ItemBinding<OnboardingPage> = ItemBinding.of(BR.onboardingPage, R.layout.onboarding_page)
}
