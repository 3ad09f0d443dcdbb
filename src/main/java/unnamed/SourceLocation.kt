/*
 * Immutable data record of a source position. Its public constructor takes packageHash before
 * sourceFile and passes both to the private primary constructor in swapped order.
 */
package unnamed

public data class SourceLocation private constructor(
    public val lineNumber: Int,
    val offset: Int,
    val length: Int,
    public val sourceFile: String?,
    public val packageHash: Int
) {
    constructor(
        lineNumber: Int,
        offset: Int,
        length: Int,
        packageHash: Int,
        sourceFile: String?
    ) : this(lineNumber, offset, length, sourceFile, packageHash)
}
