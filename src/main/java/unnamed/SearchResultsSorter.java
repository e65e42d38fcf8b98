/*
 * Suspending transform that turns a loader, a (mode, order) pair, a query, a set of selected keys
 * and a matcher into a list of items. Items are resolved for the repository's content type and
 * narrowed either by the trimmed query or by the mode. The result is then sorted by the order
 * unless the content is live, or the mode is recent with recent order and no query. invoke copies
 * the arguments into a new instance and runs invokeSuspend directly, which never suspends. A null
 * loader yields an empty list.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Suspending step that filters the loaded items by query or mode and then sorts them (the transform
 * ViewModelHolder combines the catalogue, its mode and order, the query, the favourites and the
 * locks with).
 */
public final class SearchResultsSorter extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public FormatResolver loader;
    public Pair requestPair;
    public String query;
    public Set selectedTypes;
    /**
     * Passed both to filterItems and to the named-mode check.
     */
    public Matcher matcher;
    public final ViewModelHolder repository;

    public SearchResultsSorter(final ViewModelHolder repository, final Continuation continuation) {
        super(6, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object loader, Object requestPair, Object query, Object selectedTypes, Object matcher, Object continuation) {
        // A fresh instance per call keeps the arguments of concurrent calls apart.
        SearchResultsSorter call = new SearchResultsSorter(this.repository, (Continuation) continuation);
        call.loader = (FormatResolver) loader;
        call.requestPair = (Pair) requestPair;
        call.query = (String) query;
        call.selectedTypes = (Set) selectedTypes;
        call.matcher = (Matcher) matcher;
        return call.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final FormatResolver loader = this.loader;
        final Pair requestPair = this.requestPair;
        final String query = this.query;
        final Set selectedTypes = this.selectedTypes;
        final Matcher matcher = this.matcher;
        // A failed incoming result is rethrown before any work.
        ResultKt.throwOnFailure(o);
        final QueryMode mode = (QueryMode)requestPair.getFirst();
        final ValueItem sortOrder = (ValueItem)requestPair.getSecond();
        final ViewModelHolder repository = this.repository;
        final ContentType contenttype = repository.contentType;
        // Stays empty when the loader is null or a named group cannot be used.
        Collection list = CollectionsKt.emptyList();
        if (loader != null) {
            final SourceResult resolve = loader.resolve(contenttype);
            final List items = resolve.items;
            final String s = StringsKt.trim((CharSequence) query).toString();
            // Any non-blank query overrides the mode: only items whose name starts with it,
            // ignoring case, are kept. For example, "  the" is trimmed to "the" and keeps "The
            // Office".
            if (s.length() > 0) {
                final Iterable filterItems = repository.filterItems(items, matcher);
                final ArrayList list2 = new ArrayList<>();
                list = list2;
                for (final Object next : filterItems) {
                    if (StringsKt.startsWith(((StreamItem)next).name, s, true)) {
                        list2.add(next);
                    }
                }
            } else if (Intrinsics.areEqual(mode, ModeAll.INSTANCE)) {
                // All mode keeps every item that filterItems returns.
                list = repository.filterItems(items, matcher);
            } else if (Intrinsics.areEqual(mode, ModeSelected.INSTANCE)) {
                final Iterable filterItems2 = repository.filterItems(items, matcher);
                final ArrayList list3 = new ArrayList<>();
                list = list3;
                for (final Object next2 : filterItems2) {
                    // Selected mode keeps the favourites: items whose key is in the selected set.
                    if (selectedTypes.contains(PlaylistUtils.cacheKey((StreamItem)next2))) {
                        list3.add(next2);
                    }
                }
            } else if (Intrinsics.areEqual(mode, ModeRecent.INSTANCE)) {
                final List filterItems3 = repository.filterItems(items, matcher);
                final Iterator iterator3 = filterItems3.iterator();
                while (true) {
                    // Recent mode sorts by the time added when some item has one; otherwise the load
                    // order is reversed, the last loaded first; both keep at most 100 items.
                    if (iterator3.hasNext()) {
                        if (((StreamItem)iterator3.next()).added != null) {
                            // The scan stops at the first item with an added time; if none has
                            // one, the loop falls to the reversal below.
                            list = CollectionsKt.take(CollectionsKt.sortedWith(filterItems3, new SortComparator(15)), 100);
                            break;
                        }
                        continue;
                    } else {
                        list = CollectionsKt.take(CollectionsKt.asReversed(filterItems3), 100);
                        break;
                    }
                }
            } else {
                // A mode that is none of the four known kinds throws.
                if (!(mode instanceof ModeNamed)) {
                    throw new NoWhenBranchMatchedException();
                }
                final String name = ((ModeNamed)mode).name;
                // The named group's items are used only when the matcher does not match the type
                // and name and the group exists. These items are taken directly, without
                // filterItems.
                if (!matcher.matches(contenttype, name)) {
                    final Group group = (Group)resolve.groups.get(name);
                    final List groupItems;
                    if (group != null) {
                        groupItems = group.items;
                    } else {
                        groupItems = null;
                    }
                    if (groupItems != null) {
                        list = groupItems;
                    }
                }
            }
            // Sorting is skipped for live content, and for recent mode with RECENT order and an
            // empty query, which keeps recent mode's own order. A query given in recent mode is
            // still sorted.
            if (contenttype != ContentType.LIVE && (!Intrinsics.areEqual(mode, ModeRecent.INSTANCE) || sortOrder != ValueItem.RECENT || s.length() != 0)) {
                switch (sortOrder.ordinal()) {
                    case 0: {
                        // Order 0 sorts by the time added when any item has one, the newest first.
                        if (!list.isEmpty()) {
                            final Iterator iterator4 = list.iterator();
                            while (iterator4.hasNext()) {
                                if (((StreamItem)iterator4.next()).added != null) {
                                    return CollectionsKt.sortedWith(list, Collections.reverseOrder(new SortComparator(16)));
                                }
                            }
                        }
                        return CollectionsKt.sortedWith(list, new SortComparator(17));
                    }
                    case 1: {
                        // The French collator at strength 0 compares base letters only, so
                        // "Éclair" and "eclair" sort as equal.
                        final Collator instance = Collator.getInstance(Locale.FRENCH);
                        instance.setStrength(0);
                        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                        // One collation key per item is computed from its cleaned title and stored
                        // ahead of sorting. The map capacity is never below 16.
                        final Map collationKeys = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                        for (final Object next : list) {
                            collationKeys.put(next, instance.getCollationKey(TextCleaner.cleanTitle(((StreamItem)next).name)));
                        }
                        final PairOperation byKey = new PairOperation(0, collationKeys);
                        // The comparator asks PairOperation to compare the two items through the
                        // stored keys.
                        return CollectionsKt.sortedWith(list, (a, b) -> (Integer) byKey.invoke(a, b));
                    }
                    case 2: {
                        return CollectionsKt.sortedWith(list, new SortComparator(18));
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        // Reached unsorted when the loader is null or the sort is skipped.
        return list;
    }
}
