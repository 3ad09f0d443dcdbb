/*
 * Serializer for plain strings that hands values straight to the decoder and encoder string
 * primitives, described as primitive kind STRING.
 */
package unnamed

object StringSerializer : KSerializer<String> {
    override val descriptor = PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING)
    override fun deserialize(decoder: Decoder): String = decoder.decodeString()
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
