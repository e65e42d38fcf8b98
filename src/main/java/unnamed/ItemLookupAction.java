/*
 * Change operation that takes its one object argument as a key into the host's expiryFlow map.
 * When an entry is found, the host's current previousRemembered value is appended to limitFlow.
 * The entry's slot data then becomes the new previousRemembered.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemLookupAction extends ChangeOperation
{
    public static final ItemLookupAction INSTANCE;

    static {
        // Built with no int arguments and one object argument, matching the single getObject(0) in
        // apply.
        INSTANCE = new ItemLookupAction(0, 1, 1);
    }

    @Override
    public final void apply(final Reader2 reader2, final NodeApplier applier, final SlotEditor editor, final CompositionHost compositionHost, final OperationContext context) {
        final ScopeHolder4 key = (ScopeHolder4)reader2.getObject(0);
        final ScopeMap expiryFlow = (ScopeMap)compositionHost.expiryFlow;
        ScopeEntry entry;
        // If no map exists yet, the lookup counts as a miss and the host is left unchanged.
        if (expiryFlow != null) {
            entry = (ScopeEntry)expiryFlow.get(key);
        }
        else {
            entry = null;
        }
        if (entry != null) {
            ArrayList limitFlow;
            // The list is created only the first time an entry is found, so limitFlow can stay
            // null.
            if ((limitFlow = (ArrayList)compositionHost.limitFlow) == null) {
                limitFlow = new ArrayList();
                compositionHost.limitFlow = limitFlow;
            }
            // The old value is saved before it is overwritten, so earlier values stay in limitFlow
            // in the order they were replaced.
            limitFlow.add((SlotData)compositionHost.previousRemembered);
            compositionHost.previousRemembered = entry.slotData;
        }
    }

    public ItemLookupAction(final int ints, final int objects, final int flags) {
        super(ints, objects, flags);
    }
}
