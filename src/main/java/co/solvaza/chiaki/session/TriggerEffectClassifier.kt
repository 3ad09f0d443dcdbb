/*
 * Turns an effect type code and curve bytes into a TriggerState. classify is stateless: it scales
 * the first two bytes to 0..1 and picks a mode from the type code, and unknown codes fall back on
 * the second byte.
 */
package co.solvaza.chiaki.session

class TriggerEffectClassifier {
    
    enum class TriggerMode {
        NONE,
        LIGHT,
        MEDIUM,
        HEAVY,
        BLOCKED
    }
    
    data class TriggerState(
        val mode: TriggerMode = TriggerMode.NONE,
        val startPosition: Float = 0f,
        val strength: Float = 0f
    )
    
    // 0=Off; 1,33=Rigid/RigidVibrate; 2,34=Pulse/PulseVibrate;
    // 5,6,38=Continuous/SectionResistance/SemiRigid; 37=RigidSection
    fun classify(type: Int, curveData: ByteArray): TriggerState {
        /**
         * Fewer than two bytes gives the default NONE state, whatever the type.
         */
        if (curveData.size < 2) {
            return TriggerState()
        }
        
        /**
         * Masking with 0xFF reads the byte as unsigned, so byte -1 gives 255/255 = 1.0 rather than
         * a negative value.
         */
        val startPos = (curveData[0].toInt() and 0xFF) / 255.0f
        val endPos = (curveData[1].toInt() and 0xFF) / 255.0f
        
        when (type) {
            TYPE_OFF -> return TriggerState(TriggerMode.NONE, 0f, 0f)
            // The second byte fills the strength field, not an end position.
            TYPE_RIGID, TYPE_RIGID_VIBRATE -> return TriggerState(TriggerMode.HEAVY, startPos, endPos)
            TYPE_PULSE, TYPE_PULSE_VIBRATE -> return TriggerState(TriggerMode.MEDIUM, startPos, endPos)
            TYPE_CONTINUOUS_RESISTANCE, TYPE_SECTION_RESISTANCE, TYPE_SEMI_RIGID -> return TriggerState(TriggerMode.LIGHT, startPos, endPos)
            TYPE_RIGID_SECTION -> return TriggerState(TriggerMode.BLOCKED, startPos, endPos)
            else -> {
                // For an unknown type, any nonzero second byte still gives LIGHT; for example,
                // type 7 with bytes [0, 10] gives strength 10/255 ≈ 0.039.
                if (endPos > 0) return TriggerState(TriggerMode.LIGHT, startPos, endPos)
                return TriggerState()
            }
        }
    }
    
    companion object {
        private const val TYPE_OFF = 0
        private const val TYPE_RIGID = 1
        private const val TYPE_RIGID_VIBRATE = 33
        private const val TYPE_PULSE = 2
        private const val TYPE_PULSE_VIBRATE = 34
        private const val TYPE_CONTINUOUS_RESISTANCE = 5
        private const val TYPE_SECTION_RESISTANCE = 6
        private const val TYPE_SEMI_RIGID = 38
        private const val TYPE_RIGID_SECTION = 37
    }
}
