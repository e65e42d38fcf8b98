/*
 * SharingStarted strategy whose command collects a SubscriptionLambda in the given scope, wraps
 * the result in a BufferedFlow with a Predicate, and passes it through ModifierUtils.stairs.
 */
package unnamed;

import java.util.List;

public final class WhileSubscribedSharingStarted implements SharingStarted {
    @Override
    public final SharedFlow command(SharingScope sharingScope) {
        return ModifierUtils.stairs(new BufferedFlow(24, FlowOps.collectWith(sharingScope, new SubscriptionLambda(this, null)), new Predicate(2, null, 3)));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WhileSubscribedSharingStarted;
    }

    @Override
    public final int hashCode() {
        // Built only from constants, so every instance hashes alike, matching equals, which treats
        // all instances as equal.
        return Long.hashCode(Long.MAX_VALUE) + (Long.hashCode(0L) * 31);
    }

    @Override
    public final String toString() {
        // The text form lists one SharingCommand inside the parentheses.
        List listOf = CommonWords.listOf(new SharingCommand(2));
        StringBuilder sb = new StringBuilder("SharingStarted.WhileSubscribed");
        sb.append('(');
        sb.append(CharsKt.joinToString(listOf, null, null, null, null, 63));
        sb.append(')');
        return sb.toString();
    }
}
