/*
 * Holds a fixed table that maps the fully qualified names of some enum, collection, map and char
 * sequence properties to a getter name, and derives lookup sets and a reverse index from it.
 * Object initializers run in declaration order, so specialPropertyNames is filled before the init
 * block and the two sets below read it.
 */
package unnamed

object BuiltinNames {

    /**
     * Most entries keep their own name, but Map.keys maps to keySet and Map.entries to entrySet.
     */
    @JvmField
    val specialPropertyNames: Map<FqName, Name> = mapOf(
        Pair(
            StandardNames.enumFqName.child(Name.identifier("name")).toSafe(),
            Name.identifier("name")
        ),
        Pair(
            StandardNames.enumFqName.child(Name.identifier("ordinal")).toSafe(),
            Name.identifier("ordinal")
        ),
        Pair(
            FqNameUtils.child(
                StandardNames.collectionFqName,
                "size"
            ),
            Name.identifier("size")
        ),
        Pair(
            FqNameUtils.child(
                StandardNames.mapFqName,
                "size"
            ),
            Name.identifier("size")
        ),
        Pair(
            StandardNames.charSequenceFqName.child(Name.identifier("length")).toSafe(),
            Name.identifier("length")
        ),
        Pair(
            FqNameUtils.child(
                StandardNames.mapFqName,
                "keys"
            ),
            Name.identifier("keySet")
        ),
        Pair(
            FqNameUtils.child(
                StandardNames.mapFqName,
                "values"
            ),
            Name.identifier("values")
        ),
        Pair(
            FqNameUtils.child(
                StandardNames.mapFqName,
                "entries"
            ),
            Name.identifier("entrySet")
        )
    )

    // Mapping from getter name to the short names of the properties that use it
    @JvmField
    val namesBySource: LinkedHashMap<Name, List<Name>>

    init {
        // Each key is cut to its short name, so the collection and map size entries both become
        // size.
        val values = specialPropertyNames.entries.map { (classFqName, propertyName) ->
            classFqName.shortName() to propertyName
        }
        val map = LinkedHashMap<Name, MutableList<Name>>()
        for ((k, v) in values) {
            map.getOrPut(v) { mutableListOf() }.add(k)
        }
        // Grouping gives size the list [size, size], which distinct reduces to [size]; the
        // LinkedHashMap keeps getters in their first-seen table order.
        namesBySource = map.mapValuesTo(LinkedHashMap<Name, List<Name>>()) { it.value.distinct() }
    }

    @JvmField
    val specialFqNames: Set<FqName> = specialPropertyNames.keys

    /**
     * The set keeps one size although two fully qualified names end in it.
     */
    @JvmField
    val specialShortNames: Set<Name> = specialFqNames.mapTo(LinkedHashSet<Name>()) { it.shortName() }
}
