/*
 * Builds the Moshi instance for injection. The custom adapter is added before the Kotlin
 * reflection factory, so Moshi checks it first for the types it handles.
 */
package network

import adapters.CustomJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.Factory

public class MoshiFactory : Factory<Moshi> {
  override fun `get`(): Moshi = provideMoshi()

  public companion object {
    @JvmStatic
    public fun provideMoshi(): Moshi =
        Moshi.Builder().add(CustomJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
  }
}
