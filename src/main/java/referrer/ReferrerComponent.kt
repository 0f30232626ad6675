/*
 * Gives referrer code the app context and storage from the internal component. It also creates the
 * referrer manager on first use, keeping that instance and the h_2 instance it wraps in static
 * fields so that later calls return the same instance.
 */
package referrer

import androidx.camera.core.c_2
import androidx.camera.core.impl.utils.o_2
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.referrer.b_2
import ir.dorravo.referrer.h_2
import utils.metrixInternalComponent

internal class ReferrerComponent private constructor() : ReferrerDependencies {

    companion object

    override fun getContext(): android.content.Context =
        metrixInternalComponent.appContext

    override fun getMetrixStorage(): MetrixStorage =
        metrixInternalComponent.metrixStorage

    fun getReferrerManager(): b_2 {
        // Both instances are created on first use and reused afterwards
        if (o_2.f_2 == null) {
            // The h_2 instance is created only when c_2.c is null, so an existing one is reused
            // even if a new b_2 has to be built.
            if (c_2.c == null) {
                c_2.c = h_2(metrixInternalComponent.metrixStorage)
            }
            o_2.f_2 = b_2(c_2.c!!)
        }
        return o_2.f_2!!
    }
}
