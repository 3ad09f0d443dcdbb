package unnamed

/** A step of the splash screen's progress; a completed or skipped splash lets the app go on. */
class SplashProgress(val isCompleted: Boolean, val isSkipped: Boolean)
