/*
 * Adapts a MediaPlayerImpl to two callback interfaces. onEvents wraps the raw flags in a new Event
 * and delivers it with the player's eventPlayer. invoke passes the player's current
 * availableCommands to the listener.
 */
package unnamed;

public final class PlayerEventForwarder implements ListenerEventSink, Invocable {
    public final MediaPlayerImpl player;

    public PlayerEventForwarder(MediaPlayerImpl mediaPlayerImpl) {
        this.player = mediaPlayerImpl;
    }

    @Override
    public void onEvents(Object listener, EventFlags flags) {
        // The listener must be a Listener, otherwise the cast throws ClassCastException.
        Listener typedListener = (Listener) listener;
        int state = MediaPlayerImpl.initState;
        MediaPlayerImpl mediaPlayerImpl = this.player;
        Event event = new Event(flags);
        typedListener.onEvents(mediaPlayerImpl.eventPlayer, event);
    }

    @Override
    public void invoke(Object listener) {
        ((Listener) listener).onAvailableCommandsChanged(this.player.availableCommands);
    }
}
