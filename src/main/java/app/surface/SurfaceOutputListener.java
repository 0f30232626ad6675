/*
 * Declares a listener type for surface outputs that adds nothing to d0_2.
 */
package app.surface;

import androidx.camera.core.d0_2;

public interface SurfaceOutputListener extends d0_2 {
}
