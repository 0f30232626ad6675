/*
 * Gets the LocationManager system service from the given context on first access and reuses it
 * afterwards; it is null when no such service is returned.
 */
package ir.dorravo.network2

import android.content.Context
import android.location.LocationManager

internal class LocationInfoHelper(private val context: Context) {

    val locationManager: LocationManager? by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    }

}
