/*
 * Size writes record the computed size, and seeks mark the position, then apply an offset computed
 * from the owner's node successor.
 */
package unnamed

class SeekWrapper(val owner: SeekHolder) : SeekableBase(owner) {
  override fun writeTo(v: LinkKey): Int {
    val d = CollectionUtils.computeSize(this, v)
    SizeWriter.record(v, d)
    return d
  }

  override fun seekTo(l: Long): LayoutInfo {
    markPosition(l)
    SeekPosition(l)
    applyOffset(
      this,
      owner.calculator.compute(this, owner.node!!.successor()!!, l),
    )
    return this
  }
}
