/*
 * Runnable that picks one of four actions by kind and applies the int argument to the target
 * object. Kind 0 passes it to an IntConsumer, kind 1 to an audio focus listener, and kind 2 routes
 * it through a channel owner's ActionQueue. Any other kind sends an event for one track of a
 * PlaybackSession.
 */
package unnamed;

import android.os.Looper;

import java.util.function.IntConsumer;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int argument;

    public DispatchTask(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The boolean is ignored; this form always builds a kind 3 task for the session's track at
     * trackIndex.
     */
    public DispatchTask(PlaybackSession session, int trackIndex, boolean unused) {
        this.kind = 3;
        this.target = session;
        this.argument = trackIndex;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((IntConsumer) target).accept(argument);
                return;
            case 1:
                AudioFocusHolder holder = (AudioFocusHolder) target;
                holder.listener.onAudioFocusChange(argument);
                return;
            case 2:
                ChannelHolder channelHolder = (ChannelHolder) target;
                Channel channel = channelHolder.channel;
                String tag = LogTags.TAG;
                ActionQueue queue = ((ChannelImpl) channel).owner.queue;
                ActionRequest request = new ActionRequest(argument, 5);
                queue.getClass();
                // checkState requires the caller to be on the looper of the queue's handler.
                // pendingCount grows before the ActionTask is posted, and complete(argument) runs
                // right after, on the same thread.
                Checks.checkState(Looper.myLooper() == ((HandlerHolder) queue.handler).handler.getLooper());
                queue.pendingCount++;
                queue.post(new ActionTask(7, queue, request));
                Integer expected = (Integer) queue.pending;
                queue.complete(argument);
                return;
            default:
                PlaybackSession session = (PlaybackSession) target;
                EventDispatcher dispatcher = session.dispatcher;
                session.tracks[argument].track.getTrackType();
                dispatcher.sendEvent(dispatcher.getEventTime(), 1033, new Event(19));
                return;
        }
    }
}
