package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialization proxy for maps. This works recursively, iterating all the items
 * in the map. Only serializable objects should be in the entire object graph. There is no object
 * identity preserved recursively.
 */
internal class SerializedMap(@JvmField var map: Map<*, *>): Externalizable {

    // Required for serialization support.
    // Default constructor is required for Externalizable.
    constructor() : this(emptyMap<Any?, Any?>())

    /**
     * The layout is the flags byte, the size, then alternating key and value objects. readExternal
     * reads them in this order.
     */
    override fun writeExternal(out: ObjectOutput) {
        out.writeByte(FLAGS.toInt())
        out.writeInt(map.size)
        for ((key, value) in map) {
            out.writeObject(key)
            out.writeObject(value)
        }
    }

    override fun readExternal(`in`: ObjectInput) {
        val flags = `in`.readByte().toInt()
        // Any flags value other than FLAGS is rejected.
        if (flags != FLAGS.toInt()) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        val size = `in`.readInt()
        // A negative size is rejected before a builder is sized from it.
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }
        val data = MapUtils.createMapBuilder<Any?, Any?>(size)
        for (i in 0 until size) {
            data[`in`.readObject()] = `in`.readObject()
        }
        // Deserializing yields this map through readResolve, not the proxy itself.
        map = MapUtils.build(data)
    }

    /**
     * Resolves a read object to a different object.
     *
     * Returns the object that must be used instead of this one.
     *
     * @return The replacement object.
     */
    private fun readResolve(): Any = map

    private companion object {
        /**
         * This is the only flags value written and accepted. Changing it makes previously written
         * streams unreadable.
         */
        const val FLAGS = 0x0.toByte()
        private const val serialVersionUID = 0x0L
    }
}
