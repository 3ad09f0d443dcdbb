package unnamed

/** Where the sign-in was started from (passed to PsnLoginActivity as EXTRA_LOGIN_SOURCE). */
enum class PsnLoginSource { INSTRUCTION, INSTRUCTION_ALTERNATIVE }

/** Which account provider a sign-up went to. */
enum class AuthProvider { SONY }

/** Where a sign-up was started from. */
enum class SignUpSource { SIGN_UP_SONY }

/** Where a sign-in was started from. */
enum class SignInSource { SIGN_IN_SONY }
