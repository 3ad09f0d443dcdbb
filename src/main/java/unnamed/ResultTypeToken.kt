/*
 * Captures RemoteConfig3? as a Gson TypeToken so its type survives erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken

public class ResultTypeToken : TypeToken<RemoteConfig3?>()
