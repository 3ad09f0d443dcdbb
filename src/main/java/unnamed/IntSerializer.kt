/*
 * Serializes an Int by handing it straight to the encoder and reading it back from the decoder.
 */
package unnamed

object IntSerializer : ValueSerializer<Int> {
    override val descriptor = PrimitiveDescriptor("kotlin.Int", SentinelType.MARKER_G)
    override fun serialize(encoder: ValueEncoder, value: Int) = encoder.encodeInt(value)
    override fun deserialize(decoder: ValueDecoder) = decoder.decodeInt()
}
