/*
 * Caches the last position, origin, values and packed size so update can report whether any of
 * them changed. emitIfNewer lets a curve node emit only for a timestamp later than the one it last
 * emitted.
 */
package unnamed;

public final class RenderParams {
   public CurveNode activeNode;
   public long packedSize;
   public float[] values;
   public final IntMap nodeMap;
   public long frameId;
   public long position;
   public long origin;

   public RenderParams() {
      IntMap sharedPool = PoolHolder.a;
      this.nodeMap = new IntMap();
      this.frameId = -1L;
      this.position = 0L;
      this.origin = 0L;
   }

   public final void emitIfNewer(CurveNode node, long from, long to, float[] matrix, long time) {
      long lastTime = node.lastTime;
      // Emission happens when time is strictly later than lastTime, or when lastTime still holds
      // the Long.MIN_VALUE sentinel. With lastTime 10, a time of 10 is skipped and a time of 11
      // emits.
      if ((time - lastTime <= 0L && lastTime != Long.MIN_VALUE ? 0 : 1) != 0) {
         node.lastTime = time;
         node.emit(node.minKey, node.drawOffset, from, to, matrix);
      }
   }

   public final boolean update(long origin, long position, float[] values, int width, int height) {
      boolean changed;
      if (!OffsetMath.a(position, this.position)) {
         this.position = position;
         changed = true;
      } else {
         changed = false;
      }

      if (!OffsetMath.a(origin, this.origin)) {
         this.origin = origin;
         changed = true;
      }

      // Any non-null array counts as a change, even when it is the same array as before.
      if (values != null) {
         this.values = values;
         changed = true;
      }

      // width in the high 32 bits, height in the low 32 bits
      long size = (long) width << 32 | height & 4294967295L;
      // Size is compared last, and every earlier field has already been stored by then. Width 3
      // and height 2 pack to 0x0000000300000002.
      if (size != this.packedSize) {
         this.packedSize = size;
         return true;
      } else {
         return changed;
      }
   }
}
