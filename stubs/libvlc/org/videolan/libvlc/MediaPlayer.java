/*
 * A stand-in for libVLC's MediaPlayer (org.videolan.libvlc), whose native code is built for Android
 * and can't load here, so the app's VLC engine is built and run against this instead. It holds only
 * the members the app calls. It renders and decodes nothing: play() opens the media address over
 * HTTP with the media's user agent and referrer (for an HLS playlist, also its first entry), then
 * reports the events a real player would for the calls made, in order, on the main thread:
 *   play()  -> Opening, then Buffering 100 and Playing once the address answers, or
 *              EncounteredError when it can't be reached or answers with an HTTP error;
 *              while playing, the time runs with the clock (TimeChanged every 250 ms) up to the
 *              length, then EndReached. The length is known only for an HLS playlist that ends
 *              (#EXT-X-ENDLIST: the sum of its #EXTINF durations); otherwise it is -1 and the time
 *              runs on;
 *   pause() -> Paused; play() after it -> Playing, the time going on from where it stood;
 *   stop()  -> Stopped, and events still pending from before are dropped.
 * Events are handed to the listener set when they are delivered.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {
    /** A player event: its type and, for Buffering, the percentage buffered. */
    public static class Event extends AbstractVLCEvent {
        private final float buffering;

        Event(int type, float buffering) {
            super(type);
            this.buffering = buffering;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    public interface EventListener extends AbstractVLCEvent.Listener<Event> {
    }

    private static final int OPENING = 258;
    private static final int BUFFERING = 259;
    private static final int PLAYING = 260;
    private static final int PAUSED = 261;
    private static final int STOPPED = 262;
    private static final int END_REACHED = 265;
    private static final int ENCOUNTERED_ERROR = 266;
    private static final int TIME_CHANGED = 267;

    private static final long TICK_MS = 250L;

    private enum State { IDLE, OPENING, PLAYING, PAUSED, ENDED, ERROR }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private Media media;
    private State state = State.IDLE;
    /** Counts each opening and stop, so that work of an earlier one is dropped. */
    private int generation;
    private long length = -1L;
    /** The time when the clock last started or stopped, in ms. */
    private long baseTime = -1L;
    /** SystemClock.uptimeMillis() when the clock started, or -1 while it stands. */
    private long clockStart = -1L;

    public MediaPlayer(LibVLC libVLC) {
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** The next play() opens this media; what played before is dropped without events. */
    public synchronized void setMedia(Media media) {
        this.media = media;
        generation++;
        state = State.IDLE;
        length = -1L;
        baseTime = -1L;
        clockStart = -1L;
    }

    public synchronized boolean hasMedia() {
        return media != null;
    }

    public synchronized void play() {
        if (media == null || state == State.OPENING || state == State.PLAYING) {
            return;
        }
        if (state == State.PAUSED) {
            state = State.PLAYING;
            clockStart = SystemClock.uptimeMillis();
            post(generation, PLAYING, 0f);
            tick(generation);
            return;
        }
        int opening = ++generation;
        state = State.OPENING;
        length = -1L;
        baseTime = -1L;
        clockStart = -1L;
        post(opening, OPENING, 0f);
        Media toOpen = media;
        Thread opener = new Thread(() -> open(opening, toOpen), "libvlc-stand-in");
        opener.setDaemon(true);
        opener.start();
    }

    public synchronized void pause() {
        if (state != State.PLAYING) {
            return;
        }
        baseTime = getTime();
        clockStart = -1L;
        state = State.PAUSED;
        post(generation, PAUSED, 0f);
    }

    public synchronized void stop() {
        if (state == State.IDLE) {
            return;
        }
        int stopped = ++generation;
        state = State.IDLE;
        baseTime = -1L;
        clockStart = -1L;
        post(stopped, STOPPED, 0f);
    }

    public synchronized boolean isSeekable() {
        return length > 0;
    }

    /** The length in ms, or -1 while unknown. */
    public synchronized long getLength() {
        return length;
    }

    /** The time in ms, or -1 before the media is open. */
    public synchronized long getTime() {
        if (clockStart < 0) {
            return baseTime;
        }
        long time = baseTime + SystemClock.uptimeMillis() - clockStart;
        return length > 0 ? Math.min(time, length) : time;
    }

    public synchronized void setTime(long time) {
        if (state != State.PLAYING && state != State.PAUSED) {
            return;
        }
        baseTime = length > 0 ? Math.min(Math.max(time, 0L), length) : Math.max(time, 0L);
        if (clockStart >= 0) {
            clockStart = SystemClock.uptimeMillis();
        }
    }

    /** The layout the player would draw into (libVLC's attachViews); the stand-in draws nothing. */
    public void attachViews(org.videolan.libvlc.util.VLCVideoLayout layout, android.hardware.display.DisplayManager displayManager,
            boolean enableSubtitles, boolean useTextureView) {
    }

    /** Nothing is drawn, so there is nothing to detach. */
    public void detachViews() {
    }

    public synchronized void release() {
        generation++;
        state = State.IDLE;
        clockStart = -1L;
        listener = null;
        media = null;
    }

    /** Runs on the opener thread: reaches the address, then starts playing on the main thread. */
    private void open(int opening, Media toOpen) {
        long openedLength;
        try {
            openedLength = reach(toOpen);
        } catch (IOException e) {
            handler.post(() -> {
                synchronized (this) {
                    if (opening != generation) return;
                    state = State.ERROR;
                }
                deliver(opening, ENCOUNTERED_ERROR, 0f);
            });
            return;
        }
        String startTime = toOpen.option("start-time");
        long start = startTime == null ? 0L : Long.parseLong(startTime) * 1000L;
        handler.post(() -> {
            synchronized (this) {
                if (opening != generation) return;
                length = openedLength;
                baseTime = openedLength > 0 ? Math.min(start, openedLength) : start;
                state = State.PLAYING;
                clockStart = SystemClock.uptimeMillis();
            }
            deliver(opening, BUFFERING, 100f);
            deliver(opening, PLAYING, 0f);
            tick(opening);
        });
    }

    /** Reports the time while playing, and the end once the time reaches a known length. */
    private void tick(int playing) {
        handler.postDelayed(() -> {
            boolean ended;
            synchronized (this) {
                if (playing != generation || state != State.PLAYING) return;
                long time = getTime();
                ended = length > 0 && time >= length;
                if (ended) {
                    baseTime = length;
                    clockStart = -1L;
                    state = State.ENDED;
                }
            }
            deliver(playing, TIME_CHANGED, 0f);
            if (ended) {
                deliver(playing, END_REACHED, 0f);
            } else {
                tick(playing);
            }
        }, TICK_MS);
    }

    private void post(int forGeneration, int type, float buffering) {
        handler.post(() -> deliver(forGeneration, type, buffering));
    }

    private void deliver(int forGeneration, int type, float buffering) {
        EventListener current;
        synchronized (this) {
            if (forGeneration != generation) return;
            current = listener;
        }
        if (current != null) {
            current.onEvent(new Event(type, buffering));
        }
    }

    /**
     * Requests the address (and an HLS playlist's first entry) and returns the length in ms, or -1
     * when it is not known. An HTTP error or an unreachable host throws.
     */
    private static long reach(Media media) throws IOException {
        URL url = new URL(media.uri.toString());
        String body = fetch(url, media);
        if (!body.startsWith("#EXTM3U")) {
            return -1L;
        }
        double seconds = 0;
        boolean ends = false;
        String firstEntry = null;
        for (String line : body.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String duration = line.substring("#EXTINF:".length());
                int comma = duration.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? duration : duration.substring(0, comma));
            } else if (line.equals("#EXT-X-ENDLIST")) {
                ends = true;
            } else if (!line.isEmpty() && !line.startsWith("#") && firstEntry == null) {
                firstEntry = line;
            }
        }
        if (firstEntry != null) {
            fetch(new URL(url, firstEntry), media);
        }
        return ends ? Math.round(seconds * 1000) : -1L;
    }

    /** The body of a GET with the media's user agent and referrer; at most 64 KiB are read. */
    private static String fetch(URL url, Media media) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            String userAgent = media.option("http-user-agent");
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            String referrer = media.option("http-referrer");
            if (referrer != null) {
                connection.setRequestProperty("Referer", referrer);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while (out.size() < 65536 && (read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
