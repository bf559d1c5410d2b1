package zendaza.no.melretix.modern.viewcomponents

import android.graphics.drawable.Drawable

/** One page of the onboarding pager (layout onboarding_page). */
data class OnboardingPage(val title: String, val text: String, val image: Drawable? = null)
