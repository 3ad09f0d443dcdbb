/*
 * Keeps the submission state in a mutable state flow exposed only through a read-only wrapper, and
 * starts a submission by launching a coroutine in the view model's scope that carries the code.
 */
package unnamed

import android.app.Application

abstract class CodeSubmitViewModel(
    app: Application,
    private val repo: SQLiteOpener
) : AppViewModelBase(app) {

    private val _state = BrowserUtils.createStateFlow(SubmitState.Idle)
    val state: ReadOnlyStateFlow<SubmitState> = ReadOnlyStateFlow(_state)

    lateinit var session: Session
    lateinit var settings: UserSettings

    fun submitCode(code: String) {
        DrawStyle.launch(RectConverter.viewModelScope(this), null, LoadingStateContinuation(this, code, null), 3)
    }
}
