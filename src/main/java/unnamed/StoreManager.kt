package unnamed

/** The app-wide store state the application holds; the store screens read billing themselves. */
class StoreManager(val appPreferences: AppPreferences)
