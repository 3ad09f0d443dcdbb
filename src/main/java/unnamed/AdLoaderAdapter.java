/*
 * Forwards all six constructor arguments unchanged and in the same order to the superclass
 * constructor, and adds no state or behavior of its own.
 */
package unnamed;

import dramerex.pq2;

public final class AdLoaderAdapter extends dramerex.ho {
  public AdLoaderAdapter(
      AdLoadScope scope,
      AdLoadHandler adLoadCallback,
      dramerex.ch0 xandrWebViewControllerImpl,
      NativeViewHandler nativeViewControllerImpl,
      dramerex.tq0 webViewControllerFactory,
      pq2 testOptions) {
    super(
        scope,
        adLoadCallback,
        xandrWebViewControllerImpl,
        nativeViewControllerImpl,
        webViewControllerFactory,
        testOptions);
  }
}
