package unnamed;

/**
 * Cases 1 and 2 of PairOperation, moved out of it as they stood there: Compose's FlowRow alignment
 * (1) and a text layout copy (2). They are copies of library internals that no job reaches; the real
 * library is used. This file stays out of the build.
 */
final class PairOperationLibrary {
  public final Object context;
  public final int kind;

  PairOperationLibrary(int kind, Object context) {
    this.kind = kind;
    this.context = context;
  }

  public final Object apply(Object left, Object right) {
    switch (kind) {
      case 1:
        {
          Aligner FlowRow = (Aligner) context;
          PackedSize integerPair = (PackedSize) left;

          LayoutDir layoutDir = (LayoutDir) right;
          long gridCell = integerPair.packed;
          int spanStart = (int) (gridCell >> 32);

          // Aligns within a space of width 0 and keeps only x; y is left at zero.
          long span = (long) FlowRow.align(0, spanStart, layoutDir) << 32;
          return new IntPoint(span);
        }

      default:
        {
          StreamItem result2 = (StreamItem) context;

          // Left and right must be boxed integers; a null in either one throws when unboxed.
          int item2 = (Integer) left;
          int newYPosition = (Integer) right;
          LinesTextStripper overlapOffset = new LinesTextStripper(result2.section(), result2.key, result2.value, item2, newYPosition, result2.flags, result2.tag);

          return overlapOffset;
        }
    }
  }
}
