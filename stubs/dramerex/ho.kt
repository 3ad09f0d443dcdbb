// Stand-in for a class of the obfuscated Google Mobile Ads internals (package dramerex), which is
// not served: the ad loader that unnamed.AdLoaderAdapter extends, made from six parts; it has only
// that constructor. No ad SDK runs here.
package dramerex

import unnamed.AdLoadHandler
import unnamed.AdLoadScope
import unnamed.NativeViewHandler

open class ho(
    scope: AdLoadScope,
    adLoadCallback: AdLoadHandler,
    webViewController: ch0,
    nativeViewController: NativeViewHandler,
    webViewControllerFactory: tq0,
    testOptions: pq2,
)
