/*
 * Starts a local PsnSignInServer for each test instance and points BaseNetwork at it through a
 * system property, then builds the SQLiteOpener's sign-in service from that base URL. A code is
 * taken from a redirect link and exchanged through PsnRepository.loginWithCode. The test then
 * checks the stored current user and the server's request log. setUp must set the property before
 * createService is called, and tearDown closes the server and clears the property.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.common.UserAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.PsnSignInServer

/** J4 and J11: a code is exchanged for the account against the sign-in stand-in; logout forgets it. */
@RunWith(RobolectricTestRunner::class)
class PsnSignInTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own started
     * server.
     */
    private val server = PsnSignInServer().start()
    private lateinit var users: SQLiteOpener

    @Before
    fun setUp() {
        // The property must be set before createService, otherwise the service would not target
        // the local server.
        System.setProperty(BaseNetwork.BASE_URL_PROPERTY, server.baseUrl)
        users = SQLiteOpener().also {
            it.psnLoginService = BaseNetwork.createService(app)
            it.preferences = AppPreferences(app)
        }
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(BaseNetwork.BASE_URL_PROPERTY)
    }

    @Test
    fun codeFromRedirectLinkSignsInThenLogoutForgetsTheUser() {
        // addAccount registers the code that the server will accept and the account it returns for
        // it.
        server.addAccount("abc123", PsnSignInServer.Account("4711", "Alice"))
        val code = PsnExternalLoginViewModel.codeFromLink("https://remoteplay.dl.playstation.net/remoteplay/redirect?code=abc123&cid=1")

        val result = runBlocking { PsnRepository(users).loginWithCode(code!!) }

        assertTrue(result is NetworkResult.Success)
        assertEquals(UserAccount("4711", "Alice"), users.getCurrentUser())
        // The exchange is a token POST followed by a GET under the token path, in that order.
        assertEquals("POST /oauth/token", server.requests[0])
        assertTrue(server.requests[1].startsWith("GET /oauth/token/"))

        ProfileViewModel(app, users).logout()
        assertNull(users.getCurrentUser())
    }

    @Test
    fun unknownCodeFailsAndStoresNothing() {
        // A code never added to the server produces an Error and leaves no current user stored.
        val result = runBlocking { PsnRepository(users).loginWithCode("not-issued") }
        assertTrue(result is NetworkResult.Error)
        assertNull(users.getCurrentUser())
    }

    @Test
    fun linkParsing() {
        assertEquals("xyz", PsnExternalLoginViewModel.codeFromLink("https://host/redirect?code=xyz"))
        // A link with no code parameter, a non-web link and a null link all yield null.
        assertNull(PsnExternalLoginViewModel.codeFromLink("https://host/redirect?state=1"))
        assertNull(PsnExternalLoginViewModel.codeFromLink("mailto:someone"))
        assertNull(PsnExternalLoginViewModel.codeFromLink(null))
    }
}
