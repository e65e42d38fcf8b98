package unnamed;

import java.text.CollationKey;
import java.util.LinkedHashMap;

public final class PairOperation implements PairFunction {
  public final Object context;
  public final int kind;

  public PairOperation(int kind, Object context) {
    super();

    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object apply(Object left, Object right) {
    // Kind selects the operation and what context holds: a map of keys, an aligner, or a template
    // item.
    switch (kind) {
      case 0:
        {
          LinkedHashMap map = (LinkedHashMap) context;
          StreamItem obj = (StreamItem) left;
          StreamItem obj2 = (StreamItem) right;

          // Orders two items by their collation keys. An item missing from the map makes the cast
          // value null.
          return ((CollationKey) MapUtils.getValue(map, obj)).compareTo((CollationKey) MapUtils.getValue(map, obj2));
        }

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
