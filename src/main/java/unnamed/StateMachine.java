/*
 * Applies a new state to the shared EstimateTracker under its lock. For states other than 0, 1 and
 * 8, it also restarts the tracker's estimate and sampling.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class StateMachine {

  public final EstimateTracker tracker;

  public StateMachine(EstimateTracker tracker) {
    this.tracker = tracker;
  }

  public final void setState(int playerState) {
    EstimateTracker tracker = this.tracker;
    synchronized (tracker) {
      // A change is accepted only from state 0 or when resetOnChange is set, and only to a
      // different value.
      if ((tracker.state == 0 || tracker.resetOnChange) && tracker.state != playerState) {
        tracker.state = playerState;
        if (playerState != 1 && playerState != 0 && playerState != 8) {
          tracker.estimate = tracker.initialEstimate(playerState);
          tracker.clock.getClass();
          long nowMs = SystemClock.elapsedRealtime();
          // The pending sample is reported before the counters are cleared, so it reflects data
          // from the previous state; with no active transfers, its duration is 0.
          tracker.notifySample(tracker.activeCount > 0 ? (int) (nowMs - tracker.sampleStartMs) : 0, tracker.sampleBytes, tracker.estimate);
          tracker.sampleStartMs = nowMs;
          tracker.sampleBytes = 0;
          tracker.totalBytes = 0L;
          tracker.totalTimeMs = 0L;
          SampleWindow window = tracker.samples;
          ((ArrayList) window.entries).clear();
          window.sortOrder = -1;
          window.nextIndex = 0;
          window.totalWeight = 0;
        }
      }
    }
  }
}
