/*
 * Implements a one-argument function whose behaviour is fixed by caseIndex at construction: each
 * call to invoke picks a branch, casts the argument to the type that branch expects and returns
 * its result, so passing the wrong type throws ClassCastException. The branches include an OkHttp
 * interceptor step that URL-decodes request bodies, reads and deletes on the manual_host and
 * registered_host SQLite tables, JSON conversions, coroutine-context filtering, float scaling and
 * text indentation. Apart from caseIndex, nothing is kept between calls, and every index outside 0
 * to 28 reaches the final else branch.
 */
package unnamed

import android.database.Cursor
import android.view.View
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import co.solvaza.chiaki.Target
import co.solvaza.psremote.common.QuotaLimitReached
import co.solvaza.psremote.management.QuotaWithDurationInfo
import co.solvaza.psremote.ui.touchcontrols.ButtonView

import com.google.android.gms.appset.AppSetIdInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import com.inmobi.media.B1
import com.inmobi.media.I2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.ki

import java.io.IOException
import java.net.URLDecoder

import kotlin.coroutines.CoroutineContext
import kotlin.sequences.Sequence

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

/**
 * Single-argument function whose behaviour is selected by [caseIndex].
 */
class JsonMapper(val caseIndex: Int) : (Any?) -> Any? {

    constructor(ev: RegisteredHostDao, i: Int) : this(i)

    /**
     * The return type is Any? because the branches yield different types, such as a Response,
     * Unit, a Boolean, a list, a set, a Short, a Long or null, so callers must know which index
     * they built.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val chain = value as Interceptor.Chain
                val originalRequest = chain.request()
                val requestBuilder = originalRequest.newBuilder()
                val originalBody = originalRequest.body
                // Reads the whole request body into a string. A missing body gives an empty string
                // and an IOException gives a fixed message; neither contains redirect_uri, so in
                // both cases the request is forwarded unchanged.
                val originalBodyString =
                try {
                    val bufferedSink = Buffer()
                    originalBody?.let {
                        originalBody.writeTo(bufferedSink)
                        bufferedSink.readUtf8()
                    } ?: ""
                } catch (er: IOException) {
                    "did not work"
                }

                if (originalBodyString != null) {
                    if (originalBodyString.contains("redirect_uri")) {
                        // Decodes percent-escapes across the whole body, so a%2Fb becomes a/b, and
                        // URLDecoder also turns + into a space.
                        val decodedBodyStringRequest =
                        URLDecoder.decode(originalBodyString)

                        // The body is non-null here, because a null body produced an empty string
                        // that cannot contain redirect_uri. The decoded text keeps the original
                        // content type.
                        val contentType =
                        originalRequest.body!!.contentType()
                        val newRequestBody =
                            decodedBodyStringRequest
                                .toRequestBody(contentType)

                        // The rewritten body is sent with post, so the request goes out as POST
                        // whatever method it had before.
                        requestBuilder.post(newRequestBody)
                    }
                }

                // Hands the request, rewritten or not, to the rest of the chain and returns the
                // chain's response.
                return chain.proceed(requestBuilder.build())
            }

            // Logs the quota type, records a QuotaLimitReached event for it, then publishes the
            // shared QuotaReachedEvent on the bus, so subscribers learn that a quota was reached
            // but not which one.
            1 -> {
                val quotaType = value as String
                BrowserUtils.logDebug("OnQuotaReach: $quotaType")
                QuotaLimitReached(quotaType).trackEvent()
                QuotaEventSource.rxBus.onNext(QuotaReachedEvent)
                return Unit
            }

            2 -> return B1.a(value as AppSetIdInfo)

            // Returns true only when the view is a ButtonView and false for any other view.
            3 -> {
                val view = value as View
                return view is ButtonView
            }

            // Returns the element itself when it is a CoroutineDispatcher and null for any other
            // context element; case 6 does the same for ExecutorCoroutineDispatcher.
            4 -> {
                val it = value as CoroutineContext.Element
                return it as? kotlinx.coroutines.CoroutineDispatcher
            }

            // Multiplies by 32767 and truncates toward zero: 0.5 gives 16383, 1.0 gives 32767 and
            // -1.0 gives -32767. Inputs outside -1..1 wrap in toShort, so 2.0 gives 65534 and then
            // -2.
            5 -> {
                val float = value as Float
                return (float * 0x7FFF).toInt().toShort()
            }

            6 -> {
                val it = value as CoroutineContext.Element
                return it as? kotlinx.coroutines.ExecutorCoroutineDispatcher
            }

            // Ignores its argument and always yields 1000 as a Long.
            7 -> return 1000L
            8 -> return Jh.a(value as I2)
            9 -> {
                val str = value as String
                return Lg.a(str)
            }
            10 -> {
                val str = value as String
                return Lg.b(str)
            }
            // Deletes every row of manual_host and returns null; case 17 does the same for
            // registered_host.
            11 -> {
                var _result: Unit?
                val _stmt: SupportSQLiteStatement
                _stmt = (value as SupportSQLiteDatabase).compileStatement("DELETE FROM manual_host")
                // The finally block closes the compiled statement even when execute throws, so it
                // is released on both paths.
                try {
                    _stmt.execute()
                    _result = null
                } finally {
                    _stmt.close()
                }
                return _result
            }

            // Loads every manual_host row into a list, which is empty when the table is empty. The
            // nullable columns are checked with isNull before they are read, while id is read
            // directly.
            12 -> {
                val _result: List<ManualHost>
                val _stmt: Cursor
                // The aliases put the columns in the order id, host, registered_host, which fixes
                // the indexes 0, 1 and 2 read below.
                _stmt =
                (value as SupportSQLiteDatabase).query("SELECT `manual_host`.`id` AS `id`, `manual_host`.`host` AS `host`, `manual_host`.`registered_host` AS `registered_host` FROM manual_host")
                try {
                    val _collectionItem: MutableList<ManualHost> = mutableListOf()
                    while (_stmt.moveToNext()) {
                        val _item: ManualHost
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpHost: String?
                        if (_stmt.isNull(1)) {
                            _tmpHost = null
                        } else {
                            _tmpHost = _stmt.getString(1)
                        }
                        val _tmpRegistered_host: Long?
                        if (_stmt.isNull(2)) {
                            _tmpRegistered_host = null
                        } else {
                            _tmpRegistered_host = _stmt.getLong(2)
                        }
                        // The constructor takes registered_host before host, the reverse of the
                        // column order, so the arguments are swapped relative to the cursor
                        // indexes.
                        _item = ManualHost(_tmpId,_tmpRegistered_host,_tmpHost)
                        _collectionItem.add(_item)
                    }
                    _result = _collectionItem
                } finally {
                    // Closing in finally releases the cursor even if a read or the constructor
                    // throws partway through.
                    _stmt.close()
                }
                return _result
            }

            // Turns the JsonObject back into JSON text and parses that text with the shared Gson
            // instance into QuotaWithDurationInfo; asJsonObject on a JsonObject returns the same
            // object.
            13 -> {
                val jsonObject = value as JsonObject
                val jsonStr = jsonObject.asJsonObject.toString()

                return BrowserUtils.getGson().fromJson(
                    jsonStr,
                    QuotaWithDurationInfo::class.java
                ) as QuotaWithDurationInfo
            }

            14 -> {
                value as Boolean
                return Unit
            }

            15 -> {
                value as Boolean
                return Unit
            }

            // Loads every registered_host row into a list; case 18 runs the identical query and
            // mapping. Column indexes 0 to 10 follow the order of the aliases in the SELECT, so
            // any change to the query must keep them in step.
            16 -> {
                val _result: List<RegisteredHost>
                val _stmt: Cursor
                _stmt =
                (value as SupportSQLiteDatabase).query("SELECT `registered_host`.`id` AS `id`, `registered_host`.`target` AS `target`, `registered_host`.`ap_ssid` AS `ap_ssid`, `registered_host`.`ap_bssid` AS `ap_bssid`, `registered_host`.`ap_key` AS `ap_key`, `registered_host`.`ap_name` AS `ap_name`, `registered_host`.`server_mac` AS `server_mac`, `registered_host`.`server_nickname` AS `server_nickname`, `registered_host`.`rp_regist_key` AS `rp_regist_key`, `registered_host`.`rp_key_type` AS `rp_key_type`, `registered_host`.`rp_key` AS `rp_key` FROM registered_host")
                try {
                    val _collectionItem: MutableList<RegisteredHost> = mutableListOf()
                    while (_stmt.moveToNext()) {
                        val _item: RegisteredHost
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpTarget: Target
                        // target is stored as an integer; the long is narrowed to Int and turned
                        // back into a Target through fromValue.
                        _tmpTarget = Target.fromValue(_stmt.getLong(1).toInt())
                        val _tmpAp_ssid: String?
                        if (_stmt.isNull(2)) {
                            _tmpAp_ssid = null
                        } else {
                            _tmpAp_ssid = _stmt.getString(2)
                        }
                        val _tmpAp_bssid: String?
                        if (_stmt.isNull(3)) {
                            _tmpAp_bssid = null
                        } else {
                            _tmpAp_bssid = _stmt.getString(3)
                        }
                        val _tmpAp_key: String?
                        if (_stmt.isNull(4)) {
                            _tmpAp_key = null
                        } else {
                            _tmpAp_key = _stmt.getString(4)
                        }
                        val _tmpAp_name: String?
                        if (_stmt.isNull(5)) {
                            _tmpAp_name = null
                        } else {
                            _tmpAp_name = _stmt.getString(5)
                        }
                        val _tmpServer_mac: ServerMac
                        // server_mac is wrapped in ServerMac straight from getLong. Unlike the
                        // text and blob columns, it gets no isNull check.
                        _tmpServer_mac = ServerMac(_stmt.getLong(6))
                        val _tmpServer_nickname: String?
                        if (_stmt.isNull(7)) {
                            _tmpServer_nickname = null
                        } else {
                            _tmpServer_nickname = _stmt.getString(7)
                        }
                        val _tmpRp_regist_key: ByteArray?
                        if (_stmt.isNull(8)) {
                            _tmpRp_regist_key = null
                        } else {
                            // Blob columns come back as a ByteArray, or as null when the column is
                            // null.
                            _tmpRp_regist_key = _stmt.getBlob(8)
                        }
                        val _tmpRp_key_type: Int
                        _tmpRp_key_type = _stmt.getLong(9).toInt()
                        val _tmpRp_key: ByteArray?
                        if (_stmt.isNull(10)) {
                            _tmpRp_key = null
                        } else {
                            _tmpRp_key = _stmt.getBlob(10)
                        }
                        _item =
                        RegisteredHost(_tmpId,_tmpTarget,_tmpAp_ssid,_tmpAp_bssid,_tmpAp_key,_tmpAp_name,_tmpServer_mac,_tmpServer_nickname,_tmpRp_regist_key,_tmpRp_key_type,_tmpRp_key)
                        _collectionItem.add(_item)
                    }
                    _result = _collectionItem
                } finally {
                    _stmt.close()
                }
                return _result
            }

            17 -> {
                var _result: Unit?
                val _stmt: SupportSQLiteStatement
                _stmt = (value as SupportSQLiteDatabase).compileStatement("DELETE FROM registered_host")
                try {
                    _stmt.execute()
                    _result = null
                } finally {
                    _stmt.close()
                }
                return _result
            }

            18 -> {
                val _result: List<RegisteredHost>
                val _stmt: Cursor
                _stmt =
                (value as SupportSQLiteDatabase).query("SELECT `registered_host`.`id` AS `id`, `registered_host`.`target` AS `target`, `registered_host`.`ap_ssid` AS `ap_ssid`, `registered_host`.`ap_bssid` AS `ap_bssid`, `registered_host`.`ap_key` AS `ap_key`, `registered_host`.`ap_name` AS `ap_name`, `registered_host`.`server_mac` AS `server_mac`, `registered_host`.`server_nickname` AS `server_nickname`, `registered_host`.`rp_regist_key` AS `rp_regist_key`, `registered_host`.`rp_key_type` AS `rp_key_type`, `registered_host`.`rp_key` AS `rp_key` FROM registered_host")
                try {
                    val _collectionItem: MutableList<RegisteredHost> = mutableListOf()
                    while (_stmt.moveToNext()) {
                        val _item: RegisteredHost
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpTarget: Target
                        _tmpTarget = Target.fromValue(_stmt.getLong(1).toInt())
                        val _tmpAp_ssid: String?
                        if (_stmt.isNull(2)) {
                            _tmpAp_ssid = null
                        } else {
                            _tmpAp_ssid = _stmt.getString(2)
                        }
                        val _tmpAp_bssid: String?
                        if (_stmt.isNull(3)) {
                            _tmpAp_bssid = null
                        } else {
                            _tmpAp_bssid = _stmt.getString(3)
                        }
                        val _tmpAp_key: String?
                        if (_stmt.isNull(4)) {
                            _tmpAp_key = null
                        } else {
                            _tmpAp_key = _stmt.getString(4)
                        }
                        val _tmpAp_name: String?
                        if (_stmt.isNull(5)) {
                            _tmpAp_name = null
                        } else {
                            _tmpAp_name = _stmt.getString(5)
                        }
                        val _tmpServer_mac: ServerMac
                        _tmpServer_mac = ServerMac(_stmt.getLong(6))
                        val _tmpServer_nickname: String?
                        if (_stmt.isNull(7)) {
                            _tmpServer_nickname = null
                        } else {
                            _tmpServer_nickname = _stmt.getString(7)
                        }
                        val _tmpRp_regist_key: ByteArray?
                        if (_stmt.isNull(8)) {
                            _tmpRp_regist_key = null
                        } else {
                            _tmpRp_regist_key = _stmt.getBlob(8)
                        }
                        val _tmpRp_key_type: Int
                        _tmpRp_key_type = _stmt.getLong(9).toInt()
                        val _tmpRp_key: ByteArray?
                        if (_stmt.isNull(10)) {
                            _tmpRp_key = null
                        } else {
                            _tmpRp_key = _stmt.getBlob(10)
                        }
                        _item =
                        RegisteredHost(_tmpId,_tmpTarget,_tmpAp_ssid,_tmpAp_bssid,_tmpAp_key,_tmpAp_name,_tmpServer_mac,_tmpServer_nickname,_tmpRp_regist_key,_tmpRp_key_type,_tmpRp_key)
                        _collectionItem.add(_item)
                    }
                    _result = _collectionItem
                } finally {
                    _stmt.close()
                }
                return _result
            }

            // Gson's asString gives a primitive's plain text, so a string element comes back
            // without its quotes.
            19 -> {
                val element = value as JsonElement
                return element.asString
            }

            20 -> return Se.a(value as Map.Entry<*, *>)
            21 -> {
                val sequence = value as Sequence<*>
                // Returns the sequence's iterator without consuming any element.
                return sequence.iterator()
            }

            // Identity: returns the argument unchanged.
            22 -> return value
            // True only for null.
            23 -> return value == null
            // Indents text by four spaces: non-blank text gets the prefix, so abc becomes four
            // spaces followed by abc. Blank text shorter than four characters becomes exactly four
            // spaces, while blank text of four or more characters is returned as it is.
            24 -> {
                val content = value as String
                if (content.isBlank()) {
                    return if (4 > content.length) {
                        "    "
                    } else {
                        content
                    }
                } else {
                    return "    " + content
                }
            }

            // Advances the cursor by one row and returns whether a row was there; the cursor is
            // not closed here.
            25 -> {
                return (value as Cursor).moveToNext()
            }

            // Collects the first column of every remaining row as an Int into a set, so duplicate
            // values appear once. This case does not close the cursor.
            26 -> {
                val _stmt: Cursor = value as Cursor
                val _result: Set<Int> = buildSet {
                    while (_stmt.moveToNext()) {
                        val _tmpExit: Int
                        // toInt keeps only the low 32 bits, so a value outside the Int range
                        // changes.
                        _tmpExit = _stmt.getLong(0).toInt()
                        add(_tmpExit)
                    }
                }
                return _result
            }

            27 -> return Vg.a(value as Wg)
            28 -> return Wj.a(value as I2)
            else -> return ci.b(value as ki)
        }
    }
}
