/*
 * Wraps one long that holds two floats: x in the high 32 bits and y in the low 32. Static helpers
 * work directly on the raw long. minus, plus and times work on each component and then repack the
 * result, and getDistance returns the length, so (3, 4) gives 5. equals and equalsPacked compare
 * raw bits, so 0.0 and -0.0 differ, while identical NaN bits match.
 */
package unnamed;

public final class TimeStamp {
  public final long packedValue;

  public TimeStamp(long packedValue) {
    this.packedValue = packedValue;
  }

  /**
   * Mask bit 1 keeps the stored x, and otherwise x becomes 0. Mask bit 2 keeps the stored y, and
   * otherwise y comes from the argument. For example, mask 1 with y 7 turns (3, 4) into (3, 7).
   */
  public static long copyDefault(long packedValue, float y, int mask) {
    float x = (mask & 1) != 0 ? Float.intBitsToFloat((int) (packedValue >> 32)) : 0.0F;
    float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (packedValue & 0xffffffffL)) : y;
    return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
  }

  public static final boolean equalsPacked(long arg2, long arg4) {
    return arg2 == arg4;
  }

  public static final float getDistance(long packedValue) {
    float x = Float.intBitsToFloat((int) (packedValue >> 32));
    float y = Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
    return (float) Math.sqrt(y * y + x * x);
  }

  public static final long minus(long v4, long v6) {
    float x = Float.intBitsToFloat((int) (v4 >> 32)) - Float.intBitsToFloat((int) (v6 >> 32));
    float y = Float.intBitsToFloat((int) (v4 & 0xffffffffL))
        - Float.intBitsToFloat((int) (v6 & 0xffffffffL));
    return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
  }

  public static final long plus(long v4, long v6) {
    float x4 = Float.intBitsToFloat((int) (v4 >> 32));
    float x = Float.intBitsToFloat((int) (v6 >> 32)) + x4;
    float y4 = Float.intBitsToFloat((int) (v4 & 0xffffffffL));
    float y = Float.intBitsToFloat((int) (v6 & 0xffffffffL)) + y4;
    long xBits = Float.floatToRawIntBits(x);
    return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
  }

  public static final long times(float f, long v3) {
    float x = Float.intBitsToFloat((int) (v3 >> 32)) * f;
    float y = Float.intBitsToFloat((int) (v3 & 0xffffffffL)) * f;
    long xBits = Float.floatToRawIntBits(x);
    return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
  }

  public static String format(long packedValue) {
    // Both components holding NaN mark an unspecified offset
    if ((0x7fffffff7fffffffL & packedValue) != 9205357640488583168L) {
      return CommonHelpers.concat("Offset(",
          KeyMapRegistry.formatFloat(Float.intBitsToFloat((int) (packedValue >> 32))), ", ",
          KeyMapRegistry.formatFloat(Float.intBitsToFloat((int) (packedValue & 0xffffffffL))), ")");
    }
    return "Offset.Unspecified";
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof TimeStamp) {
      long value = ((TimeStamp) other).packedValue;
      if (this.packedValue == value) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.packedValue);
  }

  @Override
  public final String toString() {
    return format(this.packedValue);
  }
}
