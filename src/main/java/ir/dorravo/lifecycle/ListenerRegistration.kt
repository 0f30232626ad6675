/*
 * Pairs a lifecycle listener with a mutable registered flag, which starts out false.
 */
package ir.dorravo.lifecycle

class ListenerRegistration(val listener: AppLifecycleListener) {
    var registered: Boolean = false
}
