/*
 * Holds an optional memory reading of total bytes, available bytes and a low-memory flag, compared
 * by value across all three fields, so equal readings also hash alike.
 */
package ir.dorravo.internal.crash

internal class MemorySnapshot(
    val totalMem: Long?,
    val availMem: Long?,
    val lowMemory: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemorySnapshot) return false
        if (totalMem != other.totalMem) return false
        if (availMem != other.availMem) return false
        if (lowMemory != other.lowMemory) return false
        return true
    }

    /**
     * Combines the fields with the 31 multiplier, counting each null as 0, so a snapshot with all
     * three null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = totalMem?.hashCode() ?: 0
        result = 31 * result + (availMem?.hashCode() ?: 0)
        result = 31 * result + (lowMemory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemoryInfo(total=$totalMem, free=$availMem, lowMemory=$lowMemory)"
    }
}
