/*
 * Holds slow-motion segments and rejects overlaps through Assertions.checkArgument in the
 * constructor. Only neighbours are compared: each start must not be earlier than the previous
 * segment's end. So [0,100] followed by [100,200] passes, while [0,100] followed by [50,150]
 * fails. Segments must be listed in start order, and empty or one-item lists always pass.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionData implements Coordinate {
  public final ArrayList segments;

  public SlowMotionData(ArrayList segments) {
    this.segments = segments;
    boolean checkArgument = false;
    if (!segments.isEmpty()) {
      long prevEnd = ((SlowMotionSegment) segments.get(0)).endTime;
      boolean z2 = false;
      for (int i = 1; i < segments.size(); i += 1) {
        if (((SlowMotionSegment) segments.get(i)).startTime < prevEnd) {
          z2 = true;
          break;
        }
        prevEnd = ((SlowMotionSegment) segments.get(i)).endTime;
      }
      checkArgument = z2;
    }
    Assertions.checkArgument(!checkArgument);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Requires exactly this class, then compares the segment lists element by element.
    if (other == null || SlowMotionData.class != other.getClass()) {
      return false;
    }
    SlowMotionData slowMotionData = (SlowMotionData) other;
    return this.segments.equals(slowMotionData.segments);
  }

  @Override
  public final int hashCode() {
    return this.segments.hashCode();
  }

  @Override
  public final String toString() {
    return "SlowMotion: segments=" + this.segments;
  }
}
