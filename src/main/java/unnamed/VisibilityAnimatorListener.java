/*
 * Animation listener that moves a controls visibility controller through its states. Every
 * animation start sets state 3. An end sets state 1 for mode 0 or state 2 for any other mode.
 * After an end it also flushes a deferred update by posting the host's updater on the control view
 * and clearing pendingUpdate. An update requested while the animation ran therefore runs once it
 * finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.media3.ui.PlayerControlView;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the end state: 0 gives state 1, and any other value gives state 2.
     */
    public final int mode;
    public final ControlsVisibilityController host;
    public final PlayerControlView controls;

    public VisibilityAnimatorListener(ControlsVisibilityController controlsVisibilityController, PlayerControlView playerControlView, int i) {
        this.mode = i;
        this.host = controlsVisibilityController;
        this.controls = playerControlView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        if (i == 0) {
            this.host.setState(1);
            // Clearing the flag after posting keeps one request from being posted twice.
            if (this.host.pendingUpdate) {
                this.controls.post(this.host.updater);
                this.host.pendingUpdate = false;
            }
        } else if (i == 1) {
            this.host.setState(2);
            if (this.host.pendingUpdate) {
                this.controls.post(this.host.updater);
                this.host.pendingUpdate = false;
            }
        } else if (i != 2) {
            this.host.setState(2);
            if (this.host.pendingUpdate) {
                this.controls.post(this.host.updater);
                this.host.pendingUpdate = false;
            }
        } else {
            this.host.setState(2);
            if (this.host.pendingUpdate) {
                this.controls.post(this.host.updater);
                this.host.pendingUpdate = false;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int i = this.mode;
        if (i == 0) {
            this.host.setState(3);
        } else if (i == 1) {
            this.host.setState(3);
        } else if (i != 2) {
            this.host.setState(3);
        } else {
            this.host.setState(3);
        }
    }
}
