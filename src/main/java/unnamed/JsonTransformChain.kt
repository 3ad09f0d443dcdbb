/*
 * Runs a JSON object through each nested chain in list order, passing each output on to the next.
 * An empty list returns the input unchanged.
 */
package unnamed

import org.json.JSONObject

public class JsonTransformChain {
    @JvmField
    public val transforms: ArrayList<JsonTransformChain> = ArrayList()

    public fun transform(response: JSONObject): JSONObject {
        var current = response
        for (transform in transforms) {
            current = transform.transform(current)
        }
        return current
    }
}
