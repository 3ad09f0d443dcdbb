/*
 * Wraps a media source so that its first window is clipped to durationUs, measured from the
 * window's start. Every created period is wrapped in a ClippingMediaPeriod and tracked in
 * clipMediaPeriods. refreshClippingTimeline computes the bounds, pushes them to tracked periods
 * when the clip is reset, and publishes a ClippingTimeline. A ClippingException raised while
 * building that timeline is stored and copied into every tracked period, and
 * maybeThrowSourceInfoRefreshError rethrows it. Once an error is stored, prepareSourceInternal
 * does nothing further.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class ClippingMediaSource extends ForwardingMediaSource {

  public final long durationUs;
  public final boolean enableInitialDiscontinuity;
  public final ArrayList<ClippingMediaPeriod> clipMediaPeriods;
  public final Window window;

  public long windowStartUs;
  public long windowEndUs;
  public ClippingException clippingError;

  public ClippingTimeline clippingTimeline;

  public ClippingMediaSource(
          MediaSource mediaSource, long durationUs, boolean enableInitialDiscontinuity) {
    super(mediaSource);
    this.durationUs = durationUs;
    this.enableInitialDiscontinuity = enableInitialDiscontinuity;
    this.clipMediaPeriods = new ArrayList<>();
    this.window = new Window();
  }

  @Override
  public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    MediaPeriod mediaPeriod = mediaSource.createPeriod(id, allocator, startPositionUs);
    ClippingMediaPeriod clippingPeriod =
            new ClippingMediaPeriod(
                    mediaPeriod, enableInitialDiscontinuity, windowStartUs, windowEndUs);
    clipMediaPeriods.add(clippingPeriod);
    return clippingPeriod;
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    Checks.checkState(clipMediaPeriods.remove(mediaPeriod));
    mediaSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
    if (clipMediaPeriods.isEmpty()) {
      // Bounds are recomputed from the wrapped timeline only after the last tracked period is
      // released, because the reset branch in refreshClippingTimeline is taken only when no
      // periods remain.
      refreshClippingTimeline(clippingTimeline.timeline);
    }
  }

  @Override
  public final void releaseSourceInternal() {
    super.releaseSourceInternal();
    clippingError = null;
    clippingTimeline = null;
  }

  @Override
  public final void maybeThrowSourceInfoRefreshError() throws IOException {
    if (clippingError != null) {
      throw clippingError;
    }
    super.maybeThrowSourceInfoRefreshError();
  }

  @Override
  public final void prepareSourceInternal(Timeline timeline ) {
    if (clippingError != null) {
      return;
    }
    refreshClippingTimeline(timeline);
  }

  public final void refreshClippingTimeline(Timeline timeline ) {
    timeline.getWindow(/* windowIndex= */ 0, window);
    long windowPositionInPeriodUs = window.positionInFirstPeriodUs;
    ClippingTimeline clippingTimelineMedia;
    long startUs;
    long endUs;
    // With no earlier timeline or no live periods, the clip restarts at the window position. For
    // example, a position of 2,000,000 and a durationUs of 5,000,000 give windowStartUs 2,000,000
    // and windowEndUs 7,000,000, with startUs 0 and endUs 5,000,000. A durationUs of
    // Long.MIN_VALUE keeps the end open.
    if (clippingTimeline == null || clipMediaPeriods.isEmpty()) {
      startUs = 0;
      endUs = durationUs;
      this.windowStartUs = windowPositionInPeriodUs ;
      this.windowEndUs = endUs == Long.MIN_VALUE ? Long.MIN_VALUE : windowPositionInPeriodUs + endUs;
      int count = clipMediaPeriods.size();
      for (int i = 0; i < count; i++) {
        ClippingMediaPeriod mediaPeriod = clipMediaPeriods.get(i);
        mediaPeriod.startUs = this.windowStartUs;
        mediaPeriod.endUs = this.windowEndUs;
      }
    } else {
      // Keep the current clip bounds, relative to the new window position.
      startUs = windowStartUs - windowPositionInPeriodUs;
      // For example, a windowStartUs of 2,000,000 with the window now at 1,500,000 gives a startUs
      // of 500,000; an open end stays Long.MIN_VALUE instead of being shifted.
      endUs = durationUs == Long.MIN_VALUE ? Long.MIN_VALUE : windowEndUs - windowPositionInPeriodUs;
    }
    try {
      clippingTimelineMedia = new ClippingTimeline(timeline, startUs, endUs);
      this.clippingTimeline = clippingTimelineMedia;
    } catch (ClippingException e) {
      clippingError = e;
      for (int i = 0; i < clipMediaPeriods.size(); i++) {
        clipMediaPeriods.get(i).clippingError = clippingError;
      }
      return;
    }
    refreshSourceInfo(clippingTimelineMedia);
  }

}
