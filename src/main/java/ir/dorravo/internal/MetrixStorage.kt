/*
 * Keeps SDK values in a private SharedPreferences file named "metrix_storage". Lists are stored as
 * Moshi JSON strings, each under one key. Int, Boolean and TimeSpan properties are delegates that
 * read their key on every get and write it with an asynchronous apply on every set. A
 * PersistedList reads its key once, when it is made; later edits stay in memory until persist is
 * called.
 */
package ir.dorravo.internal

import android.content.Context
import com.squareup.moshi.Types
import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The SDK's own preferences file; values are written as they change.
 */
internal class MetrixStorage(context: Context, val moshi: MetrixMoshi) {
    val preferences = context.getSharedPreferences("metrix_storage", Context.MODE_PRIVATE)

    fun <T> storedList(key: String, type: Class<T>) = PersistedList(this, key, type)
}

/**
 * A list kept in [MetrixStorage] as JSON under [key]; read when made, written by [persist].
 */
internal class PersistedList<T>(private val storage: MetrixStorage, private val key: String, type: Class<T>) :
    ArrayList<T>() {
    /**
     * A parameterized List<T> type is built here so Moshi knows the element class even though T is
     * erased at runtime.
     */
    private val adapter = storage.moshi.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))

    init {
        // A missing key, or JSON that parses to null, leaves the list empty.
        storage.preferences.getString(key, null)?.let { adapter.fromJson(it) }?.let { addAll(it) }
    }

    fun persist() {
        // Writes the whole current list, replacing any earlier JSON under the key; apply returns
        // before the write reaches disk.
        storage.preferences.edit().putString(key, adapter.toJson(this)).apply()
    }
}

internal class IntStorage(private val storage: MetrixStorage, private val key: String, private val default: Int) :
    ReadWriteProperty<Any?, Int> {
    /**
     * The default is returned while the key is absent, but it is not written back.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) = storage.preferences.getInt(key, default)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) =
        storage.preferences.edit().putInt(key, value).apply()
}

internal class BooleanStorage(private val storage: MetrixStorage, private val key: String, private val default: Boolean) :
    ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = storage.preferences.getBoolean(key, default)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
        storage.preferences.edit().putBoolean(key, value).apply()
}

/** A time kept in milliseconds. */
internal class TimeSpanStorage(private val storage: MetrixStorage, private val key: String, private val default: TimeSpan) :
    ReadWriteProperty<Any?, TimeSpan> {
    /**
     * Read back as a millisecond TimeSpan, whatever unit the stored value was first given in.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        TimeSpan(storage.preferences.getLong(key, default.millis), TimeUnit.MILLISECONDS)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: TimeSpan) =
        storage.preferences.edit().putLong(key, value.millis).apply()
}
