/*
 * Reports the tab count as tabData.size, read on each invoke; an empty list yields 0.
 */
package com.milarex.neobroker.ui.bankaccounts

import collections.ReadOnlyList
import functions.ActionCallback
import kotlin.jvm.internal.Lambda

internal class TabCountProvider (private val tabData: ReadOnlyList<String>) : Lambda<Int>(0), ActionCallback  {
    override fun invoke(): Int = tabData.size
}
