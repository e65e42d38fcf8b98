/*
 * Negates a list of conditions. matches returns false as soon as any condition matches the node,
 * and true otherwise, including for an empty list. toString wraps the list's own text in not( and
 * ).
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotCondition implements NodeCondition {
   public List conditions;

   @Override
   public final boolean matches(NamedNode node) {
      Iterator iterator = this.conditions.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(!ConditionMatcher.matches((Condition)iterator.next(), node));

      return false;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("not(");
      builder.append(this.conditions);
      builder.append(")");
      return builder.toString();
   }
}
