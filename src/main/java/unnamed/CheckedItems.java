/*
 * Value wrapper around a SparseBooleanArray; its equality and hash code are delegated to the
 * wrapped array.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class CheckedItems {
   public final SparseBooleanArray checkedItems;

   public CheckedItems(SparseBooleanArray array) {
      this.checkedItems = array;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj instanceof CheckedItems) {
            CheckedItems that = (CheckedItems)obj;
            // Two wrappers are equal exactly when their arrays are equal by the array's own
            // equals.
            if (this.checkedItems.equals(that.checkedItems)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.checkedItems.hashCode();
   }
}
