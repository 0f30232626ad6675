/*
 * Renders the spinner preview through Z1_2.a with SampleSpinnerSingletons.lambda3, unless the
 * flags are 0 and G() is true, in which case W() is called. Afterwards it stores a fresh instance
 * carrying the updated flags in the scope from x().
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.material3.Z1_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function2

class SampleSpinnerPreviewLambda(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The Int argument is ignored, and bit 0 is forced on in the captured flags, so a changed
        // of 0 becomes 1 before u_2.O.
        val updatedChanged = u_2.O(changed or 1)
        val composerImpl = composer as n_2
        composerImpl.e0(-2020923056)
        if (updatedChanged == 0 && composerImpl.G()) composerImpl.W()
        else Z1_2.a(null, null, null, SampleSpinnerSingletons.lambda3, composerImpl, 3072, 7)
        // Register this block so the preview can restart itself on recomposition
        val scope: C0_2? = composerImpl.x()
        if (scope != null) {
            scope.d = SampleSpinnerPreviewLambda(updatedChanged)
        }
    }
}
