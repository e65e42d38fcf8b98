/*
 * Forwards player callbacks to a video renderer. Start posts a surface-render task and marks the
 * first frame as rendered. Stop updates the dropped-buffer counters, and error fires the wakeup
 * listener. Other events are ignored.
 */
package unnamed;

import android.os.SystemClock;

public final class VideoRendererListener implements PlayerListener {

    public final VideoRenderer view;

    public VideoRendererListener(VideoRenderer view) {        
        this.view = view;
    }

    @Override
    public final void onStart() {
        
        var view    = this.view;
        var surface = view.surface;
        
        // Without a surface, onStart does nothing, so renderedFirstFrame stays unchanged.
        if (surface != null) {
            
            var handler     = view.eventDispatcher;
            var eventDrawer = handler.handler;
            
            if (eventDrawer != null) {
                
                // The timestamp is taken when start fires. If the dispatcher has no handler, the
                // task is skipped but the flag is still set.
                long l = SystemClock.elapsedRealtime();
                
                eventDrawer.post(new SurfaceRenderTask(handler, surface, l));
            }
            
            view.renderedFirstFrame = true;        
        }
    }

    @Override
    public final void onEvent(PlayerEvent event) {
        
        
    }

    @Override
    public final void onStop() {
        
        var view = this.view;
        
        // Counters are updated only while a surface exists.
        if (view.surface != null) {
            view.updateDroppedBufferCounters(0, 1);
        }
    }

    @Override
    public final void onError() {
        
        var callback = this.view.wakeupListener;
        if (callback != null) {
            callback.onWakeup();
        }
    }
}
