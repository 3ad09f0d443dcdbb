/*
 * Defers one of three SimpleBasePlayer static calls on a captured state and playWhenReady flag
 * until get() is called. Kind chooses the call: 0, 1, or any other value.
 */
package unnamed;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier<Object> {

    public final int kind;
    public final SimpleBasePlayer.State state;
    public final boolean playWhenReady;

    public PlayerStateSupplier(SimpleBasePlayer.State state, boolean playWhenReady, int kind) {
        this.kind = kind;
        this.state = state;
        this.playWhenReady = playWhenReady;
    }

    /**
     * Every get() makes the call again; the result is not cached.
     */
    @Override public final Object get() {
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.P(this.state, this.playWhenReady);
            case 1:
                return SimpleBasePlayer.x(this.state, this.playWhenReady);
            default:
                return SimpleBasePlayer.J(this.state, this.playWhenReady);
        }
    }
}
