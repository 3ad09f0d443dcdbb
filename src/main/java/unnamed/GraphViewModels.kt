package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/*
 * View models the graph builds (DependencyProvider's view-model group) that no screen of this
 * version asks for by name; they hold what the graph hands them.
 */
class StoreViewModel(application: Application, val userRepository: SQLiteOpener, val deviceRepository: DeviceRepository) :
    AndroidViewModel(application)

class ApplicationViewModel(application: Application) : AndroidViewModel(application)

class AccountViewModel(
    application: Application,
    val userRepository: SQLiteOpener,
    val deviceRepository: DeviceRepository,
    val preferences: AppPreferences,
    val workManager: androidx.work.WorkManager,
) : AndroidViewModel(application)

class PreferencesViewModel(application: Application, val preferences: AppPreferences) : AndroidViewModel(application)

/** Builds, through [provider], the graph's instances of one set ([set]). */
class ProviderFactory(val provider: DependencyProvider, val set: Int)
