/*
 * An immutable snapshot of a playback position: the media item and period indices, the position,
 * the content position, and an ad group and an ad index. Equality and hashing cover all nine
 * fields, and toString adds the ad details only when adGroupIndex is not -1.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackPosition2 {
    public final Object adMediaPeriodId;
    public final int mediaItemIndex;
    public final MediaEntry timelineHolder;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;


    static {
        Errors.l(0, 1, 2, 3, 4);
        LogTags.F(5);
        LogTags.F(6);
    }

    public PlaybackPosition2(Object adMediaPeriodId, int mediaItemIndex, MediaEntry timelineHolder, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        // Both conditions, mediaItemIndex >= 0 and periodIndex >= 0, are handed to Checks.f before
        // any field is set.
        Checks.f(mediaItemIndex >= 0);
        Checks.f(periodIndex >= 0);
        this.adMediaPeriodId = adMediaPeriodId;
        this.mediaItemIndex = mediaItemIndex;
        this.timelineHolder = timelineHolder;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison, rather than instanceof, means only exact PlaybackPosition2
        // instances can be equal. A null argument returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlaybackPosition2 playbackPosition2 = (PlaybackPosition2) o;
        // The cheap primitive comparisons run first. The three object fields come last, through
        // Objects.equals, which treats two nulls as equal.
        return this.mediaItemIndex == playbackPosition2.mediaItemIndex && this.periodIndex == playbackPosition2.periodIndex && this.positionMs == playbackPosition2.positionMs && this.contentPositionMs == playbackPosition2.contentPositionMs && this.adGroupIndex == playbackPosition2.adGroupIndex && this.adIndexInAdGroup == playbackPosition2.adIndexInAdGroup && Objects.equals(this.timelineHolder, playbackPosition2.timelineHolder) && Objects.equals(this.adMediaPeriodId, playbackPosition2.adMediaPeriodId) && Objects.equals(this.periodUid, playbackPosition2.periodUid);
    }

    public final int hashCode() {
        // Hashes the same nine fields that equals compares, boxing the primitives, so equal
        // positions give equal hashes.
        return Objects.hash(this.adMediaPeriodId, Integer.valueOf(this.mediaItemIndex), this.timelineHolder, this.periodUid, Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndexInAdGroup));
    }

    public final String toString() {
        String str = "mediaItem=" + this.mediaItemIndex + ", period=" + this.periodIndex + ", pos=" + this.positionMs;
        // An adGroupIndex of -1 gives only the short form, for example mediaItem=2, period=0,
        // pos=1500. Any other value appends contentPos, adGroup and ad.
        if (this.adGroupIndex == -1) {
            return str;
        }
        return new StringBuilder(str).append(", contentPos=").append(this.contentPositionMs).append(", adGroup=").append(this.adGroupIndex).append(", ad=").append(this.adIndexInAdGroup).toString();
    }
}
