/*
 * Turns a list position into a key by calling key with the index and items[idx]. The index must be
 * in range.
 */
package com.milarex.neobroker.ui.saving.savingMain

class SavingItemKeyFunction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        return key.invoke(idx, items[idx])
    }
}
