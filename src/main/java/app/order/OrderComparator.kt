/*
 * Compares comparable values in ascending or descending order depending on mode, with a shared
 * instance for each direction.
 */
package app.order

// Mode 0 compares in natural order, any other mode in reverse order.
class OrderComparator(@JvmField val mode: Int) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        when (mode) {

            0 -> return a.compareTo(b)
        }
        return b.compareTo(a)
    }

    /**
     * Any nonzero mode reverses to NATURAL_ORDER, so reversing returns a shared instance rather
     * than a new comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        when (mode) {

            0 -> return REVERSE_ORDER
        }

        return NATURAL_ORDER
    }

    companion object {
        @JvmField
        val NATURAL_ORDER = OrderComparator(0)

        @JvmField
        val REVERSE_ORDER = OrderComparator(1)
    }
}
