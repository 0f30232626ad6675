/*
 * Names release channels, and each prints as its lowercase name, so STABLE gives "stable".
 */
package ir.dorravo.internal.crash

import java.util.Locale

internal enum class ReleaseChannel {
    DEVELOPMENT, ALPHA, BETA, STABLE;

    override fun toString(): String {
        return this.name.lowercase(Locale.getDefault())
    }
}
