package viewmodel

/**
 * A [CreationExtras] whose values can be set.
 * It starts with a copy of the values of the given initial extras.
 */
public class MutableCreationExtras internal constructor(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        // Copies every value of the initial extras.
        extras.putAll(initialExtras.extras)
    }

    public override operator fun <T> get(key: Key<T>): T? {
        // Unchecked cast; set stores values under Key<T>, which keeps types in step.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    /**
     * Setting a key again replaces its value; null values are stored too.
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
