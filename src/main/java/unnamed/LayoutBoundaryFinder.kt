/*
 * Finds whole-line ranges in the text laid out by layoutResult, which must be set before either
 * lookup: getOffsets picks the line at or after a position, getSpanOffsets the line ending at or
 * before it, and both pass that line's edges to updateRange with an exclusive end.
 */
package unnamed

class LayoutBoundaryFinder: AnchorStateProvider() {

    companion object {
        @JvmField
        var instance: LayoutBoundaryFinder? = null
        @JvmField
        val rtlDirection = LayoutDirection.Rtl
        @JvmField
        val ltrDirection = LayoutDirection.Ltr
    }

    lateinit var layoutResult: LayoutResult

    override fun getOffsets(forPosition: Int): IntArray? {
        if (text.length <= 0 || forPosition >= text.length) return null
        val rtl = rtlDirection
        val line = when {
            forPosition < 0 -> layoutResult.getLineForOffset(0)
            else -> layoutResult.getLineForOffset(forPosition).let { 
                if (getLineEdge(it, rtl) == forPosition) it else it + 1
            }
        }
        if (line >= layoutResult.multiParagraph.lineCount) return null
        return updateRange(getLineEdge(line, rtl), getLineEdge(line, ltrDirection) + 1)
    }

    override fun getSpanOffsets(forPosition: Int): IntArray? {
        if (text.length <= 0 || forPosition <= 0) return null
        val ltr = ltrDirection
        val line = if (forPosition > text.length) layoutResult.getLineForOffset(text.length)
        else layoutResult.getLineForOffset(forPosition).let { if (getLineEdge(it, ltr) + 1 == forPosition) it else it - 1 }
        if (line < 0) return null
        return updateRange(getLineEdge(line, rtlDirection), getLineEdge(line, ltr) + 1)
    }

    fun getLineEdge(line: Int, direction: LayoutDirection): Int {
        // When the paragraph direction equals the one asked for, returns the line's last character
        // offset, converted from paragraph-local indices; otherwise the line start.
        return if (direction == layoutResult.getParagraphDirection(layoutResult.getLineStart(line))) {
            val multiParagraph = layoutResult.multiParagraph
            multiParagraph.requireLineIndexInRange(line)
            multiParagraph.paragraphInfoList[JsonKt.findParagraphIndex(line, multiParagraph.paragraphInfoList)].run {
                paragraph.layout.getLineEnd(line - startLineIndex) + startIndex - 1
            }
        } else {
            layoutResult.getLineStart(line)
        }
    }
}
