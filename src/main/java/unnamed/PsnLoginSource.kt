package unnamed

/** Where the sign-in was started from (passed to PsnLoginActivity as EXTRA_LOGIN_SOURCE). */
enum class PsnLoginSource { INSTRUCTION, INSTRUCTION_ALTERNATIVE, SIGN_UP_INSIDE }

/** Where on the sign-in screen a sign-in or sign-up began (INSIDE: the in-app page). */
enum class LoginEntryPoint { INSIDE }

/** Which account provider a sign-up went to. */
enum class AuthProvider { SONY }

/** Where a sign-up was started from. */
enum class SignUpSource { SIGN_UP_SONY }

/** Where a sign-in was started from. */
enum class SignInSource { SIGN_IN_SONY }
