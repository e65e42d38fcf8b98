/*
 * Drives a primary TrackPlayer and an optional secondary one that share one slot index into a
 * period's streams and the renderer assignment. The state field decides which player is in play:
 * states 0, 2 and 4 look at the primary, other states at the secondary, and states 2, 3 and 4
 * count as switching. updateStream reconciles a player's stream with the period's stream, calling
 * release and resetPlayer once a final stream has ended.
 */
package unnamed;

public final class DualStreamPair {
    public final TrackPlayer primary;
    public final int index;
    public final TrackPlayer secondary;
    public int state;
    /**
     * resetPlayer acts only while the matching flag is true and then clears it, so each request
     * resets its player once.
     */
    public boolean resetPrimary;
    public boolean resetSecondary;

    public DualStreamPair(TrackPlayer primary, TrackPlayer secondary, int index) {
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.state = 0;
        this.resetPrimary = false;
        this.resetSecondary = false;
    }

    public static boolean isActive(TrackPlayer player) {
        return player.getState() != 0;
    }

    /**
     * The current stream is marked final first; only an OffsetTrackPlayer also stores the start
     * offset.
     */
    public static void setStartOffset(TrackPlayer player, long startOffsetUs) {
        player.setCurrentStreamFinal();
        if (player instanceof OffsetTrackPlayer offsetPlayer) {
            up1.q(offsetPlayer.isCurrentStreamFinal());
            offsetPlayer.startOffsetUs = startOffsetUs;
        }
    }

    public final void release(TrackPlayer player, ClockState clockState) {
        up1.q(primary == player || secondary == player);
        if (!isActive(player)) {
            return;
        }
        // A player that drove the clock stops being the clock source, and the standalone clock
        // takes over before the player is disabled.
        if (player == clockState.clockSource) {
            clockState.clock = null;
            clockState.clockSource = null;
            clockState.usingStandaloneClock = true;
        }
        if (player.getState() == 2) {
            player.stop();
        }
        player.disable();
    }

    public final int countActive() {
        int count = isActive(primary) ? 1 : 0;
        TrackPlayer second = secondary;
        return count + (second != null && isActive(second) ? 1 : 0);
    }

    /**
     * The primary wins when both players match. Streams are compared by reference, and the result
     * is null for a null period, an empty slot or no match.
     */
    public final TrackPlayer findPlayerForStream(PeriodHolder period) {
        if (period != null) {
            es2[] streams = period.streams;
            int slot = index;
            if (streams[slot] != null) {
                TrackPlayer first = primary;
                if (first.getStream() == streams[slot]) {
                    return first;
                }
                TrackPlayer second = secondary;
                if (second != null && second.getStream() == streams[slot]) {
                    return second;
                }
            }
        }
        return null;
    }

    /**
     * Returns true for a null player or one without a stream. A player on the period's stream may
     * keep playing once it has read that stream to the end. It may also keep playing when the
     * period continues into a prepared next period, if it is an OffsetTrackPlayer or
     * PassthroughTrack or its reading position has reached the next start (5000000 against 4000000
     * passes). Otherwise the next period's slot must hold its stream.
     */
    public final boolean canKeepPlaying(PeriodHolder period, TrackPlayer player) {
        if (player != null) {
            es2[] streams = period.streams;
            int slot = index;
            es2 current = streams[slot];
            if (player.getStream() != null) {
                if (player.getStream() == current) {
                    if (current == null || player.hasReadStreamToEnd()) {
                        return true;
                    }
                    PeriodHolder nextPeriod = period.next;
                    if (period.info.continuesStream && nextPeriod != null && nextPeriod.prepared) {
                        if (player instanceof OffsetTrackPlayer || (player instanceof PassthroughTrack)) return true;
                        if (player.getReadingPositionUs() >= nextPeriod.startPositionUs()) return true;
                    }
                }
                PeriodHolder nextPeriod = period.next;
                if (nextPeriod == null || nextPeriod.streams[slot] != player.getStream()) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isSwitching() {
        return state == 2 || state == 4 || state == 3;
    }

    /**
     * States 0, 2 and 4 report the primary; other states read the secondary, which must be
     * non-null or getClass throws NullPointerException.
     */
    public final boolean hasActivePlayer() {
        if (state == 0 || state == 2 || state == 4) {
            return isActive(primary);
        }
        TrackPlayer second = secondary;
        second.getClass();
        return second.getState() != 0;
    }

    public final void resetPlayer(boolean isPrimary) {
        if (isPrimary) {
            if (resetPrimary) {
                primary.reset();
                resetPrimary = false;
            }
        } else if (resetSecondary) {
            TrackPlayer second = secondary;
            second.getClass();
            second.reset();
            resetSecondary = false;
        }
    }

    /**
     * Returns 3 after replacing the stream, 0 while a final stream is still playing, and 1
     * otherwise. Null and state-0 players, the primary in states 2 and 4, and the secondary in
     * state 3 are left alone.
     */
    public final int updateStream(TrackPlayer player, PeriodHolder period, RendererAssignment assignment, ClockState clockState) {
        if (player == null || player.getState() == 0) {
            return 1;
        }
        TrackPlayer first = primary;
        if (player == first && (state == 2 || state == 4)) {
            return 1;
        }
        if (player == secondary && state == 3) {
            return 1;
        }
        es2 stream = player.getStream();
        es2[] streams = period.streams;
        int slot = index;
        es2 current = streams[slot];
        int changed = stream != current ? 1 : 0;
        boolean assigned = assignment.isEnabled(slot);
        if (!assigned || changed != 0) {
            // A stream that is not yet final is replaced at once. The formats come from the slot's
            // selection (none when it is null), and the period's stream at the slot must be
            // non-null.
            if (!player.isCurrentStreamFinal()) {
                mw0[] formats;
                hl group = ((hl[]) assignment.selections)[slot];
                if (group != null) {
                    formats = new mw0[group.c.length];
                } else {
                    formats = new mw0[0];
                }
                for (int k = 0; k < formats.length; k++) {
                    formats[k] = group.d[k];
                }
                es2 nextStream = period.streams[slot];
                nextStream.getClass();
                player.replaceStream(formats, nextStream, period.startPositionUs(), period.rendererOffsetUs, period.info.id);
                return 3;
            }
            if (!player.isEnded()) {
                return 0;
            }
            // Once the player has ended it is released, and it is reset only if the slot is
            // unassigned or the pair is switching.
            release(player, clockState);
            if (!assigned || isSwitching()) {
                boolean isPrimary = player == first;
                resetPlayer(isPrimary);
                return 1;
            }
        }
        return 1;
    }

    public final void updateActiveState() {
        if (!isActive(primary)) {
            resetPlayer(true);
        }
        TrackPlayer second = secondary;
        if (second != null) {
            if (second.getState() != 0) return;
            resetPlayer(false);
        }
    }

    public final void startPlayback() {
        TrackPlayer first = primary;
        // At most one player starts: the primary if it is in state 1 and the pair is not in state
        // 4, otherwise the secondary if it is in state 1 and the pair is not in state 3.
        if (first.getState() == 1 && state != 4) {
            first.start();
            return;
        }
        TrackPlayer second = secondary;
        if (second != null && second.getState() == 1 && state != 3) {
            second.start();
        }
    }
}
