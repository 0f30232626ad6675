/*
 * Wraps an enabled flag, and the second constructor ignores the configuration passed in.
 */
package app.config

import android.content.res.Configuration

class ConfigFlagHolder(val enabled:Boolean ) {


    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)

}
