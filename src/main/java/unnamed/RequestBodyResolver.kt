package unnamed

interface RequestBodyResolver {
    suspend fun requestValue() : Any?
    suspend fun requestResult() : Any?

    companion object {
        // Touching the pattern here forces its initialization when the companion loads.
        init {
            ExtractionPatterns.pattern
        }

        // Returns the first capture group of the pattern in the fetched text, or null.
        suspend fun extractFirstGroup(resolver: RequestBodyResolver): String? {
            // Null, or a raw value that is a String-typed null, yields null. A value of any other
            // type makes the cast throw.
            val raw = resolver.fetchRaw() as String? ?: return null
            val match = ExtractionPatterns.pattern.find(raw) ?: return null
            // This assumes the pattern has at least one group. Otherwise, indexing throws.
            return match.groupValues[1]
        }
    }

    suspend fun fetchRaw(): Any? = null
}
