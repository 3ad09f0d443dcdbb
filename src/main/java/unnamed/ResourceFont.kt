/*
 * Font descriptor identified by resource id, weight and variation settings; style and loading
 * strategy come from helpers called with a fixed 0.
 */
package unnamed

class ResourceFont(
    @JvmField val resId: Int,
    @JvmField val weight: FontWeight,
    @JvmField val variationSettings: FontVariationSettings
) {

    override fun toString(): String =
        "ResourceFont(resId=$resId, weight=$weight, style=${FontStyleHelper.styleName(0)}, loadingStrategy=${TagUtils.loadingStrategy()})"

    override fun hashCode(): Int {
        // resId and weight are folded first, e.g. resId 2 and weight 400 give (2*31+400)*31 =
        // 14322, before the HashCodes steps and the settings hash are added.
        val result = HashCodes.accumulate(0, HashCodes.accumulate(0, (resId * 31 + weight.weight) * 31, 31), 31)
        return variationSettings.settings.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false

        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (!FontStyleHelper.isSameStyle(0, 0)) return false
        if (variationSettings != other.variationSettings) return false
        if (!TagUtils.isValid(0)) return false

        return true
    }
}
