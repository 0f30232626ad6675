package com.milarex.neobroker.ui.saving.savingMain

class SavingItemTypeFunction(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * @return The content type for the item at position [index]; all items share the same type.
     */
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the element is thrown away.
        items[index]
        return null
    }
}
