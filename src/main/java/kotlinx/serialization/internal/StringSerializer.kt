/*
 * Serializes String as a primitive, passing the value straight to encodeString and reading it back
 * with decodeString; its descriptor is named kotlin.String with kind STRING.
 */
package kotlinx.serialization.internal

import encoding.Decoder
import encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

object StringSerializer : KSerializer<String> {
    val stringDescriptor = PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override val descriptor: SerialDescriptor
        get() = stringDescriptor
}
