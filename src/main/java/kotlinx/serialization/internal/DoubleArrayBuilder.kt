/*
 * Grows a DoubleArray while elements are decoded. Values are written at position, ensureCapacity
 * enlarges the backing array, and build returns a copy trimmed to the filled length.
 */
package kotlinx.serialization.internal

import java.util.Arrays

class DoubleArrayBuilder(bufferWithData: DoubleArray) : PrimitiveArrayBuilder<DoubleArray>() {
    var buffer: DoubleArray = bufferWithData
        private set

    override var position: Int = bufferWithData.size

    init {
        // Reserve room for at least 10 elements up front
        ensureCapacity(10)
    }

    override fun build(): DoubleArray {
        val buffer = buffer
        val pos = position
        val result = Arrays.copyOf(buffer, pos)
        return result
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val buffer = buffer
        if (buffer.size < requiredCapacity) {
            val newSize = buffer.size * 2
            // The new size is the larger of double the current size and the request. For example,
            // size 4 with a request of 5 gives 8, and size 0 with a request of 10 gives 10.
            this.buffer = Arrays.copyOf(buffer, maxOf(requiredCapacity, newSize))
        }
    }
}
