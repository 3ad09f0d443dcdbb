/*
 * Packs many small zero-argument actions into one Function0: the index chosen at construction
 * selects a branch of invoke, and target is cast to whatever that branch needs. Branches either
 * run a side effect and return Unit, build and return an object such as a database helper or a
 * reactive stream of host lists, or hand the target to a library helper and return its result.
 * Both fields are fixed, so each instance always runs the same branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper

import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.data.local.AppDatabase_Impl
import co.solvaza.psremote.ui.alertdialog.GuideFixSignInIssueDialogFragment
import co.solvaza.psremote.ui.play.PlayActivity
import co.solvaza.psremote.ui.play.PlaySettingFragment
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import co.solvaza.psremote.ui.store.DirectStoreDay1Activity
import co.solvaza.psremote.ui.store.DirectStoreLuckyActivity
import co.solvaza.psremote.ui.store.dsweekly.DSWeeklyActivity
import co.solvaza.psremote.ui.store.nov.DirectStoreNovView

import java.io.File
import java.util.concurrent.Callable

// Shared callback whose behaviour is selected by index.
class DsCallback(val target: Any?, val index: Int) : Function0<Any?> {

    /**
     * Dispatches on index; a target of the wrong type for the chosen branch fails with
     * ClassCastException at its cast, and any index outside 0 to 28, negative included, falls to
     * the else branch, which needs a Context.
     */
    override fun invoke(): Any? {

        when (index) {
            // Branches 0, 9, 12, 13 and 21 to 28 only cast the target and return whatever the
            // library helper gives back.
            0 -> return com.inmobi.media.A0.b(target as com.inmobi.media.A0)
            // Passes SQLite's reserved name for an in-memory database rather than a file name.
            1 -> return (target as NamedDatabaseOpener).open(":memory:")
            2 -> {
                val thiz = (target as DSWeeklyActivity)
                // Activity.finish returns nothing, so branches 2, 5 and 6 hand Unit back to the
                // caller.
                return thiz.finish()
            }
            // Runs the wrapped callback for its effect only; whatever it returned is dropped and
            // Unit is returned instead.
            3 -> {
                (target as DsCallback).invoke()
                return Unit
            }
            4 -> {
                (target as PendingAction).invoke()
                return Unit
            }
            5 -> {
                val thiz = (target as DirectStoreDay1Activity)
                return thiz.finish()
            }
            6 -> {
                val thiz = (target as DirectStoreLuckyActivity)
                return thiz.finish()
            }
            7 -> {
                val thiz = (target as DirectStoreNovView)
                return thiz.finish()
            }

            8 -> {
                val source = (target as ManualHostSource)
                val manualHostDao = source.deviceRepository.database.manualHostDao()
                val combine1 = manualHostDao.getAllObservable()

                val registeredHostDao = source.deviceRepository.database.registeredHostDao()
                val combine2 = registeredHostDao.getAllObservable()

                // combineLatest emits nothing until manual, registered and discovered hosts have
                // each emitted once, then re-merges the latest three lists whenever any one of
                // them changes.
                val combine3 = Observable.combineLatest(
                    combine1,
                    combine2,
                    source.discoveryManager.discoveredHostsObservable,
                    Function3(HostKeys::mergeMatches)
                )

                // Returned as a plain Observable with no backpressure handling, unlike branch 17,
                // which merges the same sources with devices instead of mergeMatches.
                return combine3
            }

            9 -> {
                return com.inmobi.media.Ed.a(target as com.inmobi.media.Ed)
            }

            10 -> {
                val thiz = target as DatabaseConfig
                // Only a named database can be relocated: with useNoBackupDir set, the name
                // becomes a file under noBackupFilesDir, which Android leaves out of backups;
                // otherwise the name goes to the helper unchanged, null included.
                val factory: SQLiteOpenHelper =
                    if (thiz.name != null && thiz.useNoBackupDir) {
                        val file = File(thiz.context.noBackupFilesDir, thiz.name)
                        val databaseErrorHandler: DbErrorHandler =
                            DbErrorHandler(25)
                        DatabaseOpenHelper(
                            thiz.context,
                            file.absolutePath,
                            databaseErrorHandler,
                            thiz.callback,
                            thiz.allowDataLoss,
                        )
                    } else {
                        val databaseErrorHandler2: DbErrorHandler =
                            DbErrorHandler(25)
                        DatabaseOpenHelper(
                            thiz.context,
                            thiz.name,
                            databaseErrorHandler2,
                            thiz.callback,
                            thiz.allowDataLoss,
                        )
                    }
                // Applied to the helper before it is returned, so the setting is in place when a
                // caller first opens the database.
                factory.setWriteAheadLoggingEnabled(thiz.writeAheadLogging)
                return factory
            }

            11 -> {
                // Logs the tap first, then opens the page in a browser using the fragment's
                // context and a localized string as the third argument.
                AnalyticsTracker.logEvent(AnalyticsEvent("guide_fix_sign_in_issue"))
                val thiz = target as GuideFixSignInIssueDialogFragment
                BrowserUtils.openUrl(
                    thiz.requireContext(),
                    "https://playstation.com",
                    thiz.getString(StringResources.playstation_official_page)
                )
                return Unit
            }

            12 -> {
                return com.inmobi.media.Ic.a(target as com.inmobi.media.Ic)
            }

            13 -> {
                return com.inmobi.media.L0.a(target as com.inmobi.media.L0)
            }

            14 -> {
                val noOrientation = PlayActivity.NO_ORIENTATION
                val thiz = (target as Callback)
                // Runs the callback and returns Unit regardless of what it produces.
                thiz.invoke()
                return Unit
            }

            15 -> {
                val thiz = target as PlaySettingFragment
                thiz.viewModel.stop()
                return Unit
            }

            16 -> {
                // Registration went through: RegisterActivity logs it, opens play and closes.
                (target as RegisterActivity).onRegistered()
                return Unit
            }

            17 -> {
                val source = (target as RegisterDeviceViewModel)

                val manualHostDao = source.deviceRepository.database.manualHostDao()
                val combine1 = manualHostDao.getAllObservable()

                val registeredHostDao = source.deviceRepository.database.registeredHostDao()
                val combine2 = registeredHostDao.getAllObservable()

                val combine3 = Observable.combineLatest(
                    combine1,
                    combine2,
                    source.discoveryManager.discoveredHostsObservable,
                    Function3(HostKeys::devices)
                )
                // LATEST backpressure keeps only the newest merged list when the subscriber falls
                // behind, dropping older ones rather than buffering them.
                return combine3.toFlowable(BackpressureStrategy.LATEST)

            }

            18 -> {
                // Any exception thrown by call propagates out of invoke, since Kotlin has no
                // checked exceptions.
                return (target as Callable<*>).call()
            }

            19 -> {
                // Returns the target itself, making this instance a constant supplier.
                return target
            }

            20 -> {
                return (target as ValueSupplier).get()
            }

            21 -> {
                return com.inmobi.media.V5.a(target as com.inmobi.media.V5)
            }

            22 -> {
                return com.inmobi.media.Wm.a(target as com.inmobi.media.Wm)
            }

            23 -> {
                return com.inmobi.media.a2.e(target as com.inmobi.media.a2)
            }

            24 -> {
                return com.inmobi.media.bb.a(target as com.inmobi.media.bb)
            }

            25 -> {
                // A null target is allowed here and is passed to the helper unchanged.
                val serialized: String? = target as String?
                val result = com.inmobi.media.ci.l(serialized)
                return result
            }

            26 -> {
                return com.inmobi.media.fd.a(target as com.inmobi.media.fd)
            }

            27 -> {
                return com.inmobi.media.i3.b(target as com.inmobi.media.S2)
            }

            28 -> {
                return com.inmobi.media.ja.d(target as com.inmobi.media.ja)
            }

            else -> {
                return com.inmobi.media.q.a(target as Context)
            }
        }
    }

}
