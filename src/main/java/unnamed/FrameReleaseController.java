/*
 * Decides, frame by frame, whether and when a decoded video frame is released, and computes its
 * target release time in nanoseconds. Callers first set shared state through lifecycle calls
 * (onStarted, onStreamChanged, setOutputSurface, setFrameRate, setPlaybackSpeed, join). They then
 * ask getFrameReleaseAction for each frame, which returns an action code and writes earlyUs and
 * releaseTimeNs into the given FrameReleaseInfo. A FrameReleaseTimeAdjuster and its
 * FrameRateEstimator smooth release times against the detected frame duration and snap them to
 * display vsync. isReady reports readiness from the first-frame state, a frame kept without a
 * surface, and the joining deadline.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class FrameReleaseController {
    /**
     * Set by onStarted; while it is set, earlyUs is corrected for real time that has passed since
     * the caller sampled elapsedRealtimeUs, and release times are adjusted.
     */
    public boolean started;
    /**
     * Real time in microseconds when onStarted ran; first-frame state 3 waits more than 100 ms
     * past it before a late frame is released at once.
     */
    public long startRealtimeUs;
    /**
     * Set by join; when true, the joining deadline does not hold frames back.
     */
    public boolean joiningRenderImmediately;
    public boolean hasOutputSurface;
    /**
     * Set when a frame arrives with no surface and is kept for later; it lets isReady report
     * ready, and it is cleared on every setOutputSurface call.
     */
    public boolean frameReadyWithoutSurface;
    public final FrameTimingEvaluator frameTimingEvaluator;
    /**
     * Length of the joining window in ms; zero or less makes join leave the deadline unset.
     */
    public final long allowedJoiningTimeMs;
    public final FrameReleaseTimeAdjuster frameReleaseAdjuster;
    /**
     * First-frame release mode from 0 to 3, read by getFrameReleaseAction and isReady;
     * onStreamChanged and setOutputSurface set or lower it, and isReady treats 3 as ready.
     */
    public int firstFrameState;
    /**
     * Position seen on the first call after start; a frame's release is timed only once the
     * position has moved from it.
     */
    public long initialPositionUs;
    /**
     * Presentation time of the last frame fed to the rate estimator, so repeated calls for the
     * same frame feed it only once.
     */
    public long lastPresentationTimeUs;
    /**
     * Elapsed-realtime ms until which joining lasts, or the unset sentinel when not joining.
     */
    public long joiningDeadlineMs;
    /**
     * Media time is divided by this to get real time; it stays 1.0 until setPlaybackSpeed changes
     * it.
     */
    public float playbackSpeed;
    public TimeSource clock;

    public FrameReleaseController(Context context, FrameTimingEvaluator frameTimingEvaluator, long allowedJoiningTimeMs) {
        this.frameTimingEvaluator = frameTimingEvaluator;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        frameReleaseAdjuster = new FrameReleaseTimeAdjuster(context);
        firstFrameState = 0;
        // -9223372036854775807L is the unset sentinel for each time field, and every check
        // compares against it rather than against zero.
        initialPositionUs = -9223372036854775807L;
        lastPresentationTimeUs = -9223372036854775807L;
        joiningDeadlineMs = -9223372036854775807L;
        playbackSpeed = 1.0F;
        clock = TimeSource.DEFAULT;
    }

    public final int getFrameReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long outputStreamStartPositionUs, boolean isDecodeOnlyFrame, boolean isLastFrame, FrameReleaseInfo frameReleaseInfo) {
        // Both outputs start unset, so an early return leaves no stale values from the previous
        // frame.
        frameReleaseInfo.earlyUs = -9223372036854775807L;
        frameReleaseInfo.releaseTimeNs = -9223372036854775807L;
        // Captures the position once after start; later calls compare against it to see whether
        // playback has advanced.
        if (this.started && this.initialPositionUs == -9223372036854775807L) {
            this.initialPositionUs = positionUs;
        }
        // Runs once per distinct presentation time. It first commits the values left pending the
        // last time a frame was timed, so the adjuster's reference point is a frame that went
        // through timing.
        if (this.lastPresentationTimeUs != presentationTimeUs) {
            FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
            long pendingFrameIndex = adjuster.pendingLastAdjustedFrameIndex;
            if (pendingFrameIndex != -1L) {
                adjuster.lastAdjustedFrameIndex = pendingFrameIndex;
                adjuster.lastAdjustedReleaseTimeNs = adjuster.pendingLastAdjustedReleaseTimeNs;
                adjuster.lastPresentationTimeUs = adjuster.pendingLastPresentationTimeUs;
                adjuster.vsyncBiasNs = adjuster.pendingVsyncBiasNs;
            }
            // frameIndex counts distinct frames; the prediction below multiplies the index gap by
            // the average frame duration.
            adjuster.frameIndex += 1L;
            FrameRateEstimator estimator = adjuster.frameRateEstimator;
            long framePresentationTimeNs = presentationTimeUs * 1000L;
            // The current matcher sees every new frame. A candidate matcher runs alongside it only
            // while the current one is not synced, and takes its place once the candidate itself
            // syncs.
            estimator.currentMatcher.onNextFrame(framePresentationTimeNs);
            if (estimator.currentMatcher.isSynced()) {
                estimator.candidateMatcherActive = false;
            } else if (estimator.lastFramePresentationTimeNs != -9223372036854775807L) {
                if (estimator.candidateMatcherActive) {
                    FrameDurationMatcher candidate = estimator.candidateMatcher;
                    long frameCount = candidate.frameCount;
                    // Restart the candidate when its most recent frame was an outlier.
                    if (frameCount == 0L ? false : candidate.recentFrameOutlierFlags[(int) ((frameCount - 1L) % 15L)]) {
                        estimator.candidateMatcher.reset();
                        estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                    }
                } else {
                    // A fresh candidate is seeded with the previous frame, so the next line gives
                    // it one interval to measure.
                    estimator.candidateMatcher.reset();
                    estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                }
                estimator.candidateMatcherActive = true;
                estimator.candidateMatcher.onNextFrame(framePresentationTimeNs);
            }
            // Swapping reuses the old current matcher as the next candidate object.
            if (estimator.candidateMatcherActive && estimator.candidateMatcher.isSynced()) {
                FrameDurationMatcher previousMatcher = estimator.currentMatcher;
                estimator.currentMatcher = estimator.candidateMatcher;
                estimator.candidateMatcher = previousMatcher;
                estimator.candidateMatcherActive = false;
            }
            estimator.lastFramePresentationTimeNs = framePresentationTimeNs;
            // Counts consecutive frames without a synced current matcher, and is zero while
            // synced.
            estimator.framesWithoutSyncCount = estimator.currentMatcher.isSynced() ? 0 : estimator.framesWithoutSyncCount + 1;
            adjuster.updateMediaFrameRate();
            this.lastPresentationTimeUs = presentationTimeUs;
        }
        // Scales the media-time gap to real time, e.g. presentation 1,100,000 us and position
        // 1,000,000 us at speed 2.0 give 50,000 us early.
        long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / this.playbackSpeed);
        if (this.started) {
            ((SystemTimeSource) this.clock).getClass();
            // Subtracts the real time that passed since the caller sampled elapsedRealtimeUs; if 5
            // ms passed, 50,000 becomes 45,000.
            earlyUs -= PlayerUtil.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        frameReleaseInfo.earlyUs = earlyUs;
        // A decode-only frame that is not the last goes straight to the final return of 3.
        if (!isDecodeOnlyFrame || isLastFrame) {
            if (this.hasOutputSurface) {
                boolean releaseImmediately;
                // While joining with a deadline set and not rendering immediately, no frame is
                // released at once.
                if (this.joiningDeadlineMs == -9223372036854775807L || joiningRenderImmediately) {
                    // State 0 releases at once only when started, and state 1 always does. State 2
                    // does once the position reaches the output stream start. State 3 does only
                    // for a frame more than 30 ms late, once started, with the position moved off
                    // its initial value and more than 100 ms since start.
                    int state = this.firstFrameState;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    Checks.unreachable();
                                    return 0;
                                }
                                ((SystemTimeSource) this.clock).getClass();
                                long elapsedSinceStartUs = PlayerUtil.msToUs(SystemClock.elapsedRealtime()) - startRealtimeUs;
                                if (!this.started) {
                                    releaseImmediately = false;
                                } else {
                                    long initialPosition = this.initialPositionUs;
                                    if (initialPosition == -9223372036854775807L || initialPosition == positionUs || earlyUs >= -30000L || elapsedSinceStartUs <= 100000L) {
                                        releaseImmediately = false;
                                    } else {
                                        releaseImmediately = true;
                                    }
                                }
                            } else if (positionUs < outputStreamStartPositionUs) {
                                releaseImmediately = false;
                            } else {
                                releaseImmediately = true;
                            }
                        } else {
                            releaseImmediately = true;
                        }
                    } else {
                        releaseImmediately = this.started;
                    }
                } else {
                    releaseImmediately = false;
                }
                if (releaseImmediately) {
                    return 0;
                }
                // Timing needs a started clock and a moved position; otherwise the frame gets 5,
                // with earlyUs as computed above.
                if (this.started && positionUs != this.initialPositionUs) {
                    ((SystemTimeSource) this.clock).getClass();
                    // Release times are on the System.nanoTime clock.
                    long nanoTime = System.nanoTime();
                    FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
                    // Raw release time: now plus the early margin converted to ns.
                    long releaseTimeNs = frameReleaseInfo.earlyUs * 1000L + nanoTime;
                    // Given a prior adjusted frame, predicts this frame's release from it: the
                    // frames since then times the synced average duration, or else the
                    // presentation-time gap, divided by speed. E.g. 2 frames of 33,333,333 ns at
                    // speed 1 predict 66,666,666 ns after the last adjusted release.
                    if (adjuster.lastAdjustedFrameIndex != -1L) {
                        float elapsedNs;
                        float speed;
                        if (adjuster.frameRateEstimator.currentMatcher.isSynced()) {
                            FrameRateEstimator estimator = adjuster.frameRateEstimator;
                            long frameDurationNs;
                            if (estimator.currentMatcher.isSynced()) {
                                FrameDurationMatcher matcher = estimator.currentMatcher;
                                long matchingFrameCount = matcher.matchingFrameCount;
                                frameDurationNs = matchingFrameCount == 0L ? 0L : matcher.matchingFrameDurationSumNs / matchingFrameCount;
                            } else {
                                frameDurationNs = -9223372036854775807L;
                            }
                            elapsedNs = (adjuster.frameIndex - adjuster.lastAdjustedFrameIndex) * frameDurationNs;
                            speed = adjuster.playbackSpeed;
                        } else {
                            elapsedNs = (presentationTimeUs - adjuster.lastPresentationTimeUs) * 1000L;
                            speed = adjuster.playbackSpeed;
                        }
                        long adjustedElapsedNs = (long) (elapsedNs / speed);
                        long candidateReleaseTimeNs = adjuster.lastAdjustedReleaseTimeNs + adjustedElapsedNs;
                        // The prediction is used only within 20 ms of the raw time; a larger gap
                        // resets the adjuster and keeps the raw time.
                        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) <= 20000000L) {
                            releaseTimeNs = candidateReleaseTimeNs;
                        } else {
                            adjuster.resetAdjustment();
                        }
                    }
                    // Stored as pending and committed at the next new presentation time, so
                    // repeated calls for one frame do not move the reference.
                    adjuster.pendingLastAdjustedFrameIndex = adjuster.frameIndex;
                    adjuster.pendingLastAdjustedReleaseTimeNs = releaseTimeNs;
                    adjuster.pendingLastPresentationTimeUs = presentationTimeUs;
                    VsyncTracker vsyncTracker = adjuster.vsyncTracker;
                    if (vsyncTracker != null) {
                        long sampledVsyncTimeNs = vsyncTracker.sampledVsyncTimeNs;
                        long vsyncDurationNs = adjuster.vsyncTracker.vsyncDurationNs;
                        // Both vsync samples are needed; without them the release time stays
                        // unsnapped.
                        if (sampledVsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
                            // Snap the release time to a nearby vsync, with a bias to avoid flipping between two.
                            long nextVsyncNs = (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + sampledVsyncTimeNs;
                            long previousVsyncNs;
                            if (releaseTimeNs <= nextVsyncNs) {
                                previousVsyncNs = nextVsyncNs - vsyncDurationNs;
                            } else {
                                previousVsyncNs = nextVsyncNs;
                                nextVsyncNs += vsyncDurationNs;
                            }
                            long toNextNs = nextVsyncNs - releaseTimeNs;
                            long fromPreviousNs = releaseTimeNs - previousVsyncNs;
                            // The two distances add up to one period, so a small difference means
                            // the release time sits near the midpoint.
                            long difference = Math.abs(toNextNs - fromPreviousNs);
                            long biasNs;
                            // With a difference under a quarter period, a quarter-period bias
                            // applies: a committed nonzero bias is kept, else the bias favours the
                            // nearer vsync. Between a quarter and half a period there is no bias,
                            // and from half a period up the committed bias carries over.
                            if (difference < vsyncDurationNs / 2L) {
                                biasNs = vsyncDurationNs / 4L;
                                if (difference < biasNs) {
                                    long committedBiasNs = adjuster.vsyncBiasNs;
                                    if (committedBiasNs != 0L) {
                                        adjuster.pendingVsyncBiasNs = committedBiasNs;
                                        biasNs = committedBiasNs;
                                    } else {
                                        if (toNextNs < fromPreviousNs) {
                                            biasNs = -biasNs;
                                        }
                                        adjuster.pendingVsyncBiasNs = biasNs;
                                    }
                                } else {
                                    biasNs = 0L;
                                    adjuster.pendingVsyncBiasNs = 0L;
                                }
                            } else {
                                biasNs = adjuster.vsyncBiasNs;
                                adjuster.pendingVsyncBiasNs = biasNs;
                            }
                            // Picks the previous vsync when the biased distance to the next is at
                            // least the distance from the previous, then releases 80% of a period
                            // before it. In the example the previous vsync wins, and 33,333,332 -
                            // 13,333,332 = 20,000,000 ns.
                            releaseTimeNs = (toNextNs + biasNs >= fromPreviousNs ? previousVsyncNs : nextVsyncNs) - vsyncDurationNs * 80L / 100L;
                        }
                    }
                    frameReleaseInfo.releaseTimeNs = releaseTimeNs;
                    // earlyUs is recomputed from the snapped time, so the checks below see the
                    // adjusted margin.
                    long adjustedEarlyUs = frameReleaseInfo.earlyUs = (releaseTimeNs - nanoTime) / 1000L;
                    boolean treatDropAsSkip;
                    // Same joining test as above; it picks 3 over 2 for late frames and is passed
                    // on to the evaluator.
                    if (this.joiningDeadlineMs != -9223372036854775807L && !joiningRenderImmediately) {
                        treatDropAsSkip = true;
                    } else {
                        treatDropAsSkip = false;
                    }
                    // The evaluator can claim the frame first, which returns 4.
                    if (this.frameTimingEvaluator.shouldIgnoreFrame(adjustedEarlyUs, positionUs, isLastFrame, treatDropAsSkip)) {
                        return 4;
                    }
                    long finalEarlyUs = frameReleaseInfo.earlyUs;
                    // More than 30 ms late, and not the last frame.
                    if (finalEarlyUs < -30000L && !isLastFrame) {
                        if (treatDropAsSkip) {
                            return 3;
                        }
                        return 2;
                    }
                    // A frame due within 50 ms gets 1; frames due later fall through to 5.
                    if (finalEarlyUs <= 50000L) {
                        return 1;
                    }
                }
                return 5;
            }
            // With no surface, the evaluator is asked with its last argument set to true.
            if (!this.frameTimingEvaluator.shouldIgnoreFrame(earlyUs, positionUs, isLastFrame, true)) {
                // Once started, a frame due in under 30 ms, or already late, gets 3; otherwise it
                // is kept and marked ready.
                if (this.started && frameReleaseInfo.earlyUs < 30000L) {
                    return 3;
                }
                this.frameReadyWithoutSurface = true;
                return 5;
            }
            return 4;
        }
        return 3;
    }

    /**
     * Ready when the renderer is ready and either the first-frame state is 3 or, with no surface,
     * a frame was kept; that ends joining. Otherwise a joining deadline still in the future counts
     * as ready, and an expired one is cleared and reports not ready.
     */
    public final boolean isReady(boolean rendererReady) {
        if (rendererReady && (firstFrameState == 3 || !hasOutputSurface && frameReadyWithoutSurface)) {
            joiningDeadlineMs = -9223372036854775807L;
            return true;
        }
        if (joiningDeadlineMs == -9223372036854775807L) {
            return false;
        }
        ((SystemTimeSource) clock).getClass();
        if (SystemClock.elapsedRealtime() < joiningDeadlineMs) {
            return true;
        }
        joiningDeadlineMs = -9223372036854775807L;
        return false;
    }

    /**
     * Opens a joining window of allowedJoiningTimeMs from now; with an allowance of zero or less
     * the deadline becomes unset, and getFrameReleaseAction does not treat the controller as
     * joining.
     */
    public final void join(boolean renderNextFrameImmediately) {
        this.joiningRenderImmediately = renderNextFrameImmediately;
        long allowedJoiningTimeMs = this.allowedJoiningTimeMs;
        long deadlineMs;
        if (allowedJoiningTimeMs > 0L) {
            ((SystemTimeSource) this.clock).getClass();
            deadlineMs = SystemClock.elapsedRealtime() + allowedJoiningTimeMs;
        } else {
            deadlineMs = -9223372036854775807L;
        }
        joiningDeadlineMs = deadlineMs;
    }

    /**
     * Marks the clock started, records the start time and resets the adjuster. It also creates a
     * vsync tracker when the adjuster has none and a display service exists.
     */
    public final void onStarted() {
        started = true;
        ((SystemTimeSource) clock).getClass();
        startRealtimeUs = PlayerUtil.msToUs(SystemClock.elapsedRealtime());
        FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
        adjuster.started = true;
        adjuster.resetAdjustment();
        DisplayManager displayManager = (DisplayManager) adjuster.context.getSystemService("display");
        VsyncTracker vsyncTracker = adjuster.vsyncTracker;
        sampling: {
            if (vsyncTracker == null && displayManager != null) {
                Choreographer choreographer;
                // Choreographer.getInstance can throw; the labelled break then leaves the tracker
                // null and vsync snapping off without failing the start.
                try {
                    choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    FlowUtil.logWarning("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                    break sampling;
                }
                // API 33 and later get their own tracker class, and the tracker registers before
                // it is stored.
                vsyncTracker = Build.VERSION.SDK_INT >= 33 ? new VsyncTrackerApi33(choreographer, displayManager) : new VsyncTrackerLegacy(choreographer, displayManager);
                vsyncTracker.register();
            }
        }
        adjuster.vsyncTracker = vsyncTracker;
        adjuster.updateSurfacePlaybackFrameRate(false);
    }

    /**
     * Mode 0 sets state 1, mode 1 sets state 0, and mode 2 lowers the state to at most 2; any
     * other mode returns before the adjuster is reset.
     */
    public final void onStreamChanged(int firstFrameMode) {
        if (firstFrameMode != 0) {
            if (firstFrameMode != 1) {
                if (firstFrameMode != 2) {
                    Checks.unreachable();
                    return;
                }
                firstFrameState = Math.min(firstFrameState, 2);
            } else {
                firstFrameState = 0;
            }
        } else {
            firstFrameState = 1;
        }
        frameReleaseAdjuster.resetAdjustment();
    }

    /**
     * A new format frame rate discards all frame-duration matching, so detection starts again from
     * the next frame.
     */
    public final void setFrameRate(float frameRate) {
        FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
        adjuster.formatFrameRate = frameRate;
        FrameRateEstimator estimator = adjuster.frameRateEstimator;
        estimator.currentMatcher.reset();
        estimator.candidateMatcher.reset();
        estimator.candidateMatcherActive = false;
        estimator.lastFramePresentationTimeNs = -9223372036854775807L;
        estimator.framesWithoutSyncCount = 0;
        adjuster.updateMediaFrameRate();
    }

    /**
     * Each call clears frameReadyWithoutSurface and caps the first-frame state at 1. Frame-rate
     * hints move only when the surface object changes, and the old surface's hint is cleared
     * first.
     */
    public final void setOutputSurface(Surface surface) {
        hasOutputSurface = surface != null;
        frameReadyWithoutSurface = false;
        FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
        if (adjuster.surface != surface) {
            adjuster.clearSurfaceFrameRate();
            adjuster.surface = surface;
            adjuster.updateSurfacePlaybackFrameRate(true);
        }
        this.firstFrameState = Math.min(this.firstFrameState, 1);
    }

    /**
     * Speed must be positive, because earlyUs and predicted gaps are divided by it; an unchanged
     * speed does nothing.
     */
    public final void setPlaybackSpeed(float playbackSpeed) {
        ArgumentCheck.require(playbackSpeed > 0.0F);
        if (playbackSpeed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = playbackSpeed;
        FrameReleaseTimeAdjuster adjuster = this.frameReleaseAdjuster;
        adjuster.playbackSpeed = playbackSpeed;
        adjuster.updateSurfacePlaybackFrameRate(false);
    }
}
