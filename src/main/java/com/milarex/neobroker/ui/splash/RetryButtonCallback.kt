/*
 * Wraps the retry handler in a new callback that forwards each invocation to it.
 */
package com.milarex.neobroker.ui.splash

fun retryButtonCallback(onRetryButtonClicked: ActionCallback): ActionCallback {
    return {
        onRetryButtonClicked()
    }
}
