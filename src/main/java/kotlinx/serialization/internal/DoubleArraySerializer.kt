/*
 * Serializes DoubleArray as a collection of Double elements. PrimitiveArraySerializer handles the
 * collection framing; this class supplies only the size, builder creation, empty value, and the
 * per-element write and read.
 */
package kotlinx.serialization.internal

import encoding.CompositeDecoder
import encoding.CompositeEncoder
import kotlinx.serialization.KSerializer

class DoubleArraySerializer(primitiveSerializer: KSerializer<Double>) :
    PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(primitiveSerializer) {

    companion object {
        /**
         * Shared instance that uses DoubleSerializer for each element.
         */
        val instance: DoubleArraySerializer = DoubleArraySerializer(DoubleSerializer)
    }

    override fun DoubleArray.collectionSize(): Int {
        return size
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
        return DoubleArrayBuilder(this)
    }

    override fun empty(): DoubleArray {
        return DoubleArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        // Writes elements 0 through size-1, each with its index, so size must not exceed
        // content.size or the array read throws.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeDoubleElement(descriptor, index)
        // Capacity is checked before the write so the slot at position exists; position advances
        // after each stored value.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
}
