package zendaza.no.melretix.utils

/** A cache cell whose value reads as null once it is older than the given number of seconds. */
class ExpiringValue<T>(private val seconds: Long) {
    private var stored: T? = null
    private var storedAt = 0L

    var value: T?
        @Synchronized get() = stored?.takeIf { System.currentTimeMillis() - storedAt < seconds * 1000 }
        @Synchronized set(v) {
            stored = v
            storedAt = System.currentTimeMillis()
        }

    fun get(): T? = value

    fun set(v: T?) {
        value = v
    }

    fun store(v: T?) = set(v)

    fun clear() = set(null)
}
