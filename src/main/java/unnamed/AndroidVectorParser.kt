/*
 * Reads float attributes from a TypedArray for an XmlResourceParser and ORs each array's
 * changing-configuration bits into config. equals and hashCode use the parser and the accumulated
 * config, so an instance's hash changes as more attributes are read. buffer starts with a 64-float
 * array.
 */
package unnamed

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(xmlParser: XmlResourceParser) {
    val buffer: FloatDataBuffer
    var config: Int = 0
    val xmlParser: XmlResourceParser

    init {
        val dataBuffer = FloatDataBuffer()
        dataBuffer.data = FloatArray(64)
        this.buffer = dataBuffer
        this.xmlParser = xmlParser
    }

    fun getFloatAttribute(array: TypedArray, str: String, i: Int, f: Float): Float {
        // Falls back to f when the parser lacks the attribute str; otherwise reads index i with f
        // as the default.
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, str)) array.getFloat(i, f) else f
        // Bits are merged even when the attribute is absent.
        addChangingConfigurations(array.getChangingConfigurations())
        return value
    }

    fun addChangingConfigurations(i: Int) {
        // OR only ever adds bits, e.g. 0x1 then 0x4 gives 0x5.
        this.config = i or this.config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is AndroidVectorParser)) {
            return false
        }
        if (!xmlParser.equals(other.xmlParser)) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("AndroidVectorParser(xmlParser=")
        sb.append(xmlParser)
        sb.append(", config=")
        return ClassNames.appendAndClose(sb, config, ')')
    }

}
