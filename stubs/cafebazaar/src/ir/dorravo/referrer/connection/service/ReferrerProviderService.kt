package ir.dorravo.referrer.connection.service

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Stand-in for the binder interface of the Cafebazaar store's referrer service, which no registry
 * serves: the calls ReferrerServiceConnection makes, and a proxy that sends them to the store's binder.
 */
internal interface ReferrerProviderService : IInterface {
    fun requestReferrer(packageName: String): Bundle?

    fun reportReferrerRequestTime(packageName: String, millis: Long)
}

internal object ReferrerProviderServiceStub {
    private const val DESCRIPTOR = "com.cafebazaar.referrer.ReferrerProviderService"

    /**
     * Unlike an AIDL-generated Stub.asInterface, which first asks the binder for a same-process
     * implementation through queryLocalInterface, this stub always wraps a non-null binder in
     * Proxy, so every call goes through transact; a null binder gives null in both.
     */
    fun asInterface(binder: IBinder?): ReferrerProviderService? = binder?.let(::Proxy)

    private class Proxy(private val remote: IBinder) : ReferrerProviderService {
        override fun asBinder() = remote

        override fun requestReferrer(packageName: String): Bundle? = call(1, { it.writeString(packageName) }) {
            if (it.readInt() != 0) Bundle.CREATOR.createFromParcel(it) else null
        }

        override fun reportReferrerRequestTime(packageName: String, millis: Long) = call(2, {
            it.writeString(packageName)
            it.writeLong(millis)
        }) {}

        private fun <T> call(code: Int, write: (Parcel) -> Unit, read: (Parcel) -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                write(data)
                remote.transact(code, data, reply, 0)
                reply.readException()
                return read(reply)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}
