/*
 * Serializes JsCallback as a map of strings to JSON elements. It checks the encoder or decoder
 * first and then delegates the actual work to the builtin map serializer.
 */
package unnamed

object WrapperMapSerializer : KSerializer<JsCallback> {
    @JvmField
    val DESCRIPTOR: WrapperMapDescriptor = WrapperMapDescriptor.INSTANCE

    override fun getDescriptor(): ElementDescriptor {
        return DESCRIPTOR
    }

    override fun serialize(encoder: Encoder, value: JsCallback) {
        JsonCodecChecks.checkEncoder(encoder)
        BuiltinSerializers.stringSerializer(StringType.INSTANCE)
        // The value itself is handed to the map serializer, so it is written as a plain map.
        BuiltinSerializers.mapSerializer(
            JsonElementSerializer.INSTANCE
        )
            .serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsCallback {
        JsonCodecChecks.checkDecoder(decoder)
        BuiltinSerializers.stringSerializer(StringType.INSTANCE)
        // The decoded map is wrapped in a new JsCallback.
        return JsCallback(
            BuiltinSerializers.mapSerializer(
                JsonElementSerializer.INSTANCE
            )
                .deserialize(decoder)
        )
    }
}
