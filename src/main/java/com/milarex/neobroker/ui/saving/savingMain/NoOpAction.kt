/*
 * Shared zero-argument callback that does nothing, for callers that need a non-null action.
 */
package com.milarex.neobroker.ui.saving.savingMain

private object NoOpAction : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = Unit
}
