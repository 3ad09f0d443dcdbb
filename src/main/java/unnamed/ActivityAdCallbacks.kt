package unnamed

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

/**
 * Callbacks that receive lifecycle notifications from the [ComponentActivity] they are attached to.
 */
public interface ActivityAdCallbacks {
  /**
   * Every callback here has an empty default body except attach and onDestroy, so each
   * implementation must provide those two and can override only the rest it needs.
   */
  public fun onShow() {}

  /**
   * Called with the [FullScreenContentError] that describes a failure.
   *
   * @param error The [FullScreenContentError] that describes the failure.
   */
  public suspend fun onFailure(error: FullScreenContentError) {}

  /**
   * Attaches the given [activity] to the callbacks.
   *
   * @param activity The [ComponentActivity] to be attached.
   */
  public fun attach(activity: ComponentActivity)

  public fun onStart() {}

  public fun onStop() {}

  public fun onBackground() {}

  public fun onPause() {}

  public fun onRestart() {}

  public fun onResume() {}

  public fun onConfigurationChanged(configuration: Configuration) {}

  public fun onDestroy()
}
