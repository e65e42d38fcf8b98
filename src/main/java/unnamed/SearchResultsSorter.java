package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Suspending step that filters the loaded items by query or mode and then sorts them.
 */
public final class SearchResultsSorter extends ContinuationImpl implements SuspendFunction2 {
    public SourceState loader;
    public QueryParam requestPair;
    public String query;
    public Set selectedTypes;
    public Matcher matcher;
    public final ViewModelHolder repository;

    public SearchResultsSorter(final ViewModelHolder repository, final Continuation continuation) {
        super(6, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final SourceState loader = this.loader;
        final QueryParam requestPair = this.requestPair;
        final String query = this.query;
        final Set selectedTypes = this.selectedTypes;
        final Matcher matcher = this.matcher;
        ResultKt.throwOnFailure(o);
        final QueryMode mode = (QueryMode)requestPair.mode;
        final ValueItem sortOrder = (ValueItem)requestPair.sortOrder;
        final ViewModelHolder repository = this.repository;
        final ContentType contenttype = repository.contentType;
        Collection list = EmptyList.INSTANCE;
        // With no loader the result is an empty list.
        if (loader != null) {
            final SourceResult resolve = loader.resolve(contenttype);
            final List items = resolve.items;
            final String s = TextKt.trim(query).toString();
            // A non-blank query overrides the mode: items whose title starts with it, ignoring
            // case.
            if (s.length() > 0) {
                final Iterable filterItems = repository.filterItems(items, matcher);
                final ArrayList list2 = new ArrayList<>();
                list = list2;
                for (final Object next : filterItems) {
                    if (TextKt.startsWith(((StreamItem)next).title, s, true)) {
                        list2.add(next);
                    }
                }
            } else if (ObjectsUtil.areEqual(mode, ModeAll.INSTANCE)) {
                list = repository.filterItems(items, matcher);
            } else if (ObjectsUtil.areEqual(mode, ModeSelected.INSTANCE)) {
                final Iterable filterItems2 = repository.filterItems(items, matcher);
                final ArrayList list3 = new ArrayList<>();
                list = list3;
                for (final Object next2 : filterItems2) {
                    // Selected mode keeps items whose title is in the selected set.
                    if (selectedTypes.contains(((StreamItem)next2).getTitle())) {
                        list3.add(next2);
                    }
                }
            } else if (ObjectsUtil.areEqual(mode, ModeRecent.INSTANCE)) {
                final List filterItems3 = repository.filterItems(items, matcher);
                final Iterator iterator3 = filterItems3.iterator();
                while (true) {
                    // Recent mode sorts only when some item has a detail; otherwise the original
                    // order is kept; both keep at most 100 items.
                    if (iterator3.hasNext()) {
                        if (((StreamItem)iterator3.next()).detail != null) {
                            list = Lists.take(100, Lists.sortedWith(filterItems3, new SortComparator(15)));
                            break;
                        }
                        continue;
                    } else {
                        list = Lists.take(100, new ListHolder(filterItems3));
                        break;
                    }
                }
            } else {
                if (!(mode instanceof ModeNamed)) {
                    ErrorKt.throwUnknown();
                    return null;
                }
                final String name = ((ModeNamed)mode).name;
                // A named group is used only when the matcher does not match it; a missing group
                // leaves the list empty.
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
            // Live content is never re-sorted, nor is recent mode with the recent order and no
            // query, which is already ordered.
            if (contenttype != ContentType.LIVE && (!ObjectsUtil.areEqual(mode, ModeRecent.INSTANCE) || sortOrder != ValueItem.RECENT || s.length() != 0)) {
                switch (sortOrder.ordinal()) {
                    case 0: {
                        // Order 0 uses the detail-aware comparator when any item has a detail.
                        if (!list.isEmpty()) {
                            final Iterator iterator4 = list.iterator();
                            while (iterator4.hasNext()) {
                                if (((StreamItem)iterator4.next()).detail != null) {
                                    return Lists.sortedWith(list, new ComparatorWrapper(3, new SortComparator(16)));
                                }
                            }
                        }
                        return Lists.sortedWith(list, new SortComparator(17));
                    }
                    case 1: {
                        final Collator instance = Collator.getInstance(Locale.FRENCH);
                        // Strength 0 is primary, so accents and case are ignored when comparing.
                        instance.setStrength(0);
                        final int capacity = MapSizes.mapCapacity(CollectionUtils.collectionSize(list));
                        // Collation keys are computed once per item before sorting; the map has a
                        // capacity of at least 16.
                        final Map collationKeys = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                        for (final Object next : list) {
                            final TextPattern pattern = TextNormalizer.PATTERN;
                            collationKeys.put(next, instance.getCollationKey(TextNormalizer.normalize(((StreamItem)next).title)));
                        }
                        return Lists.sortedWith(list, new KeyedComparator(2, new PairOperation(0, collationKeys)));
                    }
                    case 2: {
                        return Lists.sortedWith(list, new SortComparator(18));
                    }
                    default: {
                        ErrorKt.throwUnknown();
                        return null;
                    }
                }
            }
        }
        return list;
    }
}
