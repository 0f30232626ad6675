package ir.dorravo.internal.utils.common

/** The handler kept for one step of a StepRegistry. */
internal class StepHandler
