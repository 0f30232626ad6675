/*
 * Compose function taking an optional message: when its flag bits require it, the body fetches or
 * creates a state object and hands the message and that state to the content lambda passed to
 * L2_2.b; otherwise it calls W. Both paths end by storing a
 * ForceUpdateScreenKt$ForceUpdateScreen$2 on the scope from x when that is non-null.
 */
package com.milarex.neobroker.ui.forceUpdate;

import R3.q_2;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.p0_2;
import androidx.compose.material3.L2_2;
import androidx.compose.runtime.C0_2;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.u_2;

import units.DensityDefaults;
import units.DensityValues;

public abstract class ForceUpdateScreenKt {
    public static final void ForceUpdateScreen(int changed, int defaults, j_2 composer, String message) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.e0(1409409970);
        int dirty = changed;
        // When bit 0 of defaults is set, dirty gains 6 and the message is later replaced by null;
        // otherwise, if bits 1 to 3 of changed are clear, f(message) adds 4 or 2, so changed 0
        // with f true gives dirty 4.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= composerImpl.f(message) ? 4 : 2;
        }
        String currentMessage = message;
        // The body is skipped only when dirty & 11 equals 2 and G() returns true; dirty 4 gives 0
        // and always runs, while dirty 2 or 6 give 2 and leave the choice to G().
        if ((dirty & 11) != 2 || !composerImpl.G()) {
            if ((defaults & 1) != 0) {
                currentMessage = null;
            }
            j0_2 localKey = o_2.a;
            composerImpl.d0(-1131394432);
            Object remembered = composerImpl.R();
            // A new state is built with u_2.E and stored through p0 only when R() returns i_2.a;
            // any other value read back is used as the state.
            if (remembered == i_2.a) {
                remembered = u_2.E("", Z_2.e);
                composerImpl.p0(remembered);
            }
            h0_2 state = (h0_2) remembered;
            composerImpl.t(false);
            DensityDefaults defaultValue = DensityValues.DEFAULT;
            L2_2.b(b_2.y(p0_2.c(androidx.compose.ui.o_2.a, 1.0f), 20, 0.0f, 20, 20, 2), null, null, null, null, 0, 0L, 0L, null, q_2.i(composerImpl, 2107861889, new ForceUpdateScreenKt$ForceUpdateScreen$1(currentMessage, state)), composerImpl, 805306374, 510);
        } else {
            composerImpl.W();
        }
        C0_2 scope = composerImpl.x();
        if (scope != null) {
            // The stored object gets currentMessage, which is null when bit 0 of defaults was set,
            // together with the original changed and defaults.
            scope.d = new ForceUpdateScreenKt$ForceUpdateScreen$2(currentMessage, changed, defaults);
        }
    }
}
