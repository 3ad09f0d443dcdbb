/*
 * Generated-serializer stub that reports the element serializer as its only child and no type
 * parameters, but throws IllegalStateException when its descriptor is read or when it serializes
 * or deserializes.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
class UnsupportedSerializer(
    val elementSerializer: KSerializer<*>
) : GeneratedSerializer<Any?> {

    /**
     * Reading the descriptor throws, so any caller that inspects it fails here too.
     */
    override val descriptor: SerialDescriptor
        get() = throw IllegalStateException("unsupported")

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(elementSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = BrowserUtils.emptySerializers

    override fun serialize(encoder: Encoder, value: Any?) {
        throw IllegalStateException("unsupported")
    }

    override fun deserialize(decoder: Decoder): Any = throw IllegalStateException("unsupported")
}
