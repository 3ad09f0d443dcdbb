/*
 * Tracks which of three instruction steps is showing, exposes it as a read-only flow, and records
 * earlier steps as completed. advance logs the current step's event and moves to the next step
 * through setStep; on DONE it logs nothing and stays put.
 */
package co.solvaza.psremote.ui.instruction

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.BaseViewModel
import unnamed.EventLogger
import unnamed.InstructionStep1Event
import unnamed.InstructionStep2Event
import unnamed.InstructionStep3Event

class InstructionMainViewModel(app: Application) : BaseViewModel(app) {

    enum class InstructionMainStep {
        STEP_1,
        STEP_2,
        STEP_3,
        DONE,
    }

    val stepState = MutableStateFlow(InstructionMainStep.STEP_1)
    val currentStep = stepState.asStateFlow()

    val completedSteps = mutableSetOf<InstructionMainStep>()

    fun setStep(step: InstructionMainStep) {
        stepState.value = step
        // Runs after the new value is set, so it adds every step before the new one; e.g.
        // setStep(STEP_3) adds STEP_1 and STEP_2. Entries are never removed.
        completedSteps.addAll(InstructionMainStep.values().takeWhile { it != currentStep.value })
    }

    fun advance() {
        InstructionMainStep.values().indexOf(currentStep.value).takeIf { it != -1 }?.let { idx ->
            when (currentStep.value) {
                InstructionMainStep.STEP_1 -> EventLogger.log(InstructionStep1Event)
                InstructionMainStep.STEP_2 -> EventLogger.log(InstructionStep2Event)
                InstructionMainStep.STEP_3 -> EventLogger.log(InstructionStep3Event)
                InstructionMainStep.DONE -> {
                    // nothing
                }
            }
            InstructionMainStep.values().getOrNull(idx + 1)?.also(::setStep)
        }
    }

    fun addCompletedSteps(steps: List<InstructionMainStep>) {
        completedSteps.addAll(steps)
    }

}
