/*
 * Serializes JsonPrimitive for kotlinx.serialization JSON. Decoding reads any element and rejects
 * non-primitives with a JsonDecodingException at offset -1. Encoding routes JsonNull and literals
 * to their own serializers.
 */
package unnamed

public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", SerialKinds.jsonPrimitiveKind) {}

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = decoder.asJsonDecoder().decodeJsonElement()

        if (element !is JsonPrimitive) throw JsonDecodingException.create(
            element.toString(), -1,
            "Unexpected JSON element, expected JsonPrimitive, had ${element::class}"
        )
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        // The result is unused; the call only makes a non-JSON encoder fail before anything is
        // written.
        encoder.asJsonEncoder()

        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
