/*
 * Stores long keys with object values in one flat table and probes eight control bytes at a time.
 * Every lookup derives a 7-bit tag and a probe start from the same mixed hash of the key, reads an
 * unaligned 8-byte group of control bytes, and compares each candidate slot's key. The control
 * array carries a sentinel byte after the last slot plus a trailing mirror of the first slots, and
 * put, remove and the rehash keep these in step. Removal leaves deleted markers that put may
 * reuse. growthLeft counts how many empty slots can still be filled before put rehashes in place
 * or grows the table.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing map from long keys to values. Each slot has a control byte packed eight to a
 * long: 0x80 marks an empty slot, 0xFE a deleted one, 0xFF the sentinel after the last slot, and
 * any other value holds the low seven bits of the key's hash.
 */
public final class ObjectMap {
    /**
     * Number of slots, which also serves as the mask that wraps probe positions (index &
     * capacity). It is 0 when allocate was given 0 or less.
     */
    public int capacity;
    /**
     * Live entries. Removal lowers it while the deleted marker keeps the slot occupied for
     * probing.
     */
    public int size;
    /**
     * Empty slots that may still be filled: loadedCapacity(capacity) minus size, set by allocate,
     * clear and the in-place rehash. put lowers it only when it fills an empty slot, not a deleted
     * one, and rehashes or grows the table when it is 0.
     */
    public int growthLeft;
    /**
     * Byte i describes slot i and byte capacity is the sentinel; bytes after it mirror the first
     * slots, so a group read near the end sees the wrapped slots.
     */
    public long[] control = TableSizing.EMPTY_METADATA;
    public long[] keys = EmptyLongs.EMPTY_LONG_ARRAY;
    public Object[] values = ComposeUtils2Library.EMPTY_OBJECT_ARRAY;

    /**
     * Rejects a negative capacity. Otherwise TableSizing.unloadedCapacity converts the request
     * before allocate sizes the table.
     */
    public ObjectMap(int initialCapacity) {
        if (initialCapacity < 0) {
            ErrorReporter.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(TableSizing.unloadedCapacity(initialCapacity));
    }

    /**
     * Resets every control byte to empty and nulls all values. Keys are left in place, since keys
     * are only read for full slots.
     */
    public final void clear() {
        size = 0;
        long[] control = this.control;
        if (control != TableSizing.EMPTY_METADATA) {
            ArrayOps.fillLongs(control, -9187201950435737472L);
            long[] metadata = this.control;
            int capacity = this.capacity;
            int index = capacity >> 3;
            long word = metadata[index];
            long mask = 255L << ((capacity & 7) << 3);
            // put the sentinel back after the last slot
            metadata[index] = word & ~mask | mask;
        }
        Object[] values = this.values;
        ArrayOps.fillObjects(0, this.capacity, null, values);
        // With size now 0, growthLeft equals the full loadedCapacity.
        growthLeft = TableSizing.loadedCapacity(this.capacity) - size;
    }

    /**
     * Uses the same probe as get but answers by whether a slot was found, so a key mapped to null
     * still counts as present.
     */
    public final boolean containsKey(long key) {
        // The key's hash is multiplied by a fixed constant and its low half is folded into the
        // high half. The low 7 bits become the tag stored in control, and the rest, shifted right
        // by 7, picks the first probe position.
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = spread >>> 7 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[wordIndex] >>> shift;
            // Reads the eight control bytes starting at slot probeOffset, even across a word
            // boundary. For probeOffset 11, shift is 24, so bytes 3-7 of word 1 become the low
            // five bytes and bytes 0-2 of word 2 the top three. When shift is 0 the mask
            // -(long)shift >> 63 is 0 and drops the second word, because a Java shift by 64 would
            // leave that word whole.
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hash2 * 72340172838076673L ^ group;
            // After the XOR, bytes equal to the tag become zero, and this test sets the high bit
            // of each zero byte. It can also flag a byte that does not match, so every candidate's
            // key is still compared.
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & capacity;
                    if (keys[slot] != key) {
                        // Clears the lowest flagged byte so the next candidate is tried.
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // keep probing until the group holds an empty slot
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        // Steps grow by 8 each round, so the group starts move 8, 16, 24 slots on
                        // from the last one, wrapped by capacity.
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    /**
     * Returns the first slot on hash1's probe sequence that is empty or deleted. It loops until
     * one is found, so the table must always hold such a slot.
     */
    public final int findEmptySlot(int hash1) {
        int capacity = this.capacity;
        int probeOffset = hash1 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            // A byte passes when its high bit is set and its bit 0 is clear: empty (0x80) and
            // deleted (0xFE) pass, while the sentinel (0xFF) and full bytes, whose high bit is
            // clear, fail.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(available) >> 3) & capacity;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    /**
     * Returns null both when the key is absent and when it maps to null; containsKey tells the two
     * apart.
     */
    public final Object get(long key) {
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = spread >>> 7 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hash2 * 72340172838076673L ^ group;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & capacity;
                    if (keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    return values[slot];
                }
                return null;
            }
        }
    }

    /**
     * Replaces all three arrays, so any existing entries are dropped; put's growth path copies
     * them over itself. A request above zero becomes at least 7 slots after
     * TableSizing.normalizeCapacity.
     */
    public final void allocate(int requestedCapacity) {
        int newCapacity;
        if (requestedCapacity > 0) {
            newCapacity = Math.max(7, TableSizing.normalizeCapacity(requestedCapacity));
        } else {
            newCapacity = 0;
        }
        capacity = newCapacity;
        long[] control;
        if (newCapacity == 0) {
            control = TableSizing.EMPTY_METADATA;
        } else {
            // For capacity 7, (22 & ~7) >> 3 = 2 words: slots 0-6, the sentinel at byte 7, and
            // bytes 8-15 as the mirror. Capacity 15 gives 3 words.
            int words = (newCapacity + 15 & ~7) >> 3;
            control = new long[words];
            Arrays.fill(control, 0, words, -9187201950435737472L);
        }
        this.control = control;
        int index = newCapacity >> 3;
        long word = control[index];
        // Puts the sentinel at byte number capacity; for capacity 15 that is word 1 at shift 56.
        long mask = 255L << ((newCapacity & 7) << 3);
        control[index] = word & ~mask | mask;
        // Subtracts the current size, so put's growth path keeps size unchanged while it re-adds
        // the old entries.
        growthLeft = TableSizing.loadedCapacity(capacity) - size;
        keys = new long[newCapacity];
        values = new Object[newCapacity];
    }

    /**
     * Two maps are equal when other is an ObjectMap of the same size whose get returns an equal
     * value for every key here. A null value here requires other to hold the key with a null
     * value.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ObjectMap)) {
            return false;
        }
        ObjectMap other = (ObjectMap) o;
        if (other.size != size) {
            return false;
        }
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        // Stops before the trailing mirror word, so each slot is visited once.
        int lastIndex = control.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long word = control[groupIndex];
                // Skips groups in which every byte is empty or deleted.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 7 on the last scanned word, which leaves out the sentinel byte. For
                    // capacity 15, word 0 checks slots 0-7 and word 1 checks slots 8-14.
                    int slotsInGroup = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            int slot = (groupIndex << 3) + offset;
                            long key = keys[slot];
                            Object value = values[slot];
                            if (value == null) {
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(other.get(key))) {
                                return false;
                            }
                        }
                        word >>= 8;
                    }
                    // The short last group ends the scan.
                    if (slotsInGroup != 8) {
                        return true;
                    }
                }
                if (groupIndex == lastIndex) {
                    return true;
                }
                groupIndex++;
            }
        }
        return true;
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public final Object remove(long key) {
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = spread >>> 7 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hash2 * 72340172838076673L ^ group;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & capacity;
                    if (keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    // growthLeft is not restored, because the slot becomes deleted rather than
                    // empty and so keeps probe chains through it unbroken.
                    size--;
                    long[] metadata = this.control;
                    int cap = this.capacity;
                    // For capacity 15 and slot 2, (2 - 7 & 15) + 7 = 18, and 18 >> 3 selects word
                    // 2, the mirror. For slot 10 both indexes are word 1.
                    int slotWord = slot >> 3;
                    int slotShift = (slot & 7) << 3;
                    // mark the slot deleted, also in the cloned bytes after the sentinel
                    metadata[(slot - 7 & cap) + (cap & 7) >> 3] = metadata[slotWord] = metadata[slotWord] & ~(255L << slotShift) | 254L << slotShift;
                    Object[] values = this.values;
                    Object removed = values[slot];
                    values[slot] = null;
                    return removed;
                }
                return null;
            }
        }
    }

    /**
     * Overwrites the value when the key is present. Otherwise the key takes the first empty or
     * deleted slot on its probe path, after a rehash in place or growth when growthLeft is 0 and
     * that slot is empty.
     */
    public final void put(long key, Object value) {
        int hash = Long.hashCode(key) * -862048943;
        int spread = hash ^ hash << 16;
        int hash1 = spread >>> 7;
        int hash2 = spread & 0x7f;
        int capacity = this.capacity;
        int probeOffset = hash1 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long h2 = hash2;
            long matches = group ^ h2 * 72340172838076673L;
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = probeOffset + (Long.numberOfTrailingZeros(candidates) >> 3) & capacity;
                    if (this.keys[slot] != key) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // The group holds an empty slot, so the key is not in the table.
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    slot = findEmptySlot(hash1);
                    int reusedCost;
                    // Reusing a deleted slot needs no growth budget, so only an empty slot with
                    // growthLeft at 0 forces a rebuild.
                    if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        // For capacity 15, 15 * 25 = 375, so up to 11 live entries (352) rehash in
                        // place. Capacity 7 always grows.
                        int currentCapacity = this.capacity;
                        // unsigned size * 32 <= capacity * 25: enough tombstones to rehash in place
                        if (currentCapacity > 8 && Long.compare(size * 32L ^ 0x8000000000000000L, currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                            long[] metadata = this.control;
                            int cap = this.capacity;
                            long[] keys = this.keys;
                            Object[] values = this.values;
                            int wordCount = cap + 7 >> 3;
                            // full slots become deleted, empty and deleted slots become empty
                            for (int w = 0; w < wordCount; w++) {
                                long full = metadata[w] & 0x8080808080808080L;
                                metadata[w] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            reusedCost = 0;
                            int lastWord = ArrayOps.lastIndex(metadata);
                            int beforeLast = lastWord - 1;
                            // Restores the sentinel as the top byte of the word before the mirror,
                            // then copies word 0 into the mirror.
                            metadata[beforeLast] = metadata[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            metadata[lastWord] = metadata[0];
                            int index = 0;
                            while (index != cap) {
                                int idxWord = index >> 3;
                                long idxValue = metadata[idxWord];
                                int idxShift = (index & 7) << 3;
                                long idxByte = idxValue >> idxShift & 0xffL;
                                // Only slots that the conversion marked deleted still hold entries
                                // waiting to be placed.
                                if (idxByte == 128L || idxByte != 254L) {
                                    index++;
                                    continue;
                                }
                                int keyHash = Long.hashCode(keys[index]) * -862048943;
                                int keySpread = keyHash ^ keyHash << 16;
                                int keyHash1 = keySpread >>> 7;
                                int target = findEmptySlot(keyHash1);
                                int probeStart = keyHash1 & cap;
                                // If the target and the current slot fall in the same 8-slot group
                                // counted from the probe start, the entry is found just as fast
                                // where it is, so only its tag is written.
                                if ((target - probeStart & cap) / 8 == (index - probeStart & cap) / 8) {
                                    metadata[idxWord] = (long) (keySpread & 0x7f) << idxShift | metadata[idxWord] & ~(255L << idxShift);
                                    // Keeps the mirror word in step with word 0 after each change.
                                    metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                    continue;
                                }
                                int targetWord = target >> 3;
                                long targetValue = metadata[targetWord];
                                int targetShift = (target & 7) << 3;
                                // The target is empty, so the entry moves there and its old slot
                                // becomes empty.
                                if ((targetValue >> targetShift & 0xffL) == 128L) {
                                    metadata[targetWord] = targetValue & ~(255L << targetShift) | (long) (keySpread & 0x7f) << targetShift;
                                    metadata[idxWord] = metadata[idxWord] & ~(255L << idxShift) | 128L << idxShift;
                                    keys[target] = keys[index];
                                    keys[index] = 0L;
                                    values[target] = values[index];
                                    values[index] = null;
                                } else {
                                    // The target still holds an unplaced entry, so the two entries
                                    // swap places.
                                    metadata[targetWord] = (long) (keySpread & 0x7f) << targetShift | targetValue & ~(255L << targetShift);
                                    long swapKey = keys[target];
                                    keys[target] = keys[index];
                                    keys[index] = swapKey;
                                    Object swapValue = values[target];
                                    values[target] = values[index];
                                    values[index] = swapValue;
                                    // revisit this index, it now holds the swapped entry
                                    index--;
                                }
                                metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                index++;
                            }
                            // Deleted markers are gone, so the budget is recomputed from scratch.
                            this.growthLeft = TableSizing.loadedCapacity(this.capacity) - size;
                        } else {
                            reusedCost = 0;
                            int newCapacity = TableSizing.nextCapacity(this.capacity);
                            long[] oldControl = this.control;
                            long[] oldKeys = this.keys;
                            Object[] oldValues = this.values;
                            int oldCapacity = this.capacity;
                            // allocate keeps size, so the new growthLeft already accounts for the
                            // entries copied below.
                            allocate(newCapacity);
                            long[] newControl = this.control;
                            long[] newKeys = this.keys;
                            Object[] newValues = this.values;
                            int newCap = this.capacity;
                            for (int k = 0; k < oldCapacity; k++) {
                                // Only full slots are copied. Keys are already distinct, so each
                                // one goes straight to the first available slot without a key
                                // compare.
                                if ((oldControl[k >> 3] >> ((k & 7) << 3) & 0xffL) < 128L) {
                                    long oldKey = oldKeys[k];
                                    int oldHash = Long.hashCode(oldKey) * -862048943;
                                    int oldSpread = oldHash ^ oldHash << 16;
                                    int target = findEmptySlot(oldSpread >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    newControl[(target - 7 & newCap) + (newCap & 7) >> 3] = newControl[targetWord] = newControl[targetWord] & ~(255L << targetShift)
                                            | (long) (oldSpread & 0x7f) << targetShift;
                                    newKeys[target] = oldKey;
                                    newValues[target] = oldValues[k];
                                }
                            }
                        }
                        // Probes again, since the rebuilt table places the new key differently.
                        slot = findEmptySlot(hash1);
                    } else {
                        reusedCost = 0;
                    }
                    size++;
                    int growthLeft = this.growthLeft;
                    long[] metadata = this.control;
                    int slotWord = slot >> 3;
                    long slotValue = metadata[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // Takes 1 from the budget for an empty slot and reusedCost (0) for a reused
                    // deleted slot.
                    this.growthLeft = growthLeft - ((slotValue >> slotShift & 0xffL) == 128L ? 1 : reusedCost);
                    int cap = this.capacity;
                    // Writes the tag into the slot's byte and into its mirror byte.
                    metadata[(slot - 7 & cap) + (cap & 7) >> 3] = metadata[slotWord] = slotValue & ~(255L << slotShift) | h2 << slotShift;
                }
                // A found key also ends here; rewriting its key leaves it unchanged, so only the
                // value changes.
                this.keys[slot] = key;
                this.values[slot] = value;
                return;
            }
        }
    }

    /**
     * Sums the value hash XOR the key hash over all entries. The sum ignores order, so equal maps
     * with different slot layouts hash alike. It returns 0 when control has fewer than two words.
     */
    @Override
    public final int hashCode() {
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int lastIndex = control.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            int hash = 0;
            while (true) {
                long word = control[groupIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            int slot = (groupIndex << 3) + offset;
                            long key = keys[slot];
                            Object value = values[slot];
                            int keyHash = Long.hashCode(key);
                            hash += (value != null ? value.hashCode() : 0) ^ keyHash;
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        return hash;
                    }
                }
                if (groupIndex == lastIndex) {
                    return hash;
                }
                groupIndex++;
            }
        }
        return 0;
    }

    /**
     * Prints entries in slot order as {1=a, 2=b}. A value that is this map prints as (this), which
     * avoids endless recursion.
     */
    @Override
    public final String toString() {
        if (size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int lastIndex = control.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            int written = 0;
            while (true) {
                long word = control[groupIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slotsInGroup = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int offset = 0; offset < slotsInGroup; offset++) {
                        if ((0xffL & word) < 128L) {
                            int slot = (groupIndex << 3) + offset;
                            long key = keys[slot];
                            Object value = values[slot];
                            sb.append(key);
                            sb.append("=");
                            if (value == this) {
                                value = "(this)";
                            }
                            sb.append(value);
                            written++;
                            // The separator is added only while fewer than size entries have been
                            // written, so none follows the last one.
                            if (written < size) {
                                sb.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (slotsInGroup != 8) {
                        break;
                    }
                }
                if (groupIndex == lastIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        return sb.append('}').toString();
    }
}
