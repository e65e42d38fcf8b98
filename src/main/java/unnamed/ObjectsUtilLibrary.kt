/*
 * Groups static helpers; most of them read and write dex profile data in several format versions,
 * chosen by comparing version byte arrays with Arrays.equals. readVersionedProfile inflates a body
 * and hands it to readProfileEntries. readProfileMetadata fills class ids through readMetadataV1
 * or parseMetadataV2. writeProfileData serialises profiles through buildProfileBytes, the bitmap
 * writers and buildKeyForVersion. The other helpers do image size and scale arithmetic,
 * lifecycle-aware flow collection for a composer, TLS session summaries, view transform
 * accumulation and small utilities for drags, files, comparison and flows; they do not call one
 * another beyond the pairs noted on them.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.DragEvent
import android.view.View
import android.view.ViewParent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.util.Arrays
import java.util.BitSet
import java.util.TreeMap
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * ObjectsUtil's library members (profile installer, colour spaces, TLS handshake, layout and
 * Coil helpers), moved here verbatim: the real libraries are used and no job calls them. This file
 * stays out of the build.
 */
object ObjectsUtilLibrary {
    @JvmField
    val emptyTag = TagHolder()

    /**
     * A bare object for callers to synchronise on; nothing in this object locks it.
     */
    @JvmField
    val lock = Any()

    @JvmField
    val disabledFlags = FlagBox(false)

    /**
     * White points given as CIE xy chromaticity pairs, x first; the field name gives the standard
     * illuminant.
     */
    @JvmField
    val whitePointC = ChromaticityPoint(0.31006f, 0.31616f)

    @JvmField
    val whitePointD50 = ChromaticityPoint(0.34567f, 0.3585f)

    @JvmField
    val whitePointD60 = ChromaticityPoint(0.32168f, 0.33767f)

    @JvmField
    val whitePointD65 = ChromaticityPoint(0.31271f, 0.32902f)

    /**
     * The D50 white point in XYZ with Y scaled to 1, derived from whitePointD50: 0.34567 / 0.3585
     * ≈ 0.9642 and (1 − 0.34567 − 0.3585) / 0.3585 ≈ 0.8252.
     */
    @JvmField
    val whitePointD50Xyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

    @JvmField
    val profileCache = ProfileCacheHolder(2)

    @JvmField
    val profileMagic = byteArrayOf(112, 114, 111, 0)

    @JvmField
    val profileMetaMagic = byteArrayOf(112, 114, 109, 0)

    @JvmField
    val noValue = NamedMarker("NO_VALUE", 5)

    @JvmField
    val maxCapacity = MaxCapacityHolder(1022)

    /**
     * Packs the event's x and y into one Long: x's raw float bits in the high 32 bits, y's in the
     * low 32. The mask keeps a negative y from sign-extending over x; for example, y = -1f has
     * bits 0xBF800000, which without the mask would set every high bit.
     */
    @JvmStatic
    fun dragPosition(pointer: PointerHolder): Long {
        val event = pointer.nativeEvent as DragEvent
        val x = event.x
        val y = event.y
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Appends a DragElement carrying the state, callbacks, orientation and enabled flag after the
     * modifier's existing elements.
     */
    @JvmStatic
    fun withDragHandler(
        modifier: UiModifier,
        state: DragStateHolder,
        callbacks: DragCallbacks,
        orientation: DragOrientation,
        enabled: Boolean
    ): UiModifier {
        return modifier.then(DragElement(state, callbacks, orientation, enabled))
    }

    /**
     * Reads count 2-byte deltas and returns their running sums, turning delta-encoded ids back
     * into absolute ones; for example, deltas 3, 2, 5 give 3, 5, 10. A count of 0 reads nothing
     * and returns an empty array.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readDeltaIndices(stream: ByteArrayInputStream, count: Int): IntArray {
        val indices = IntArray(count)
        var current = 0
        for (index in 0 until count) {
            current += AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
            indices[index] = current
        }
        return indices
    }

    /**
     * Writes the hot-method header, then the class ids each as the difference from the previous
     * one, then a bitmap with two bits per method. The class ids must be ascending, or a
     * difference turns negative.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeMethodBitmap(stream: ByteArrayOutputStream, profile: DexProfileData) {
        writeMethodBitmapHeader(stream, profile)
        val methodCount = profile.numMethodIds
        var previous = 0
        for (classId in profile.classIds) {
            AppUtils.writeLittleEndianShort(stream, classId - previous)
            previous = classId
        }
        // This rounds 2·numMethodIds bits up to whole bytes; for example, 5 methods need 10 bits,
        // (10 + 7) & ~7 = 16 bits, so 2 bytes.
        val bitmap = ByteArray(((methodCount * 2 + 7) and 7.inv()) / 8)
        for (entry in profile.methods.entries) {
            val methodIndex = entry.key as Int
            val flags = entry.value as Int
            // Flag 2 sets bit methodIndex in the first half of the bitmap.
            if ((flags and 2) != 0) {
                bitmap[methodIndex / 8] = (bitmap[methodIndex / 8].toInt() or (1 shl methodIndex % 8)).toByte()
            }
            // Flag 4 sets the bit at methodIndex + numMethodIds in the second half; for example,
            // with 10 methods, method 3 uses bit 13, which is byte 1, bit 5.
            if ((flags and 4) != 0) {
                val bit = methodIndex + methodCount
                val byteIndex = bit / 8
                bitmap[byteIndex] = ((1 shl bit % 8) or bitmap[byteIndex].toInt()).toByte()
            }
        }
        stream.write(bitmap)
    }

    /**
     * Writes only methods that carry flag 1, each as its index minus the previous flag-1 index,
     * followed by a zero short (4 bytes per method). The deltas assume the map iterates in
     * ascending index order, as the TreeMap built by readProfileEntries does.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeMethodBitmapHeader(stream: ByteArrayOutputStream, profile: DexProfileData) {
        var previous = 0
        for (entry in profile.methods.entries) {
            val methodIndex = entry.key as Int
            if (((entry.value as Int) and 1) == 0) {
                continue
            }
            AppUtils.writeLittleEndianShort(stream, methodIndex - previous)
            AppUtils.writeLittleEndianShort(stream, 0)
            previous = methodIndex
        }
    }

    /**
     * Writes a bitmap with one slot of numMethodIds bits for each of flags 2 and 4 present in
     * flags. The size counts every set bit of flags except bit 1; for example, flags 6 with 10
     * methods gives 20 bits, (20 + 7) & ~7 = 24 bits, 3 bytes.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeFlagBitmap(stream: ByteArrayOutputStream, flags: Int, profile: DexProfileData) {
        val methodCount = profile.numMethodIds
        val bitmap = ByteArray(((Integer.bitCount(flags and 1.inv()) * methodCount + 7) and 7.inv()) / 8)
        for (entry in profile.methods.entries) {
            val methodIndex = entry.key as Int
            val methodFlags = entry.value as Int
            var slot = 0
            var flag = 1
            while (flag <= 4) {
                // Flag 1 never gets a slot, and slot advances only for flags present in flags, so
                // a method's bit position depends on which flags the whole profile uses.
                if (flag != 1 && (flag and flags) != 0) {
                    if ((flag and methodFlags) == flag) {
                        val bit = slot * methodCount + methodIndex
                        val byteIndex = bit / 8
                        bitmap[byteIndex] = ((1 shl bit % 8) or bitmap[byteIndex].toInt()).toByte()
                    }
                    slot++
                }
                flag = flag shl 1
            }
        }
        stream.write(bitmap)
    }

    /**
     * First computes the exact output size, then writes the data; a difference between the bytes
     * written and that size throws IllegalStateException. The interleaved version writes each
     * profile's header directly followed by its data; every other version writes all headers, then
     * all data.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun buildProfileBytes(profiles: Array<DexProfileData>, version: ByteArray): ByteArray {
        var expectedSize = 0
        for (profile in profiles) {
            // The 16 added matches the fixed fields writeDexKeyHeader writes: 2 + 2 + 4 + 4 + 4
            // bytes.
            val keySize = buildKeyForVersion(profile.apkName, profile.dexName, version)
                .toByteArray(StandardCharsets.UTF_8).size + 16
            // hotMethodRegionSize must equal what writeMethodBitmapHeader writes, 4 bytes per
            // flag-1 method, or the final size check fails.
            val headerSize = profile.classSetSize * 2 + keySize + profile.hotMethodRegionSize
            expectedSize += ((profile.numMethodIds * 2 + 7) and 7.inv()) / 8 + headerSize
        }
        val stream = ByteArrayOutputStream(expectedSize)
        if (Arrays.equals(version, ProfileVersions.interleavedVersion)) {
            for (profile in profiles) {
                writeDexKeyHeader(stream, profile, buildKeyForVersion(profile.apkName, profile.dexName, version))
                writeMethodBitmap(stream, profile)
            }
        } else {
            for (profile in profiles) {
                writeDexKeyHeader(stream, profile, buildKeyForVersion(profile.apkName, profile.dexName, version))
            }
            for (profile in profiles) {
                writeMethodBitmap(stream, profile)
            }
        }
        if (stream.size() != expectedSize) {
            throw IllegalStateException(
                "The bytes saved do not match expectation. actual=${stream.size()} expected=$expectedSize"
            )
        }
        return stream.toByteArray()
    }

    /**
     * An empty stream yields an empty array. Otherwise the records are matched to profiles by
     * position: count must equal profiles.size and each name must equal the profile's dexName in
     * the same order. Either mismatch is reported through ErrorReporter.throwIllegalState, and the
     * method then returns null.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readMetadataV1(
        stream: ByteArrayInputStream,
        count: Int,
        profiles: Array<DexProfileData>
    ): Array<DexProfileData>? {
        val available = stream.available()
        if (available == 0) {
            return arrayOf()
        }
        if (count == profiles.size) {
            val names = arrayOfNulls<String>(count)
            val classCounts = IntArray(count)
            // All name records come before any class ids, so names and class counts are buffered
            // before the second pass.
            for (index in 0 until count) {
                val nameLength = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                classCounts[index] = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                names[index] = String(AppUtilsLibrary.readFully(stream, nameLength), StandardCharsets.UTF_8)
            }
            for (index in 0 until count) {
                val profile = profiles[index]
                if (profile.dexName != names[index]) {
                    ErrorReporter.throwIllegalState("Order of dexfiles in metadata did not match baseline")
                    return null
                }
                // Replaces the class set read from the profile itself with the metadata's count
                // and ids.
                profile.classSetSize = classCounts[index]
                profile.classIds = readDeltaIndices(stream, profile.classSetSize)
            }
            return profiles
        }
        ErrorReporter.throwIllegalState("Mismatched number of dex files found in metadata")
        return null
    }

    /**
     * Chooses the reader by metadataVersion. V1 metadata is refused when paired with the sectioned
     * profile version. Both V1 and V2 read a dex count (1 byte for V1, 2 for V2), the uncompressed
     * size and the compressed size, then inflate the whole body at once. Any other version is
     * reported as unsupported.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readProfileMetadata(
        stream: FileInputStream,
        metadataVersion: ByteArray,
        profileVersion: ByteArray,
        profiles: Array<DexProfileData>
    ): Array<DexProfileData>? {
        val metadataV1 = ProfileVersions.metadataV1
        if (Arrays.equals(metadataVersion, metadataV1)) {
            if (!Arrays.equals(ProfileVersions.sectionedVersion, profileVersion)) {
                if (Arrays.equals(metadataVersion, metadataV1)) {
                    val count = AppUtilsLibrary.readLittleEndianLong(stream, 1).toInt()
                    val uncompressedSize = AppUtilsLibrary.readLittleEndianLong(stream, 4)
                    val contents = AppUtils.inflateStream(
                        stream,
                        AppUtilsLibrary.readLittleEndianLong(stream, 4).toInt(),
                        uncompressedSize.toInt()
                    )
                    // Reads one more byte: end of stream or a zero byte passes, and any other byte
                    // is reported as trailing content.
                    if (stream.read() <= 0) {
                        // use closes the in-memory stream when the parse returns.
                        ByteArrayInputStream(contents).use { inputStream ->
                            return readMetadataV1(inputStream, count, profiles)
                        }
                    }
                    ErrorReporter.throwIllegalState("Content found after the end of file")
                    return null
                }
                ErrorReporter.throwIllegalState("Unsupported meta version")
                return null
            }
            ErrorReporter.throwIllegalState(
                "Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher"
            )
            return null
        }
        if (Arrays.equals(metadataVersion, ProfileVersions.metadataV2)) {
            val count = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
            val uncompressedSize = AppUtilsLibrary.readLittleEndianLong(stream, 4)
            val contents = AppUtils.inflateStream(
                stream,
                AppUtilsLibrary.readLittleEndianLong(stream, 4).toInt(),
                uncompressedSize.toInt()
            )
            if (stream.read() <= 0) {
                ByteArrayInputStream(contents).use { inputStream ->
                    return parseMetadataV2(inputStream, profileVersion, count, profiles)
                }
            }
            ErrorReporter.throwIllegalState("Content found after the end of file")
            return null
        }
        ErrorReporter.throwIllegalState("Unsupported meta version")
        return null
    }

    /**
     * Writes profiles in the layout of the given version. The compressed and interleaved branches
     * return true early, the sectioned, method-pair and legacy branches fall through to true, and
     * any other version returns false without writing.
     */
    @JvmStatic
    fun writeProfileData(
        stream: ByteArrayOutputStream,
        version: ByteArray,
        profiles: Array<DexProfileData>
    ): Boolean {
        val legacyVersion = ProfileVersions.legacyVersion
        val methodPairVersion = ProfileVersions.methodPairVersion
        val sectionedVersion = ProfileVersions.sectionedVersion
        // Builds three sections in memory: a dex table stored raw (type 1), then class ids (type
        // 3) and method flags (type 4), both marked for compression. Each section checks its byte
        // count against a computed size before it is added.
        if (Arrays.equals(version, sectionedVersion)) {
            val sections = ArrayList<Section>(3)
            val payloads = ArrayList<ByteArray>(3)
            val headerSection = ByteArrayOutputStream().use { out ->
                AppUtils.writeLittleEndianShort(out, profiles.size)
                // Starts at 2 for the count short; each dex then adds 14 bytes (three 4-byte
                // values and the 2-byte key length) plus its key bytes.
                var expectedSize = 2
                for (profile in profiles) {
                    AppUtils.writeLittleEndianLong(out, profile.dexChecksum, 4)
                    AppUtils.writeLittleEndianLong(out, profile.idCount, 4)
                    AppUtils.writeLittleEndianLong(out, profile.numMethodIds.toLong(), 4)
                    val key = buildKeyForVersion(profile.apkName, profile.dexName, sectionedVersion)
                    expectedSize += 14
                    val charset: Charset = StandardCharsets.UTF_8
                    val keyLength = key.toByteArray(charset).size
                    AppUtils.writeLittleEndianShort(out, keyLength)
                    expectedSize += keyLength
                    out.write(key.toByteArray(charset))
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                Section(1, false, bytes)
            }
            sections.add(headerSection)
            val classSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in profiles.indices) {
                    val profile = profiles[index]
                    // Each entry costs 4 bytes for the index and class count shorts, plus 2 per
                    // class id.
                    AppUtils.writeLittleEndianShort(out, index)
                    expectedSize += 4
                    AppUtils.writeLittleEndianShort(out, profile.classSetSize)
                    expectedSize += profile.classSetSize * 2
                    var previous = 0
                    for (classId in profile.classIds) {
                        AppUtils.writeLittleEndianShort(out, classId - previous)
                        previous = classId
                    }
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                Section(3, true, bytes)
            }
            sections.add(classSection)
            val methodSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in profiles.indices) {
                    val profile = profiles[index]
                    // The union of all method flags in this dex; it decides which slots
                    // writeFlagBitmap lays out and is stored in the section so they can be read
                    // back.
                    var flags = 0
                    for (entry in profile.methods.entries) {
                        flags = flags or (entry.value as Int)
                    }
                    val flagBytes = ByteArrayOutputStream().use { inner ->
                        writeFlagBitmap(inner, flags, profile)
                        inner.toByteArray()
                    }
                    val methodBytes = ByteArrayOutputStream().use { inner ->
                        writeMethodBitmapHeader(inner, profile)
                        inner.toByteArray()
                    }
                    AppUtils.writeLittleEndianShort(out, index)
                    // sectionLength covers the 2-byte flags value and both bitmaps; the 6 added
                    // separately are the 2-byte index and the 4-byte length.
                    val sectionLength = flagBytes.size + 2 + methodBytes.size
                    expectedSize += 6
                    AppUtils.writeLittleEndianLong(out, sectionLength.toLong(), 4)
                    AppUtils.writeLittleEndianShort(out, flags)
                    out.write(flagBytes)
                    out.write(methodBytes)
                    expectedSize += sectionLength
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                }
                Section(4, true, bytes)
            }
            sections.add(methodSection)
            // Section table: count, then type, offset, stored size and uncompressed size per section
            var offset = 12L + sections.size * 16
            AppUtils.writeLittleEndianLong(stream, sections.size.toLong(), 4)
            for (index in sections.indices) {
                val section = sections[index]
                val type = section.type
                val contents = section.contents
                // Section types 1 to 5 are stored as 0 to 4; only types 1, 3 and 4 are built
                // above.
                val typeId: Long = when (type) {
                    1 -> 0L
                    2 -> 1L
                    3 -> 2L
                    4 -> 3L
                    5 -> 4L
                    else -> throw NullPointerException()
                }
                AppUtils.writeLittleEndianLong(stream, typeId, 4)
                AppUtils.writeLittleEndianLong(stream, offset, 4)
                val length: Int
                // A compressed section records its deflated length as the stored size and its
                // original length after it; a raw section writes 0 there.
                if (section.compressed) {
                    val uncompressedLength = contents.size.toLong()
                    val compressed = AppUtilsLibrary.deflate(contents)
                    payloads.add(compressed)
                    AppUtils.writeLittleEndianLong(stream, compressed.size.toLong(), 4)
                    AppUtils.writeLittleEndianLong(stream, uncompressedLength, 4)
                    length = compressed.size
                } else {
                    payloads.add(contents)
                    AppUtils.writeLittleEndianLong(stream, contents.size.toLong(), 4)
                    AppUtils.writeLittleEndianLong(stream, 0L, 4)
                    length = contents.size
                }
                // Offsets grow by each payload's stored length, so payloads must be written in the
                // same order as the table rows, as the loop below does.
                offset += length.toLong()
            }
            for (index in payloads.indices) {
                stream.write(payloads[index])
            }
        } else {
            // Writes a 1-byte dex count, the uncompressed length and the deflated length, then the
            // deflated bytes of buildProfileBytes; the interleaved branch below has the same
            // framing.
            val compressedVersion = ProfileVersions.compressedVersion
            if (Arrays.equals(version, compressedVersion)) {
                val contents = buildProfileBytes(profiles, compressedVersion)
                AppUtils.writeLittleEndianLong(stream, profiles.size.toLong(), 1)
                AppUtils.writeLittleEndianLong(stream, contents.size.toLong(), 4)
                val compressed = AppUtilsLibrary.deflate(contents)
                AppUtils.writeLittleEndianLong(stream, compressed.size.toLong(), 4)
                stream.write(compressed)
                return true
            }
            // Written uncompressed. Each dex gets a header (key length, class count, method byte
            // count, checksum), then the key, each method index followed by a zero short, and the
            // class ids as absolute values.
            if (Arrays.equals(version, methodPairVersion)) {
                AppUtils.writeLittleEndianLong(stream, profiles.size.toLong(), 1)
                for (profile in profiles) {
                    // 4 bytes per method: its index and the zero short written after it.
                    val methodBytes = profile.methods.size * 4
                    val key = buildKeyForVersion(profile.apkName, profile.dexName, methodPairVersion)
                    val charset: Charset = StandardCharsets.UTF_8
                    AppUtils.writeLittleEndianShort(stream, key.toByteArray(charset).size)
                    AppUtils.writeLittleEndianShort(stream, profile.classIds.size)
                    AppUtils.writeLittleEndianLong(stream, methodBytes.toLong(), 4)
                    AppUtils.writeLittleEndianLong(stream, profile.dexChecksum, 4)
                    stream.write(key.toByteArray(charset))
                    for (methodIndex in profile.methods.keys) {
                        AppUtils.writeLittleEndianShort(stream, methodIndex as Int)
                        AppUtils.writeLittleEndianShort(stream, 0)
                    }
                    for (classId in profile.classIds) {
                        AppUtils.writeLittleEndianShort(stream, classId)
                    }
                }
            } else {
                val interleavedVersion = ProfileVersions.interleavedVersion
                if (Arrays.equals(version, interleavedVersion)) {
                    val contents = buildProfileBytes(profiles, interleavedVersion)
                    AppUtils.writeLittleEndianLong(stream, profiles.size.toLong(), 1)
                    AppUtils.writeLittleEndianLong(stream, contents.size.toLong(), 4)
                    val compressed = AppUtilsLibrary.deflate(contents)
                    AppUtils.writeLittleEndianLong(stream, compressed.size.toLong(), 4)
                    stream.write(compressed)
                    return true
                }
                // Only the legacy version remains supported past this point.
                if (!Arrays.equals(version, legacyVersion)) {
                    return false
                }
                // Legacy uses a 2-byte dex count. Each dex has its key length, method count, class
                // count and checksum, then the key, the method indices and the class ids, all as
                // absolute values with no delta encoding.
                AppUtils.writeLittleEndianShort(stream, profiles.size)
                for (profile in profiles) {
                    val methods = profile.methods
                    val key = buildKeyForVersion(profile.apkName, profile.dexName, legacyVersion)
                    val charset: Charset = StandardCharsets.UTF_8
                    AppUtils.writeLittleEndianShort(stream, key.toByteArray(charset).size)
                    AppUtils.writeLittleEndianShort(stream, methods.size)
                    AppUtils.writeLittleEndianShort(stream, profile.classIds.size)
                    AppUtils.writeLittleEndianLong(stream, profile.dexChecksum, 4)
                    stream.write(key.toByteArray(charset))
                    for (methodIndex in methods.keys) {
                        AppUtils.writeLittleEndianShort(stream, methodIndex as Int)
                    }
                    for (classId in profile.classIds) {
                        AppUtils.writeLittleEndianShort(stream, classId)
                    }
                }
            }
        }
        return true
    }

    /**
     * Writes the 16-byte fixed header that buildProfileBytes counts for each dex, then the key
     * bytes.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun writeDexKeyHeader(stream: ByteArrayOutputStream, profile: DexProfileData, key: String) {
        val charset: Charset = StandardCharsets.UTF_8
        AppUtils.writeLittleEndianShort(stream, key.toByteArray(charset).size)
        AppUtils.writeLittleEndianShort(stream, profile.classSetSize)
        AppUtils.writeLittleEndianLong(stream, profile.hotMethodRegionSize.toLong(), 4)
        AppUtils.writeLittleEndianLong(stream, profile.dexChecksum, 4)
        AppUtils.writeLittleEndianLong(stream, profile.numMethodIds.toLong(), 4)
        stream.write(key.toByteArray(charset))
    }

    /**
     * Joins apk and dex names with ':' for the legacy and method-pair versions and '!' for the
     * others. For a '!' version: apk "a.apk" with "classes.dex" gives "a.apk"; with "classes2.dex"
     * it gives "a.apk!classes2.dex"; a dex name "x:y" becomes "x!y". With an empty apk name only
     * the dex name's separators are converted, and a dex name ending in ".apk" with no separator
     * is returned as it is.
     */
    @JvmStatic
    fun buildKeyForVersion(apkName: String, dexName: String, version: ByteArray): String {
        val methodPairVersion = ProfileVersions.methodPairVersion
        val legacyVersion = ProfileVersions.legacyVersion
        val isLegacy = Arrays.equals(version, legacyVersion)
        val bang = "!"
        // The legacy and method-pair formats separate apk and dex names with ':', the others with '!'
        val separator = if (isLegacy || Arrays.equals(version, methodPairVersion)) ":" else "!"
        if (apkName.length <= 0) {
            if ("!" == separator) {
                return dexName.replace(":", "!")
            }
            if (":" == separator) {
                return dexName.replace("!", ":")
            }
        } else {
            if (dexName == "classes.dex") {
                return apkName
            }
            if (!dexName.contains("!") && !dexName.contains(":")) {
                if (!dexName.endsWith(".apk")) {
                    return SharedUtils.appendAll(
                        StringBuilder(apkName),
                        if (Arrays.equals(version, legacyVersion) || Arrays.equals(version, methodPairVersion)) ":" else bang,
                        dexName
                    )
                }
            } else {
                if ("!" == separator) {
                    return dexName.replace(":", "!")
                }
                if (":" == separator) {
                    return dexName.replace("!", ":")
                }
            }
        }
        return dexName
    }

    /**
     * Returns an empty array for an empty stream, and reports an error unless count equals
     * profiles.size. Each record holds a skipped 2-byte field, the key, a 4-byte id count and a
     * class count. Records are matched to profiles by dex name, not by position. Every matched
     * profile gets its idCount. The class ids are always read to advance the stream, but they are
     * stored only for the legacy version.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun parseMetadataV2(
        stream: ByteArrayInputStream,
        version: ByteArray,
        count: Int,
        profiles: Array<DexProfileData>
    ): Array<DexProfileData>? {
        if (stream.available() == 0) {
            return arrayOf()
        }
        if (count == profiles.size) {
            for (index in 0 until count) {
                AppUtilsLibrary.readLittleEndianLong(stream, 2)
                val keyLength = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                val key = String(AppUtilsLibrary.readFully(stream, keyLength), StandardCharsets.UTF_8)
                val idCount = AppUtilsLibrary.readLittleEndianLong(stream, 4)
                val classCount = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                var match: DexProfileData? = null
                if (profiles.isNotEmpty()) {
                    var separatorIndex = key.indexOf("!")
                    if (separatorIndex < 0) {
                        separatorIndex = key.indexOf(":")
                    }
                    // The dex name is what follows the first '!', else the first ':'. A key with
                    // no separator, or with one at position 0, is used whole; for example,
                    // "a.apk!classes2.dex" gives "classes2.dex".
                    val dexName = if (separatorIndex > 0) key.substring(separatorIndex + 1) else key
                    for (profile in profiles) {
                        if (profile.dexName == dexName) {
                            match = profile
                            break
                        }
                    }
                }
                // A key whose dex name matches no profile ends the parse with an error.
                if (match == null) {
                    ErrorReporter.throwIllegalState("Missing profile key: $key")
                    return null
                }
                match.idCount = idCount
                val classIds = readDeltaIndices(stream, classCount)
                if (Arrays.equals(version, ProfileVersions.legacyVersion)) {
                    match.classSetSize = classCount
                    match.classIds = classIds
                }
            }
            return profiles
        }
        ErrorReporter.throwIllegalState("Mismatched number of dex files found in metadata")
        return null
    }

    /**
     * Binary search over the first items.size entries of sortedKeys for index + 1, so sortedKeys
     * must be ascending. A hit returns its position. A miss leaves mid at −(insertion point) − 1,
     * which inv() turns back into the insertion point. For example, with keys [2, 5, 9], index 4
     * finds 5 at 1; index 5 searches for 6, ends with mid −3 and returns 2.
     */
    @JvmStatic
    fun binarySearchIndex(holder: SortedHolder, index: Int): Int {
        val keys = holder.sortedKeys
        val target = index + 1
        var high = holder.items.size - 1
        var low = 0
        var mid = 0
        while (true) {
            if (low > high) {
                mid = -low - 1
                break
            }
            mid = (low + high) ushr 1
            val value = keys[mid]
            if (value < target) {
                low = mid + 1
                continue
            }
            if (value <= target) {
                break
            }
            high = mid - 1
        }
        if (mid >= 0) {
            return mid
        }
        return mid.inv()
    }

    /**
     * Adds to matrixValues the translations of every ancestor first, from the topmost view down,
     * then this view's negated scroll and its left and top. The topmost view uses its window
     * location in place of left and top. A non-identity view matrix is multiplied in last.
     * location receives the topmost view's window position.
     */
    @JvmStatic
    fun mapPointFromRoot(view: View, matrixValues: FloatArray, scratch: FloatArray, location: IntArray) {
        val parent: ViewParent? = view.parent
        if (parent is View) {
            mapPointFromRoot(parent, matrixValues, scratch, location)
            Matrix2.translate(matrixValues, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
            Matrix2.translate(matrixValues, view.left.toFloat(), view.top.toFloat(), scratch)
        } else {
            view.getLocationInWindow(location)
            Matrix2.translate(matrixValues, -view.scrollX.toFloat(), -view.scrollY.toFloat(), scratch)
            Matrix2.translate(matrixValues, location[0].toFloat(), location[1].toFloat(), scratch)
        }
        val matrix: Matrix = view.matrix
        // scratch is overwritten with the view matrix's values. An identity matrix skips this
        // step.
        if (!matrix.isIdentity) {
            ComposeUtils2.setFrom(matrix, scratch)
            Matrix2.multiply(matrixValues, scratch)
        }
    }

    /**
     * A pixel value is returned as it is. Otherwise kind ordinal 0 gives Int.MIN_VALUE and ordinal
     * 1 gives Int.MAX_VALUE, sentinels that packConstraints leaves unclamped; any other ordinal
     * goes to throwNoWhenBranch.
     */
    @JvmStatic
    fun resolveMinConstraint(value: ConstraintValue, kind: Kind): Int {
        if (value is PixelValue) {
            return value.px
        }
        val ordinal = kind.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Int.MAX_VALUE
            }
            ErrorReporter.throwNoWhenBranch()
            return 0
        }
        return Int.MIN_VALUE
    }

    /**
     * Wraps the index by masking with size − 1, which equals a modulo only when the array length
     * is a power of two; for example, length 8 and index 13 give 13 & 7 = 5.
     */
    @JvmStatic
    fun setRingBufferSlot(slots: Array<Any?>, index: Long, value: Any?) {
        slots[index.toInt() and slots.size - 1] = value
    }

    /**
     * Unless size equals SizeSpec.original, the given width and height are replaced by values
     * resolved from size for kind. Each is then capped by a pixel maximum, except for the MIN and
     * MAX sentinels. For example, width 300 with a 200 px max width becomes 200.
     */
    @JvmStatic
    fun packConstraints(width: Int, height: Int, size: SizeSpec, kind: Kind, maxSize: SizeSpec): Long {
        var width = width
        var height = height
        if (!ObjectsUtil.areEqualNullable(size, SizeSpec.original)) {
            width = resolveMinConstraint(size.width, kind)
            height = resolveMinConstraint(size.height, kind)
        }
        val maxWidth = maxSize.width
        val maxHeight = maxSize.height
        if (maxWidth is PixelValue && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
            val limit = maxWidth.px
            if (width > limit) {
                width = limit
            }
        }
        if (maxHeight is PixelValue && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
            val limit = maxHeight.px
            if (height > limit) {
                height = limit
            }
        }
        // Width goes in the high 32 bits and height in the low 32; the mask keeps a negative
        // height, such as the Int.MIN_VALUE sentinel, from overwriting the width bits.
        return (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
    }

    /**
     * Kind ordinal 0 takes the larger of the width and height ratios, so both scaled sides reach
     * the destination; ordinal 1 takes the smaller, so both fit inside it. The scale is then
     * lowered so the scaled sides stay within any pixel maxima. For example, a 400×200 source into
     * 200×200 gives ratios 0.5 and 1.0: ordinal 0 picks 1.0, ordinal 1 picks 0.5, and a 300 px max
     * width caps 1.0 to 0.75.
     */
    @JvmStatic
    fun computeScale(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        kind: Kind,
        maxSize: SizeSpec
    ): Double {
        val srcWidthD = srcWidth.toDouble()
        val widthPercent = dstWidth / srcWidthD
        val srcHeightD = srcHeight.toDouble()
        val heightPercent = dstHeight / srcHeightD
        val ordinal = kind.ordinal
        var scale: Double
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorReporter.throwNoWhenBranch()
                return 0.0
            }
            scale = Math.min(widthPercent, heightPercent)
        } else {
            scale = Math.max(widthPercent, heightPercent)
        }
        val maxWidth = maxSize.width
        if (maxWidth is PixelValue) {
            val limit = maxWidth.px / srcWidthD
            if (scale > limit) {
                scale = limit
            }
        }
        val maxHeight = maxSize.height
        if (maxHeight is PixelValue) {
            val limit = maxHeight.px / srcHeightD
            if (scale > limit) {
                return limit
            }
        }
        return scale
    }

    /**
     * A FailureWrapper becomes a failure result built from its exception; any other value, null
     * included, is returned unchanged.
     */
    @JvmStatic
    fun unwrapValue(value: Any?): Any? {
        return if (value is FailureWrapper) ResultUtils.createFailure(value.exception) else value
    }

    /**
     * Drops every frame up to and including the last one whose class is className, so the trace
     * starts after it. With no match, lastIndex goes from −1 to 0 and the trace is kept whole.
     */
    @JvmStatic
    fun trimStackTrace(exception: RuntimeException, className: String) {
        val stackTrace = exception.stackTrace
        val length = stackTrace.size
        var lastIndex = -1
        for (index in 0 until length) {
            if (className == stackTrace[index].className) {
                lastIndex = index
            }
        }
        lastIndex++
        exception.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
    }

    /**
     * Builds the lateinit message and removes the trace frames up to the last ObjectsUtil frame
     * before throwing.
     */
    @JvmStatic
    fun throwUninitializedProperty(propertyName: String) {
        val message = SharedUtils.concat("lateinit property ", propertyName, " has not been initialized")
        val exception = LateinitException(message)
        trimStackTrace(exception, ObjectsUtil::class.java.name)
        throw exception
    }

    /**
     * Bit 2 of mask selects stiffness 1500 instead of 400, bit 4 replaces the threshold with null,
     * and the first value is always 1.0.
     */
    @JvmStatic
    fun createDefaultSpring(mask: Int, visibilityThreshold: Any?): SpringConfig {
        val stiffness = if ((mask and 2) != 0) 1500.0f else 400.0f
        val threshold = if ((mask and 4) != 0) null else visibilityThreshold
        return SpringConfig(1.0f, stiffness, threshold)
    }

    /**
     * Uses four remembered slots in a fixed order: a collect effect keyed on the lifecycle, the
     * STARTED minimum, an empty context and the flow; a mutable value seeded with the flow's
     * current value; a producer that links the effect to that value; and a launched task keyed on
     * all four keys. The value is returned at once, and the task updates it later. Each
     * rememberedValue call reads the next slot, so this order must not change.
     */
    @JvmStatic
    fun collectAsState(flow: StateFlowHolder, composer: UiComposer): MutableValue {
        val keys = arrayOfNulls<Any>(4)
        keys[0] = flow
        val owner = composer.consume(LocalOwners.lifecycleOwner) as LifecycleOwnerHandle
        val initialValue = flow.value
        val lifecycle = owner.lifecycle()
        keys[1] = lifecycle
        val minState = LifecycleState.STARTED
        keys[2] = minState
        val context = EmptyContext.instance
        keys[3] = context
        // Kotlin's or on Booleans evaluates every operand, so each changed call runs and consumes
        // its slot even after an earlier one reports a change.
        val changed = composer.changedInstance(lifecycle) or composer.changedInt(minState.ordinal) or
            composer.changedInstance(context) or composer.changedInstance(flow)
        var collectValue = composer.rememberedValue()
        val empty = RememberMarkers.empty
        if (changed || collectValue === empty) {
            val collect = CollectEffect(lifecycle, minState, context, flow, null, 3)
            composer.updateRememberedValue(collect)
            collectValue = collect
        }
        val collectEffect = collectValue as Callback2
        var stateValue = composer.rememberedValue()
        // The mutable value is created only when its slot is empty; key changes refresh the effect
        // and the task but keep this value.
        if (stateValue === empty) {
            stateValue = StateUtils.mutableValueOf(initialValue)
            composer.updateRememberedValue(stateValue)
        }
        val state = stateValue as MutableValue
        val effectKeys = Arrays.copyOf(keys, 4)
        val effectChanged = composer.changedInstance(collectEffect)
        var producerValue = composer.rememberedValue()
        if (effectChanged || producerValue === empty) {
            producerValue = CollectDisposable(collectEffect, state, null, 2)
            composer.updateRememberedValue(producerValue)
        }
        val producer = producerValue as Callback2
        val effectContext = composer.effectContext
        val launchKeys = Arrays.copyOf(effectKeys, effectKeys.size)
        // Compares the key count and then each key; any change, or an empty slot, replaces the
        // launched task.
        var keysChanged = composer.changedInt(launchKeys.size)
        for (key in launchKeys) {
            keysChanged = keysChanged or composer.changed(key)
        }
        val remembered = composer.rememberedValue()
        if (!keysChanged && remembered !== empty) {
            return state
        }
        composer.updateRememberedValue(LaunchedTask(effectContext, producer))
        return state
    }

    /**
     * Returns the result unchanged when the request has no transformations, or when the image is
     * not a bitmap and conversion to a bitmap is not allowed. Otherwise an existing bitmap with a
     * config in the allowed set is reused, and any other image is drawn into a new bitmap using
     * the options' config, size, scale and max size, with the inexact flag set when precision is
     * INEXACT.
     */
    @JvmStatic
    suspend fun resolveImageResult(
        result: ImageLoadResult,
        request: RequestContext,
        options: RequestOptions,
        listener: LayoutKeysHolder
    ): ImageLoadResult? {
        val transformations = MiscUtils.requestExtra(request, ImageRequestKeys.transformations) as List<*>
        if (transformations.isEmpty()) {
            return result
        }
        val image = result.image
        val isBitmap = image is BitmapHolder
        if (!isBitmap && !(MiscUtils.requestExtra(request, ImageRequestKeys.allowConversionToBitmap) as Boolean)) {
            return result
        }
        var usableBitmap: Bitmap? = null
        if (isBitmap) {
            val candidate = (image as BitmapHolder).bitmap
            // A null config is checked as ARGB_8888.
            val config = candidate.config ?: Bitmap.Config.ARGB_8888
            if (ArrayHelpers.contains(BitmapConfigs.transformationConfigs, config)) {
                usableBitmap = candidate
            }
        }
        val bitmap: Bitmap = usableBitmap ?: ComposeUtils2.drawableToBitmap(
            ImageConversions.asDrawable(image, options.context.resources),
            MiscUtils.optionsExtra(options, OptionsKeys.bitmapConfig) as Bitmap.Config,
            options.size,
            options.scale,
            MiscUtils.optionsExtra(options, ImageRequestKeys.maxBitmapSize) as SizeSpec,
            options.precision == PrecisionMode.INEXACT
        )
        val count = transformations.size
        for (index in 0 until count) {
            if (transformations[index] != null) {
                ArgumentErrors.throwUnreachable()
                return null
            }
            throw NullPointerException()
        }
        return ImageLoadResult(BitmapHolder(bitmap), result.isSampled, result.dataSource, result.diskCacheKey)
    }

    /**
     * Walks directories depth-first. The result is false when a directory cannot be listed or when
     * any child's call returns false.
     */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            val files = file.listFiles() ?: return false
            var success = true
            for (child in files) {
                // The recursive call comes first in the &&, so every child is visited even after
                // an earlier failure.
                success = deleteRecursively(child) && success
            }
            return success
        }
        file.delete()
        return true
    }

    /**
     * Summarises a TLS session: the cipher suite and protocol looked up by their Java names, the
     * local certificates and the peer's. A null suite or protocol, a NULL suite, or the protocol
     * "NONE" is reported as an error; an unverified peer gives an empty peer list instead of
     * failing.
     */
    @JvmStatic
    fun parseHandshake(session: SSLSession): HandshakeInfo? {
        val emptyList = EmptyLists.list
        val cipherSuite = session.cipherSuite
        if (cipherSuite != null) {
            // These two suite names mean no cipher was negotiated.
            if (cipherSuite != "TLS_NULL_WITH_NULL_NULL" && cipherSuite != "SSL_NULL_WITH_NULL_NULL") {
                val suite = CipherSuiteInfo.registry.forJavaName(cipherSuite)
                val protocol = session.protocol
                if (protocol != null) {
                    if ("NONE" != protocol) {
                        val tlsVersion = TlsProtocols.forJavaName(protocol)
                        val peerList = try {
                            val peerCertificates: Array<Certificate>? = session.peerCertificates
                            if (peerCertificates != null) {
                                ListUtils.immutableListOf(*peerCertificates)
                            } else {
                                emptyList
                            }
                        } catch (e: SSLPeerUnverifiedException) {
                            emptyList
                        }
                        val localCertificates: Array<Certificate>? = session.localCertificates
                        return HandshakeInfo(
                            tlsVersion,
                            suite,
                            if (localCertificates != null) ListUtils.immutableListOf(*localCertificates) else emptyList,
                            IdentityList(2, peerList)
                        )
                    }
                    ArgumentErrors.throwIllegalArgument("tlsVersion == NONE")
                    return null
                }
                ErrorReporter.throwIllegalState("tlsVersion == null")
                return null
            }
            ArgumentErrors.throwIllegalArgument("cipherSuite == $cipherSuite")
            return null
        }
        ErrorReporter.throwIllegalState("cipherSuite == null")
        return null
    }

    @JvmStatic
    fun withClip(modifier: UiModifier): UiModifier {
        return ModifierHelpers.graphicsLayer(modifier, 0.0f, null, 1044479)
    }

    /**
     * Reads only the compressed version: a 1-byte dex count, the uncompressed and compressed
     * sizes, and the deflated body, which must end the stream as in readProfileMetadata. The
     * inflated bytes go to readProfileEntries with apkName; any other version is reported as
     * unsupported.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readVersionedProfile(stream: FileInputStream, version: ByteArray, apkName: String?): Array<DexProfileData>? {
        if (Arrays.equals(version, ProfileVersions.compressedVersion)) {
            val count = AppUtilsLibrary.readLittleEndianLong(stream, 1).toInt()
            val uncompressedSize = AppUtilsLibrary.readLittleEndianLong(stream, 4)
            val contents = AppUtils.inflateStream(
                stream,
                AppUtilsLibrary.readLittleEndianLong(stream, 4).toInt(),
                uncompressedSize.toInt()
            )
            if (stream.read() <= 0) {
                ByteArrayInputStream(contents).use { inputStream ->
                    return readProfileEntries(inputStream, apkName, count)
                }
            }
            ErrorReporter.throwIllegalState("Content found after the end of file")
            return null
        }
        ErrorReporter.throwIllegalState("Unsupported version")
        return null
    }

    /**
     * Collects the item indices to keep. These are the whole range from the smallest interval
     * start to the largest interval end, capped at the last item, plus each pinned key's position
     * that lies outside that range but inside the item count. With neither intervals nor keys, it
     * returns the shared empty set; otherwise the set comes back sorted. For example, intervals
     * 3–5 and 8–10 over 20 items give 3 to 10, and a key at 15 adds 15.
     */
    @JvmStatic
    fun computeVisibleIndices(provider: ItemProvider, state: LazyItemsState, pinned: PinnedIntervals): IndexSet? {
        val items: ItemStore = RuntimeHelpers.readableRecord(state.pinnedKeys).items
        val intervals: ObjectVector = pinned.intervals
        // Starts at 1 so that, without intervals, first exceeds last (0) and the range loop adds
        // nothing.
        var first = 1
        if (intervals.size == 0 && items.isEmpty()) {
            return Empty.instance
        }
        val result = IndexSet()
        val last: Int
        if (pinned.intervals.size != 0) {
            val startCount = intervals.size
            if (startCount == 0) {
                Errors.throwNoSuchElement("MutableVector is empty.")
                return null
            }
            val startContent = intervals.content
            first = (startContent[0] as IndexInterval).start
            for (index in 0 until startCount) {
                val start = (startContent[index] as IndexInterval).start
                if (start < first) {
                    first = start
                }
            }
            if (first < 0) {
                LayoutErrors.illegalArgument("negative minIndex")
            }
            val endCount = intervals.size
            if (endCount == 0) {
                Errors.throwNoSuchElement("MutableVector is empty.")
                return null
            }
            val endContent = intervals.content
            var end = (endContent[0] as IndexInterval).end
            for (index in 0 until endCount) {
                val candidate = (endContent[index] as IndexInterval).end
                if (candidate > end) {
                    end = candidate
                }
            }
            // Capped at the last item index; if the item count falls below the smallest start,
            // first exceeds last and no range is added.
            last = Math.min(end, provider.itemCount() - 1)
        } else {
            last = 0
        }
        val itemCount = items.count()
        for (index in 0 until itemCount) {
            val item = items.get(index) as KeyedItem
            val key = item.key
            // The position is resolved through the provider from the stored index and the key; a
            // negative or out-of-range result is skipped.
            val position = ComposeUtils.index(item.index, provider, key)
            if ((first > position || position > last) && position >= 0 && position < provider.itemCount()) {
                result.add(position)
            }
        }
        if (first <= last) {
            while (true) {
                result.add(first)
                if (first == last) {
                    break
                }
                first++
            }
        }
        val count = result.count
        if (count == 0) {
            return result
        }
        // Sorts only the first count entries, the ones in use.
        Arrays.sort(result.values, 0, count)
        return result
    }

    /**
     * Three-way comparison returning −1, 0 or 1; compareLongs does the same for Long values.
     */
    @JvmStatic
    fun compareInts(first: Int, second: Int): Int {
        if (first < second) {
            return -1
        }
        return if (first == second) 0 else 1
    }

    @JvmStatic
    fun compareLongs(first: Long, second: Long): Int {
        if (first < second) {
            return -1
        }
        return if (first == second) 0 else 1
    }

    /**
     * Converts each 32-bit half from an int to the raw bits of the float of equal value, keeping
     * the high and low halves in place; for example, halves 3 and −2 become the bits of 3.0f and
     * −2.0f.
     */
    @JvmStatic
    fun swapFloatHalves(packed: Long): Long {
        val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
        return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    /**
     * Returns an empty array for an empty stream. Otherwise it first reads count fixed headers
     * (key length, class count, hot region size, checksum, method count), each followed by its
     * key, and gives every profile apkName. It then reads, profile by profile in the same order,
     * the hot-method region, the class ids and the method bitmap.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun readProfileEntries(
        stream: ByteArrayInputStream,
        apkName: String?,
        count: Int
    ): Array<DexProfileData>? {
        if (stream.available() == 0) {
            return arrayOf()
        }
        val profiles = Array(count) {
            val keyLength = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
            val classSetSize = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
            val hotMethodRegionSize = AppUtilsLibrary.readLittleEndianLong(stream, 4)
            val dexChecksum = AppUtilsLibrary.readLittleEndianLong(stream, 4)
            val numMethodIds = AppUtilsLibrary.readLittleEndianLong(stream, 4)
            DexProfileData(
                apkName,
                String(AppUtilsLibrary.readFully(stream, keyLength), StandardCharsets.UTF_8),
                dexChecksum,
                classSetSize,
                hotMethodRegionSize.toInt(),
                numMethodIds.toInt(),
                IntArray(classSetSize),
                TreeMap<Int, Int>()
            )
        }
        for (profile in profiles) {
            val available = stream.available()
            val hotMethodRegionSize = profile.hotMethodRegionSize
            val methodCount = profile.numMethodIds
            val methods = profile.methods
            // regionEnd is the byte count that should remain once the hot region is consumed;
            // reading stops there, and landing anywhere else is an error.
            val regionEnd = available - hotMethodRegionSize
            var methodIndex = 0
            while (stream.available() > regionEnd) {
                // Method indices are delta-encoded, and each method in the hot region is recorded
                // with flag 1.
                methodIndex += AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                methods.put(methodIndex, 1)
                // Inline caches are parsed only to skip them: per cache a 2-byte field and a dex
                // count, then per dex a 1-byte field, a class count and that many 2-byte entries.
                var inlineCacheCount = AppUtilsLibrary.readLittleEndianLong(stream, 2).toInt()
                while (inlineCacheCount > 0) {
                    AppUtilsLibrary.readLittleEndianLong(stream, 2)
                    var dexCount = AppUtilsLibrary.readLittleEndianLong(stream, 1).toInt()
                    // 6 and 7 mark missing or megamorphic caches without entries
                    if (dexCount != 6 && dexCount != 7) {
                        while (dexCount > 0) {
                            AppUtilsLibrary.readLittleEndianLong(stream, 1)
                            var classCount = AppUtilsLibrary.readLittleEndianLong(stream, 1).toInt()
                            while (classCount > 0) {
                                AppUtilsLibrary.readLittleEndianLong(stream, 2)
                                classCount--
                            }
                            dexCount--
                        }
                    }
                    inlineCacheCount--
                }
            }
            if (stream.available() != regionEnd) {
                ErrorReporter.throwIllegalState("Read too much data during profile line parse")
                return null
            }
            profile.classIds = readDeltaIndices(stream, profile.classSetSize)
            // Uses the same two-bits-per-method layout that writeMethodBitmap produces: bit i
            // means flag 2, bit numMethodIds + i means flag 4. These are merged with any flag 1
            // already recorded, so a hot method with bit i set ends with 1 | 2 = 3.
            val bits = BitSet.valueOf(AppUtilsLibrary.readFully(stream, ((methodCount * 2 + 7) and 7.inv()) / 8))
            for (index in 0 until methodCount) {
                var flags = if (bits.get(index)) 2 else 0
                if (bits.get(index + methodCount)) {
                    flags = flags or 4
                }
                if (flags != 0) {
                    // A method not in the hot region starts from 0.
                    var existing = methods.get(index) as Int?
                    if (existing == null) {
                        existing = 0
                    }
                    methods.put(index, flags or existing)
                }
            }
        }
        return profiles
    }

    /**
     * Pairs a gate bound to the context with one built from a level; the level is resolved through
     * Api31Gate on API 31 and later, and is 0 before that.
     */
    @JvmStatic
    fun createDefaultGate(context: Context): GateHolder {
        val first = GateOne(context, 0)
        val level = if (Build.VERSION.SDK_INT >= 31) Api31Gate.instance.resolve(context) else 0
        val second = GateTwo(level)
        return GateHolder(first, second)
    }

    /**
     * Bit 1 of mask makes replay 0 instead of 1, and bit 2 makes the extra buffer 0 instead of 16;
     * mask 0 gives replay 1 and capacity 17. With neither replay nor extra buffer, only the
     * SUSPEND overflow policy is accepted. A negative total, which only an overflow could give,
     * becomes Int.MAX_VALUE.
     */
    @JvmStatic
    fun createSharedFlow(mask: Int, overflow: OverflowPolicy): FlowHolder? {
        var extraBufferCapacity = 0
        val replay = if ((mask and 1) != 0) 0 else 1
        if ((mask and 2) == 0) {
            extraBufferCapacity = 16
        }
        if (replay <= 0 && extraBufferCapacity <= 0 && overflow !== OverflowPolicy.SUSPEND) {
            Errors.requireFailed(
                overflow,
                "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "
            )
            return null
        }
        val total = extraBufferCapacity + replay
        val bufferCapacity = if (total < 0) Int.MAX_VALUE else total
        return FlowHolder(replay, bufferCapacity, overflow)
    }

    /**
     * Takes the density and font scale from the context's resources. The converter comes from
     * FontScaleConverters for that scale, or is a linear converter when the lookup returns null.
     */
    @JvmStatic
    fun createDensityInfo(context: Context): DensityInfo {
        val fontScale = context.resources.configuration.fontScale
        return DensityInfo(
            context.resources.displayMetrics.density,
            fontScale,
            FontScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale)
        )
    }

    /**
     * Puts value in the upper 32 bits with zeros below; for example, 3 becomes 3 shl 32 =
     * 12884901888.
     */
    @JvmStatic
    fun shiftToHigh(value: Int): Long {
        val base = PackedInts.base
        return value.toLong() shl 32
    }

    /**
     * When start ≥ end, returns 0 if reversed, else end − start. Otherwise the offset is measured
     * against start; for example, not reversed with start 10, end 30 and offset 15 gives 15 − 10 =
     * 5.
     */
    @JvmStatic
    fun computeScrollOffset(offset: Int, start: Int, end: Int, reversed: Boolean): Int {
        if (start >= end) {
            if (reversed) {
                return 0
            }
            return end - start
        }
        if (if (!reversed) start <= offset else end - start > offset) {
            if (!reversed) {
                return offset - start
            }
        } else {
            if (if (reversed) start > offset else end - start <= offset) {
                if (!reversed) {
                    return 0
                }
                return end - start
            }
            if (reversed) {
                return offset - start
            }
        }
        return offset
    }

    /**
     * Returns at once when the lifecycle is already at least STARTED. Otherwise it suspends on a
     * cancellable continuation held by a StartedListener registered on the lifecycle; the finally
     * block removes that listener whether the wait completes or is cancelled.
     */
    @JvmStatic
    suspend fun awaitStarted(lifecycle: WindowHolder) {
        if (lifecycle.currentState.compareTo(LifecycleState.STARTED) >= 0) {
            return
        }
        var listener: LifecycleListener? = null
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellable = CancellableCall(1, RuntimeHelpers.intercepted(continuation))
                cancellable.initCancellability()
                val started = StartedListener(cancellable)
                listener = started
                lifecycle.addListener(started)
                cancellable.getResult()
            }
        } finally {
            val registered = listener
            if (registered != null) {
                lifecycle.removeListener(registered)
            }
        }
    }


    /**
     * A bitmap becomes a bitmap painter with filter quality 1. A TemperatureMessage is turned into
     * a drawable, mutated so the filter flag does not change state shared with other drawables,
     * and wrapped. Anything else goes to ImageWrapperPainter.
     */
    @JvmStatic
    fun toPainter(image: ResponseHandler, context: Context): ImagePainter {
        if (image is BitmapHolder) {
            val bitmap = image.bitmap
            val wrapper = AndroidBitmapWrapper(bitmap)
            // The size packs width into the high 32 bits and height into the low 32; for example,
            // 640×360 gives (640 shl 32) or 360.
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
            val painter = BitmapImagePainter(wrapper, size)
            painter.filterQuality = 1
            return painter
        }
        if (image is TemperatureMessage) {
            val drawable: Drawable = ImageConversions.asDrawable(image, context.resources).mutate()
            drawable.setFilterBitmap(true)
            return DrawableImagePainter(drawable)
        }
        return ImageWrapperPainter(image)
    }
}
