package viewmodel

/**
 * Holds extra values, looked up by [Key], that are handed to a view model factory
 * when it creates a view model.
 */
public abstract class CreationExtras {
    /**
     * Return value associated with given [key].
     * This method returns null if there is no value associated with given [key]
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Marker interface for keys used inside [CreationExtras]
     */
    public interface Key<T>

    /** A [CreationExtras] that never holds a value. */
    internal object Empty : CreationExtras() {
        // Always null, whatever was put into its map.
        override fun <T> get(key: Key<T>): T? = null
    }

    /**
     * Backing values, kept in insertion order; MutableCreationExtras reads and writes them, and
     * copies them from its initial extras.
     */
    internal val extras: MutableMap<Key<*>, Any?> = LinkedHashMap()
}
