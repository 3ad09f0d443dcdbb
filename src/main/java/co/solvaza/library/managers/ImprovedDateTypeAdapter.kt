/*
 * Converts java.util.Date to and from JSON for Gson. Reading tries epoch milliseconds, then medium
 * Traditional Chinese and US date-time text, then an ISO UTC pattern, and returns the first that
 * succeeds. Writing always uses that ISO form. The DateFormat fields keep mutable state, so every
 * use of them runs under a lock on the adapter.
 */
package co.solvaza.library.managers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.logError

class ImprovedDateTypeAdapter : TypeAdapter<Date>() {
    @JvmField
    val dateTimeFormatUs: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US)
    @JvmField
    val dateTimeFormatChinese: DateFormat =
        DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.MEDIUM,
            Locale.TRADITIONAL_CHINESE,
        )
    /**
     * The 'Z' is a literal, not a zone offset, so setting UTC keeps formatted and parsed times
     * consistent with that suffix.
     */
    @JvmField
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * A JSON null is consumed and returned as null, and null is also returned when no format
     * matches.
     */
    override fun read(`in`: JsonReader): Date? {
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }

        val dateString = `in`.nextString()
        synchronized(this) {
            // Try epoch milliseconds first, then the known date formats in order
            try {
                // Dots are removed first, so "1700000000.123" becomes 1700000000123 milliseconds;
                // any non-numeric text throws and falls through to the next format.
                return Date(dateString.replace(".", "").toLong())
            } catch (e: Exception) {
                // ignore
            }

            try {
                return dateTimeFormatChinese.parse(dateString)
            } catch (e: ParseException) {
                // ignore
            }

            try {
                return dateTimeFormatUs.parse(dateString)
            } catch (e: ParseException) {
                // ignore
            }

            // Only this final failure is logged, because the earlier misses are expected while
            // probing formats.
            try {
                return isoDateFormat.parse(dateString)
            } catch (e: ParseException) {
                logError(e)
            }
        }

        return null
    }

    override fun write(out: JsonWriter, date: Date?) {
        synchronized(this) {
            if (date == null) {
                out.nullValue()
            } else {
                out.value(isoDateFormat.format(date))
            }
        }
    }

    companion object {
        /**
         * Matches only the exact Date raw type; returning null lets Gson choose other adapters for
         * any other type, including Date subclasses.
         */
        val FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                if (typeToken.rawType != Date::class.java) {
                    return null
                }
                return ImprovedDateTypeAdapter() as TypeAdapter<T>
            }
        }
    }
}
