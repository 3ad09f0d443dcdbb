/*
 * Converts the params bundle of a CameraEffectArguments into a JSONObject. It finds each value's
 * converter by its exact runtime class in converters, and the converter's type code picks how the
 * value is written. A null argument returns null, and a null bundle gives an empty object.
 */
package unnamed

import com.facebook.share.model.CameraEffectArguments
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BundleToJson {

    /**
     * Lookup uses value.javaClass, so only these exact classes match and subclasses are rejected.
     * Type 0 stores the value as is, 1 copies a string array, and 2 exists only to throw.
     */
    @JvmField
    val converters: HashMap<Class<*>, JsonValueSetter> = hashMapOf(
        String::class.java to JsonValueSetter(0),
        Array<String>::class.java to JsonValueSetter(1),
        JSONArray::class.java to JsonValueSetter(2) // NOTE: JSONArrays are NOT supported within Bundles
    )

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(obj: CameraEffectArguments?): JSONObject? {
        if (obj == null) return null

        val result = JSONObject()
        val bundle = obj.params

        // Convert each key of the bundle into a JSON entry; a missing bundle yields an empty object
        val keys = bundle?.keySet()
        for (key in keys ?: emptySet()) {
            val value = bundle?.get(key)
            // Null values are skipped, so their keys are absent from the result instead of mapping
            // to JSON null.
            if (value == null) continue

            val converter = converters[value.javaClass]
                ?: throw IllegalArgumentException(
                    "Unsupported type: " + value.javaClass
                )

            // Any class missing from converters has already thrown above, so only JSONArray (type
            // 2) reaches the else branch.
            when (converter.type) {
                0 -> result.put(key, value)
                1 -> {
                    val array = JSONArray()
                    for (data in (value as Array<String>)) {
                        array.put(data)
                    }
                    result.put(key, array)
                }

                else -> throw IllegalArgumentException(
                    "JSONArray's are not supported in bundles."
                )
            }
        }
        return result
    }
}
