package unnamed

/** The activity that hosts the sign-in fragments (PsnLoginActivity). */
interface PsnLoginHost
