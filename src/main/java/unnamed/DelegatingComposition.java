/*
 * Stands in for this$0 as a composition node: most calls pass straight to this$0.root, and the
 * slot store comes from this$0. It keeps its own key, $restartable and $skippable flags. It also
 * tracks Composers recorded through recordScope in pendingScopes, and Sets registered through
 * addObserver in observedSets. clearObservers and removeScope remove a composer's identity from
 * every observed set. incrementCount and releaseRef change the count shared on this$0.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DelegatingComposition extends MediaSourceBase {
    public final boolean $restartable;
    public final boolean $skippable;
    public final long key;
    /**
     * Stays null until the first addObserver call, so every reader checks for null first.
     */
    public HashSet observedSets;
    public final Composer this$0;
    /**
     * Created holding CompositionContext.EMPTY under EqualityPolicy.DEFAULT; getContext reads its
     * current value.
     */
    public final MutableValue newScopeLock;
    /**
     * Composers added by recordScope; emptied by clearObservers, or one at a time by removeScope.
     */
    public final IdentitySet pendingScopes;

    public DelegatingComposition(Composer composer, long j, boolean z, boolean z2, TrackLabelHolder trackLabelHolder) {
        this.this$0 = composer;
        this.key = j;
        this.$skippable = z;
        this.$restartable = z2;
        IdentitySet emptySet = IdentitySets.EMPTY;
        this.pendingScopes = new IdentitySet();
        CompositionContext emptyContext = CompositionContext.EMPTY;
        EqualityPolicy policy = EqualityPolicy.DEFAULT;
        this.newScopeLock = new MutableValue(emptyContext, policy);
    }

    @Override
    public final boolean hasPendingWork() {
        return this.this$0.root.hasPendingWork();
    }

    @Override
    public final EffectCoroutineContext getRoot() {
        return this.this$0.root.getRoot();
    }

    @Override
    public final SlotStore getSlotStore() {
        return this.this$0.slotStore;
    }

    @Override
    public final CompositionContext getContext() {
        return (CompositionContext) this.newScopeLock.getValue();
    }

    @Override
    public final boolean isRestartable() {
        return this.$restartable;
    }

    @Override
    public final boolean isSkippable() {
        return this.$skippable;
    }

    @Override
    public final long getKey() {
        return this.key;
    }

    @Override
    public final void incrementCount() {
        // Changes the count on this$0, so every instance built over the same this$0 shares it;
        // releaseRef undoes one increment.
        this.this$0.activeCount++;
    }

    @Override
    public final void recordScope(Composer composer) {
        this.pendingScopes.add(composer);
    }

    @Override
    public final void releaseRef() {
        this.this$0.activeCount--;
    }

    @Override
    public final void addObserver(Set set) {
        // Created on first use; adding the same Set twice keeps a single entry, since HashSet
        // ignores duplicates.
        HashSet set2 = this.observedSets;
        if (set2 == null) {
            set2 = new HashSet<>();
            this.observedSets = set2;
        }
        set2.add(set);
    }

    @Override
    public final Observation subscribe(Owner owner) {
        return this.this$0.root.subscribe(owner);
    }

    @Override
    public final void removeEffect(EffectContext effectContext) {
        this.this$0.root.removeEffect(effectContext);
    }

    /**
     * For each recorded composer, removes its identity from every observed set, then forgets all
     * recorded composers; does nothing when none are recorded.
     */
    public final void clearObservers() {
        IdentitySet identitySet = this.pendingScopes;
        if (identitySet.isNotEmpty()) {
            HashSet set = this.observedSets;
            if (set != null) {
                Object[] objArr = identitySet.values;
                long[] jArr = identitySet.metadata;
                // Index of the last metadata word to scan; with a metadata array of 5 longs this
                // is 3, and a negative value means there is nothing to walk.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i = 0;
                    // Walk the metadata words; a byte below 128 marks an occupied slot.
                    while (true) {
                        long j = jArr[i];
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Gives 8 slots per word, but 7 on the last word; for example, with
                            // length 3, i = 0..2 gives 8 and i = 3 gives 7.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                if ((255L & j) < 128L) {
                                    Composer composer = (Composer) objArr[(i << 3) + i3];
                                    for (Set observed : (HashSet<Set>) set) {
                                        // Each removal visits every observed set, so the work
                                        // grows with recorded composers times observed sets.
                                        observed.remove(composer.getIdentity());
                                    }
                                }
                                j >>= 8;
                            }
                            // Only the last word yields fewer than 8 slots, so this ends the walk
                            // there.
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Runs even when no observed sets exist, so recorded composers are dropped either way.
            identitySet.clear();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.this$0.root.isDisposed();
    }

    @Override
    public final CancelHandle observe(ResultDispatcher resultDispatcher) {
        return this.this$0.root.observe(resultDispatcher);
    }

    @Override
    public final IdentitySet composeWith(EffectContext effectContext, ScopeMarker scopeMarker, Function2 function2) {
        return this.this$0.root.composeWith(effectContext, scopeMarker, function2);
    }

    @Override
    public final IdentitySet composeInto(EffectContext effectContext, ScopeMarker scopeMarker, IdentitySet identitySet) {
        return this.this$0.root.composeInto(effectContext, scopeMarker, identitySet);
    }

    @Override
    public final void applyRecord(RecordHolder recordHolder) {
        this.this$0.root.applyRecord(recordHolder);
    }

    @Override
    public final void dispatchEffect(EffectContext effectContext, Function2 function2) {
        this.this$0.root.dispatchEffect(effectContext, function2);
    }

    @Override
    public final void prepareFor(EffectContext effectContext) {
        Composer composer = this.this$0;
        MediaSourceBase root = composer.root;
        // The root is prepared with this$0's slot store before the given context, in that order.
        root.prepareFor(composer.slotStore);
        root.prepareFor(effectContext);
    }

    @Override
    public final void removeScope(Composer composer) {
        HashSet set = this.observedSets;
        if (set != null) {
            for (Set observed : (HashSet<Set>) set) {
                // Throws NullPointerException on a null composer, but only while observed sets
                // exist.
                composer.getClass();
                observed.remove(composer.getIdentity());
            }
        }
        // A null composer gets here only when observedSets is null; pendingScopes is then left as
        // it is.
        if (composer != null) {
            this.pendingScopes.remove(composer);
        }
    }

    @Override
    public final void dispose(EffectContext effectContext) {
        this.this$0.root.dispose(effectContext);
    }
}
