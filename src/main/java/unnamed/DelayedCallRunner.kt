package unnamed

class DelayedCallRunner {

    companion object {

        // runs the call on the main dispatcher after the given delay
        @JvmStatic
        fun launchDelayed(delay: Long, call: () -> Unit) {
            // Each call makes a new scope on the main dispatcher, so launched calls cannot be
            // cancelled together.
            CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, DelayedCallTask(delay, call, null), 3)
        }

        @JvmStatic
        fun launchNow(call: () -> Unit) {
            // Still posted through a coroutine, so the call runs later rather than inline.
            CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, CallTask(call, null), 3)
        }

    }

}
