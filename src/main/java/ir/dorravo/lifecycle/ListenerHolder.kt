/*
 * Wraps a single AppLifecycleListener reference and adds no behavior of its own.
 */
package ir.dorravo.lifecycle

internal class ListenerHolder(val listener: AppLifecycleListener)
