/*
 * Wraps a raw binder from the advertising id service and runs hand-built transactions on it. Each
 * call fills a request parcel that starts with the interface token, then transacts and rethrows
 * any remote exception. It then reads the answer and recycles both parcels in finally.
 */
package ir.dorravo.internal.adid

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

internal class AdInfoBinder(AdInfoIBinder: IBinder) : android.os.IInterface {
    val binder: IBinder = AdInfoIBinder

    override fun asBinder(): IBinder = binder

    fun getAdvertisingId(): String = Parcel.obtain().run {
        val data = this
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            binder.transact(1, data, reply, 0)
            // Transaction code 1 returns the id as a string. A null reply string becomes the text
            // "null" through the string template.
            reply.readException()
            "${reply.readString()}"
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    fun isLimitAdTrackingEnabled(): Boolean = Parcel.obtain().run {
        val data = this
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            binder.transact(2, data, reply, 0)
            reply.readException()
            // Any non-zero int counts as limited ad tracking being enabled.
            reply.readInt() != 0
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
