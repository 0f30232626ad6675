/*
 * Gives each named step its own handler, plus a default.
 */
package ir.dorravo.internal.utils.common

internal class StepRegistry(steps: List<String>) {
    val stepMap = steps.associateWith { StepHandler() }
    val defaultHandler = StepHandler()
}
