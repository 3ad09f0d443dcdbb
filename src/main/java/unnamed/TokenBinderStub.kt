/*
 * Decodes incoming binder transactions for two codes and passes each decoded value to the token
 * callback binder. Code 1 reads a token string and an optional request parcel. Code 2 reads an
 * optional callback parcel. Both codes reject leftover bytes, write an empty success reply and
 * return true. Any other code returns false.
 */
package unnamed

import dramerex.CallbackParcel
import dramerex.DecagonRequestParcel
import dramerex.TokenCallbackBinder
import dramerex.TrustlessTokenResult

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable

abstract class TokenBinderStub(descriptor: String) :
  BinderBase(
    descriptor) {
  final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel?): Boolean {
    when (code) {
      1 -> {
        val trustlessToken: String? = data.readString()
        val creator: Parcelable.Creator<DecagonRequestParcel> = DecagonRequestParcel.CREATOR
        val version: Int = ParcelVersion.CURRENT
        val param: DecagonRequestParcel?
        param = if (data.readInt() != 0) creator.createFromParcel(data) else null
        val size = data.dataAvail()
        // Unread bytes mean the sender wrote more than expected, so the call fails instead of
        // ignoring them.
        if (size > 0) {
          throw BadParcelableException(shortenText("Parcel data not fully consumed, unread size: ", size))
        }
        this as TokenCallbackBinder
        // A null token throws here, before anything is delivered.
        val result = TrustlessTokenResult(trustlessToken!!)
        // getAndSet ensures the sink is completed at most once. Later code-1 calls still reply
        // with success.
        if (!this.delivered.getAndSet(true)) {
          (this.resultSink as ResultSink).complete(result)
        }
        reply!!.writeNoException()
        return true
      }

      2 -> {
        val creator: Parcelable.Creator<CallbackParcel> = CallbackParcel.CREATOR
        val version: Int = ParcelVersion.CURRENT
        val param: CallbackParcel?
        param = if (data.readInt() != 0) creator.createFromParcel(data) else null
        val size = data.dataAvail()
        if (size > 0) {
          throw BadParcelableException(shortenText("Parcel data not fully consumed, unread size: ", size))
        }
        (this as TokenCallbackBinder).onParcelReceived(param)
        reply!!.writeNoException()
        return true
      }

      else -> return false
    }
  }
}
