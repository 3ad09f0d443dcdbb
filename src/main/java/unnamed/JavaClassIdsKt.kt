/*
 * Builds ClassId values for java.lang, kotlin, java.util and unsigned types from short names, and
 * inverts a linked map.
 */
package unnamed

private val javaLangAnnotationPackage = FqName("java.lang").child(Name.identifier("annotation"))

fun javaLangClassId(name: String) = ClassId(StandardIds.javaLang, Name.identifier(name))

fun kotlinClassId(name: String) = ClassId(StandardIds.kotlinPackage, Name.identifier(name))

/**
 * When two keys share a value, the later entry wins because associate overwrites earlier pairs.
 */
fun <K, V> LinkedHashMap<K, V>.invertMap(): Map<V, K> {
    return entries.associate { (k, v) -> v to k }
}

/**
 * The result sits in the base id's package, named this name plus the base short name.
 */
fun Name.classIdWithSuffix(): ClassId {
    val base = StandardIds.baseClassId
    return ClassId(base.packageFqName, Name.identifier(asString() + base.shortClassName.asString()))
}

fun javaUtilClassId(name: String) = ClassId(StandardIds.javaUtil, Name.identifier(name))

fun unsignedClassId(unsignedType: ClassId) =
    ClassId(unsignedType.packageFqName, Name.identifier("U" + unsignedType.shortClassName.asString()))
