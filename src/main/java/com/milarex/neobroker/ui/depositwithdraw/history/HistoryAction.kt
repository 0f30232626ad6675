/*
 * A sealed base for the actions the history screen sends through historyUIEvent.
 */
package com.milarex.neobroker.ui.depositwithdraw.history

sealed class HistoryAction
