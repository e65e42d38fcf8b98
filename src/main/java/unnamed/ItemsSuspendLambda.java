/*
 * Implements two suspend lambdas of arity two in one class, selected by kind. invoke builds a
 * fresh instance through create, stores the first argument there, and runs invokeSuspend on it
 * with the unit value. With kind 0 the argument is a List, which is merged with the captured items
 * through ObjectsUtil.merge. Any other kind treats the argument as a PlaylistAccount and returns
 * true when the captured items are empty or the account is non-null.
 */
package unnamed;

import java.util.List;

public final class ItemsSuspendLambda extends SuspendLambdaBase implements BinaryFunction {
    public Object argument;
    public final int kind;
    public final List items;

    public ItemsSuspendLambda(List list, SuspendContinuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                // A fresh instance is used so that argument is never shared between calls.
                ItemsSuspendLambda listLambda = (ItemsSuspendLambda) create((SuspendContinuation) p2, (List) p1);
                return listLambda.invokeSuspend(unit);
            default:
                ItemsSuspendLambda accountLambda = (ItemsSuspendLambda) create((SuspendContinuation) p2, (PlaylistAccount) p1);
                return accountLambda.invokeSuspend(unit);
        }
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation, Object obj) {
        switch (this.kind) {
            case 0: {
                ItemsSuspendLambda downloadAllLambda = new ItemsSuspendLambda(this.items, continuation, 0);
                downloadAllLambda.argument = obj;
                return downloadAllLambda;
            }
            default: {
                ItemsSuspendLambda downloadAllLambda2 = new ItemsSuspendLambda(this.items, continuation, 1);
                downloadAllLambda2.argument = obj;
                return downloadAllLambda2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List items = this.items;
        Object obj2 = this.argument;
        switch (this.kind) {
            case 0:
                List list = (List) obj2;
                // A failed result is rethrown before any work is done.
                ResultChecks.throwOnFailure(obj);
                return ObjectsUtil.merge(list, items);
            default:
                PlaylistAccount playlistAccount = (PlaylistAccount) obj2;
                ResultChecks.throwOnFailure(obj);
                // For example, an empty items list with a null account gives true, while a
                // non-empty list with a null account gives false.
                return Boolean.valueOf(items.isEmpty() || playlistAccount != null);
        }
    }
}
