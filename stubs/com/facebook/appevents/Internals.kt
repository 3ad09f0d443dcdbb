// Stand-in for the Facebook SDK's app event logger (com.facebook.appevents), not served; named in a
// Facebook case of the merged ClickDispatcher. Nothing is sent anywhere.
package com.facebook.appevents

import android.content.Context

class j(context: Context?, applicationId: String?) {
    fun c(eventName: String?, parameter: Any?) {}
}
