package unnamed;

import java.text.CollationKey;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function picked by kind; kind 0 compares two catalogue items by the collation keys
 * of the map it holds (SearchResultsSorter's alphabetical order). The library kinds are in
 * PairOperationLibrary, out of the build.
 */
public final class PairOperation implements Function2<Object, Object, Object> {
  public final Object context;
  public final int kind;

  public PairOperation(int kind, Object context) {
    super();

    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object invoke(Object left, Object right) {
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
          return ((CollationKey) map.get(obj)).compareTo((CollationKey) map.get(obj2));
        }

      default:
        throw new IllegalStateException("PairOperation kind " + kind + " is in PairOperationLibrary");
    }
  }
}
