package com.uodis.opendevice.aidl

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Stand-in for the binder interface of the phone maker's open device identifier (OAID) service,
 * which no registry serves: the members that deviceid/DeviceIdFetcher calls, and a proxy that
 * asks a remote binder for them.
 */
interface OpenDeviceIdentifierService : IInterface {
    val oaid: String?
    val isLimitedOaidTracking: Boolean?

    class Proxy(private val remote: IBinder) : OpenDeviceIdentifierService {
        override fun asBinder(): IBinder = remote

        override val oaid: String? get() = call(1) { it.readString() }

        override val isLimitedOaidTracking: Boolean? get() = call(2) { it.readInt() != 0 }

        private fun <T> call(code: Int, read: (Parcel) -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                remote.transact(code, data, reply, 0)
                reply.readException()
                return read(reply)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}
