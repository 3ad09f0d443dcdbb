/*
 * Serial descriptor that is always marked inline. Two instances are equal when they match on
 * serial name, the lazily resolved type array, element count, and each element's serial name and
 * kind.
 */
package unnamed

import java.util.Arrays

class InlineSerialDescriptor(name: String, generatedSerializer: UnsupportedSerializer) : SerialDescriptorImpl(name, generatedSerializer, 1) {
    @JvmField
    val inlineFlag = true

    override val isInline: Boolean
        get() = this.inlineFlag

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InlineSerialDescriptor) {
            return false
        }
        val descriptor = other as ElementDescriptor
        val otherName = descriptor.serialName
        if (serialName != otherName) {
            return false
        }
        val otherInline = other as InlineSerialDescriptor
        // Both sides must be inline and have type arrays that Arrays.equals finds equal element by
        // element.
        if (!otherInline.inlineFlag || !Arrays.equals(lazyTypes.value, otherInline.lazyTypes.value)) {
            return false
        }
        val otherCount = descriptor.elementsCount
        val count = elementsCount
        if (count != otherCount) {
            return false
        }
        var i: Int = 0
        // Elements are compared by index on serial name and kind only, so nested descriptors that
        // agree on those two count as equal here.
        while (i < count) {
            if (getElementDescriptor(i).serialName != descriptor.getElementDescriptor(i).serialName ||
                getElementDescriptor(i).kind != descriptor.getElementDescriptor(i).kind
            ) {
                return false
            }
            ++i
        }
        return true
    }

    public override fun hashCode(): Int {
        // Scales the parent's hash by 31, so a parent hash of 2 gives 62.
        return super.hashCode() * 31
    }
}
