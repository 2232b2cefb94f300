// MapBuilder and its build() are internal to the standard library, as in MapKeySet.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

/**
 * The standard library's map builder, through which SerializedMap reads a map back.
 */
internal object MapUtils {
    fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> = MapBuilder(capacity)

    /**
     * Freezes the builder and returns it as a read-only map.
     */
    fun <K, V> build(builder: MutableMap<K, V>): Map<K, V> = (builder as MapBuilder<K, V>).build()
}
