// Stand-in for AppBarConfiguration of AndroidX Navigation UI (androidx.navigation:navigation-ui, not served), written from
// BankActivity's calls: the top-level destinations (no Up arrow there) and what Up does when the graph has nothing to pop.
package androidx.navigation.ui

class AppBarConfiguration private constructor(
    val topLevelDestinations: Set<Int>,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?
) {
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    class Builder(private val topLevelDestinationIds: Set<Int>) {
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        fun setFallbackOnNavigateUpListener(listener: OnNavigateUpListener?): Builder =
            apply { fallbackOnNavigateUpListener = listener }

        fun build(): AppBarConfiguration = AppBarConfiguration(topLevelDestinationIds, fallbackOnNavigateUpListener)
    }
}
