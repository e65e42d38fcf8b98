/*
 * Runs as a three-argument suspend lambda. Each invoke builds a fresh instance holding the map and
 * the rule, then runs invokeSuspend directly, which filters and returns the list without ever
 * suspending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * For each call, keeps the valid entries whose kind (series or movie) matches isSeries. It then
 * drops entries the rule blocks and returns the first ten after sorting, the newest first (the
 * continue-watching rows of the view model combine the progress and the rule with it).
 */
public final class EpisodeFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final boolean        isSeries;
    public Map                  items;
    public FilterRule           predicate;

    public EpisodeFilter(boolean isSeries, Continuation completion) {        
        super(3, completion);
        
        this.isSeries = isSeries;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        
        // A new instance per call keeps each call's inputs apart. The receiver only supplies
        // isSeries.
        var l = new EpisodeFilter(this.isSeries, (Continuation)p3);
            l.items     = (Map       )p1;
            l.predicate = (FilterRule)p2;

        return l.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        
        Map        map       = this.items;
        FilterRule predicate = this.predicate;
        
        // Rethrows if the resume value carries a failure, before any filtering starts.
        ResultKt.throwOnFailure(result);
        
        List notBlocked = new ArrayList();

        for (Object obj: map.values()) {
            
            var entry = (PlaybackRequest)obj;
            
            // An entry counts as a series entry exactly when it has an episode. For example, an
            // entry with a null episode is dropped when isSeries is true.
            if (entry.isValid() && ((entry.episode != null) == this.isSeries)) {
                notBlocked.add(obj);
            }
        }
        List source = new ArrayList();

        for (var obj: notBlocked) {
            
            var h = (PlaybackRequest)obj;
            
            // When the rule is disabled, every remaining entry passes.
            if (predicate.enabled) {
                
                var type = this.isSeries ? ContentType.SERIES : ContentType.MOVIE;
                var d    = h.episode;
                var name = d == null ? null : d.name;
            
                // The rule checks the episode name when there is one and falls back to the entry's
                // title otherwise.
                if (predicate.isBlocked(type, name == null ? h.title : name)) {
                    continue;
                }
            }
            source.add(obj);
        }

        // Sorts by the at field in descending order, then keeps at most ten entries. Fewer matches
        // give a shorter list, and an empty map gives an empty list.
        return CollectionsKt.take(CollectionsKt.sortedWith(source, Comparator.comparingLong((PlaybackRequest entry) -> entry.at).reversed()), 10);
    }
}
