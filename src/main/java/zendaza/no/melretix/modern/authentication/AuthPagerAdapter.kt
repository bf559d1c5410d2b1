/*
 * Supplies the two pages of the authentication pager: position 0 is a PIN code page and position 1
 * is a fingerprint page.
 */
package zendaza.no.melretix.modern.authentication

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import zendaza.no.melretix.fragments.authenticate.FingerIdFragment
import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import no.skandiabanken.R

class AuthPagerAdapter(
    private val activity : FragmentActivity
) : FragmentStateAdapter(activity) {
    companion object {}
    /**
     * This must match the cases in createFragment; any other position throws.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            // The cast requires that the host activity is an AuthenticateActivity, or it fails at
            // runtime.
            PinCodeFragment.newInstance(activity as AuthenticateActivity, activity.getString(R.string.password_instruction), true, activity.getString(R.string.log_in_button))
        }
        1 -> {
            FingerIdFragment()
        }

        else -> throw Exception("Only 2 pages")
    }
}
