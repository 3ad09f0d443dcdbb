/*
 * Drives the whole app from its launcher intent in a Robolectric run and records each screen it
 * reaches, while the top-level helpers serve config, wait on the main looper, draw views and build
 * redirect requests for the other tests in this package. start seeds preferences from -Dstate,
 * launches, then for each -Dtap step finds a view, a dialog's view or a Compose node and acts on
 * it. After launch and after every step it calls follow. follow idles the looper, steps back over
 * finished activities and launches each queued intent until none is left. show appends visible
 * texts, dialogs and the stored user to the shared report and saves a numbered PNG. The companion
 * starts the sign-in server before the class and points BaseNetwork's base-URL property at it.
 */
package co.solvaza.psremote

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import co.solvaza.library.views.BaseApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import signin.PsnSignInServer
import unnamed.BaseNetwork
import unnamed.toJsonOrNull
import java.io.File
import java.time.Duration

/**
 * Starts the program as the launcher does (the real MyApplication, then the manifest's launcher
 * activity), lets its start-up run, follows the activities it starts, taps the views named in
 * -Dtap=id1,id2 (resource id names) one after another, and prints the activity showing with its
 * visible texts; a PNG of each screen goes to target/launch/. Not a test: build/start.sh runs it.
 */
/** Lets the main looper's clock run until [condition] holds; fails after [seconds]. */
fun waitUntil(seconds: Long = 15, condition: () -> Boolean) {
    // The deadline is wall-clock time, while the looper's clock moves separately through idleFor,
    // so the timeout holds however far the looper clock runs; the default 15 gives 15 000 ms.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        // Checked on every pass after the condition, so a condition already true returns at once
        // and a false one fails with "timed out" once the deadline passes.
        assertTrue("timed out", System.currentTimeMillis() < end)
        // Compose draws on frames: let the clock move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Real sleep gives background threads time to post their results to the main looper
        // between passes.
        Thread.sleep(20)
    }
}

/**
 * Plays the config server: [values] are served, and the app's config load runs as its start runs
 * it, in a build set up with a Firebase project (the made-up one the host would hand in).
 * Serving nothing puts the entries back on their defaults and ends the project.
 */
fun serveConfig(app: BaseApplication, values: Map<String, String>) {
    // getApps is empty on the first call and again after an empty serve has cleared the instances,
    // so initialisation runs once per served stretch.
    if (FirebaseApp.getApps(app).isEmpty()) {
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build())
    }
    // Values are handed over before the reload, so reloadConfig reads them.
    Firebase.remoteConfig.serve(values)
    // Runs the app's own config load, then idles the main looper so anything it posted lands
    // before the caller asserts.
    app.reloadConfig(null)
    shadowOf(Looper.getMainLooper()).idle()
    // Clearing after an empty serve sends the next call back through the initialisation branch
    // above.
    if (values.isEmpty()) FirebaseApp.clearInstancesForTest()
}

/** What [view] shows, drawn into a bitmap. */
fun drawn(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

/** The sign-in page's redirect to [url], as the WebView hands it to its client. */
fun redirectRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    // Only the URL varies; the other members describe a main-frame GET redirect with no user
    // gesture and no headers, the shape a page redirect arrives in.
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * A relative path under the working directory; mkdirs creates it on first use and leaves an
     * existing one alone.
     */
    private val out = File("target/launch").apply { mkdirs() }
    /**
     * Every line of the run goes here; start writes it to screen.txt and prints it at the end.
     */
    private val report = StringBuilder()
    /**
     * Incremented before each PNG is written, so files are numbered from 1 in the order screens
     * were shown.
     */
    private var shot = 0
    /**
     * The back stack as this class tracks it: launch pushes, and follow pops finished activities
     * and falls back to the last one left.
     */
    private val shown = ArrayList<Activity>()

    @Test
    fun start() {
        // Typed as a plain Application so the report names whatever class the manifest made the
        // application.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        report.append("application: ${app.javaClass.name}\n")
        // -Dstate=onboarded,signedin: a later start (onboarding done), and a signed-in user.
        val state = System.getProperty("state", "").split(',')
        // commit writes synchronously, so the flag is stored before the launcher activity reads
        // it.
        if ("onboarded" in state) unnamed.BrowserUtils.getPreferences(app).edit().putBoolean("STOP_SHOW_ONBOARD", true).commit()
        if ("signedin" in state) {
            // Stored as JSON under CURRENT_USER, the key show reads back for its "signed in" line.
            unnamed.AppPreferences(app).save(co.solvaza.psremote.common.UserAccount("4711", "Player").toJsonOrNull(), "CURRENT_USER")
        }
        // getLaunchIntentForPackage gives null when no launcher activity is declared; the !! then
        // ends the run at once.
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        activity = follow(activity)
        // Blank entries are dropped, so an unset -Dtap gives no steps.
        for (step in System.getProperty("tap", "").split(',').filter { it.isNotBlank() }) {
            // "name" taps the view with that id name (or the Compose node with that test tag);
            // "name=text" types the text into it.
            val name = step.substringBefore('=')
            // Only the first '=' splits name from text, so typed text may itself contain '=';
            // "pin=a=b" types "a=b" into pin.
            val text = if ('=' in step) step.substringAfter('=') else null
            // A name with ':' skips the id lookup; 0 is also what getIdentifier gives for an
            // unknown name, and when no view carries the id the step falls to the Compose
            // branches.
            val id = if (':' in name) 0 else activity.resources.getIdentifier(name, "id", activity.packageName)
            // Dialog windows are searched only when the activity has no such view, in the order
            // Robolectric recorded them shown.
            val view = activity.findViewById<View>(id) ?: dialogs().firstNotNullOfOrNull { it.findViewById<View>(id) }
            // A TextInputLayout is unwrapped to its EditText so "name=text" can type into the
            // material field.
            val field = view as? TextView ?: (view as? com.google.android.material.textfield.TextInputLayout)?.editText
            // Order matters: "redirect" is matched by name first, a found text field takes typing
            // before a click, and tag lookups in Compose run only when no view matched. "email=x"
            // on an EditText sets its text; with no such view it calls ComposeNodes.type with tag
            // "email".
            val done = when {
                name == "redirect" && text != null -> redirect(activity, text)
                field != null && text != null -> { field.text = text; true }
                // A found view counts as done whatever performClick returns.
                view != null -> view.performClick().let { true }
                text != null -> ComposeNodes.type(activity.window.decorView, name, text)
                else -> ComposeNodes.click(activity.window.decorView, name)
            }
            report.append("${if (text != null) "type" else "tap"} $step: ${if (done) "done" else "no such view"}\n")
            // Following after every step makes a screen the step opened the activity the next step
            // searches.
            activity = follow(activity)
        }
        File(out, "screen.txt").writeText(report.toString())
        print(report)
    }

    /**
     * "redirect=CODE": the sign-in page can't render here, so this plays its redirect with the code
     * into the page's WebView client, as the page would.
     */
    private fun redirect(activity: Activity, code: String): Boolean {
        // The first WebView in a depth-first walk of the window; with none the step reports "no
        // such view".
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull() ?: return false
        // The code goes where the loaded page's redirect_uri query parameter points; a page
        // carrying redirect_uri=R yields R?code=CODE.
        val page = webView.url?.let { Uri.parse(it).getQueryParameter("redirect_uri") } ?: return false
        // The client's return value is not used; the call is what hands the code to the app.
        webView.webViewClient.shouldOverrideUrlLoading(webView, redirectRequest("$page?code=$code"))
        return true
    }

    /**
     * Depth-first, parent before children, including hidden views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible before it is pushed
        // onto shown.
        return Robolectric.buildActivity(type, intent).setup().get().also { shown.add(it) }
    }

    /** Lets queued work run, then moves on to each activity that was started, and shows the last. */
    private fun follow(start: Activity): Activity {
        var activity = start
        // At most ten hops per call, so activities that keep starting one another end the walk at
        // the last one reached.
        repeat(10) {
            // Background work runs on real threads: give it real time too.
            repeat(10) {
                // Each pass moves the looper clock 500 ms and sleeps 150 ms; ten passes give 5 s
                // of looper time and about 1.5 s of real time per hop.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(150)
            }
            // A screen that closed hands back to the one below it.
            while (activity.isFinishing && shown.size > 1 && shadowOf(activity).peekNextStartedActivity() == null) {
                shown.remove(activity)
                activity = shown.last()
                report.append("back to ${activity.javaClass.simpleName}\n")
            }
            // nextStartedActivity takes the intent off the shadow's queue, so each start is
            // launched once; an empty queue ends the walk here.
            val next = shadowOf(activity).nextStartedActivity ?: return show(activity)
            report.append("${activity.javaClass.simpleName} started ${next.component?.className}\n")
            activity = launch(next)
        }
        return show(activity)
    }

    private fun show(activity: Activity): Activity {
        val root = activity.window.decorView
        // A finishing activity is still reported, marked, as happens when the hop limit is
        // reached.
        report.append("showing: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}\n")
        texts(root).forEach { report.append("  text: $it\n") }
        // Reports the user stored under the key start writes, when one is present.
        unnamed.BrowserUtils.getPreferences(activity).getString("CURRENT_USER", null)?.let { report.append("  signed in: $it\n") }
        // Dialogs show in windows of their own.
        dialogs().forEach { d ->
            report.append("  dialog: ${d.javaClass.simpleName}\n")
            texts(d.window!!.decorView).forEach { report.append("    text: $it\n") }
        }
        // createBitmap rejects a zero width or height, so a window not yet laid out gets texts
        // only and no PNG.
        if (root.width > 0 && root.height > 0) {
            val bitmap = drawn(root)
            val file = File(out, "screen-${++shot}-${activity.javaClass.simpleName}.png")
            // The quality argument has no effect for PNG, which is lossless.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            report.append("  png: ${file.path}\n")
        }
        return activity
    }

    /**
     * Robolectric keeps dialogs in its list after they close; only those still showing are
     * searched or reported.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun texts(view: View): List<String> = when {
        // isShown also checks every ancestor, so a hidden view prunes its whole subtree.
        !view.isShown -> emptyList()
        // Checked before ViewGroup: a Compose host's texts come from its semantics nodes, not from
        // child views.
        view is androidx.compose.ui.platform.ViewRootForTest -> ComposeNodes.texts(view)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Set in startSignIn before any test and closed in stopSignIn after the last.
         */
        private lateinit var signIn: PsnSignInServer

        /**
         * The sign-in stand-in runs on this machine before the app starts, and the app's sign-in
         * base URL points at it. Its one account is -Dsignin=code:userId:onlineId (by default
         * code42:4711:Player).
         */
        @BeforeClass
        @JvmStatic
        fun startSignIn() {
            // Split on ':' and taken by position; fewer than three parts fails the destructuring,
            // and parts beyond the third are ignored.
            val (code, userId, onlineId) = System.getProperty("signin").orEmpty().ifBlank { "code42:4711:Player" }.split(':')
            signIn = PsnSignInServer().start()
            signIn.addAccount(code, PsnSignInServer.Account(userId, onlineId))
            // Set before any test builds the app, so the app's sign-in base URL points at this
            // server.
            System.setProperty(BaseNetwork.BASE_URL_PROPERTY, signIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopSignIn() = signIn.close()
    }
}
