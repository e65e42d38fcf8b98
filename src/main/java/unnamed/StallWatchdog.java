/*
 * Watches the owner's player for a stall. Tracking runs only while the player is ready, its state
 * is neither 1 nor 4, and its window value is neither 0 nor 1. A changed value restarts the clock
 * and re-arms message 4 on the handler for 600000 ms. If the value holds that long, a Stamp(4,
 * 600000) message is posted to the dispatcher, and any other condition cancels the timer and stops
 * tracking.
 */
package unnamed;

import android.os.SystemClock;

public final class StallWatchdog {
  public final Object owner;

  public long lastCheckTime;

  public int lastState;

  public boolean running;

  public StallWatchdog(Monitored monitored, long now, int state) {
    this.owner = monitored;
    this.lastCheckTime = now;
    this.lastState = state;
    this.running = monitored instanceof ActiveMonitored && ((ActiveMonitored) monitored).isLive;
  }

  public void check() {
    PlayerHost playerHost = (PlayerHost) this.owner;
    StallHandler stallHandler = (StallHandler) playerHost.handler;
    InternalPlayer player = (InternalPlayer) playerHost.player;
    int state = player.currentWindow();
    if (player.isReady()) {
      int playbackState = player.getState();
      if (playbackState != 1 && playbackState != 4) {
        if (state != 0 && state != 1) {
          ClockSource clock = (ClockSource) playerHost.clock;
          clock.getClass();
          long now = SystemClock.elapsedRealtime();
          // For example, a value first seen at 1000 ms that is still the same at 601000 ms posts
          // the message. Each later check with that same value posts again.
          if (!this.running || this.lastState != state) {
            this.running = true;
            this.lastCheckTime = now;
            this.lastState = state;
            stallHandler.cancelCheck(4);
            stallHandler.handler.sendEmptyMessageDelayed(4, 600000L);
          } else if (now - this.lastCheckTime >= 600000L) {
            EventDispatcher dispatcher = (EventDispatcher) playerHost.dispatcher;
            Stamp event = new Stamp(4, 600000);
            dispatcher.queue.post(new Message(2, event, 1003));
          }
          return;
        }
      }
    }
    if (this.running) {
      stallHandler.cancelCheck(4);
    }
    this.running = false;
  }

  /**
   * Leaves lastCheckTime at 0, lastState at 0 and running false until the first check.
   */
  public StallWatchdog(PlayerHost playerHost) {
    this.owner = playerHost;
  }
}
