/*
 * Keeps one target object whose kind is fixed by the constructor, and most methods cast target to
 * the kind they need: a Parcel for byte and float writes, Resources for track labels, a DrawState
 * for canvas transforms, a MutableStateHolder for store state, a SortedNodeSet for depth-ordered
 * nodes, a CodedOutput for message fields, or a wrapped parser factory. A method called on a
 * holder built for another kind fails at its cast, so each instance must be used only through the
 * methods matching its constructor. runSuspending and toString are the only methods that branch on
 * type.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import com.jallator.app.R
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class TrackLabelHolder :
  CueTimeline,
  DrmSessionState,
  ValueFlow,
  PopupPositioner,
  PlaylistParserFactory,
  ManifestParser {
  @JvmField
  val type: Int

  /**
   * Stays null for the (kind, marker) constructor, so every casting method then fails.
   */
  @JvmField
  var target: Any? = null

  constructor(type: Int, target: Any?) {
    this.type = type
    this.target = target
  }

  /**
   * Resources holder used by joinNonEmpty, getRoleFlagsLabel and getTrackName.
   */
  constructor(resources: Resources) : super() {
    type = 20
    target = resources
  }

  constructor(initial: Boolean) : super() {
    type = 4
    target = AtomicBoolean(initial)
  }

  constructor(factory: PlaylistParserFactory) : super() {
    type = 27
    val list = Collections.emptyList<Any>()
    this.target = factory
  }

  constructor(parser: ManifestParser) : super() {
    type = 28
    val list = Collections.emptyList<Any>()
    this.target = parser
  }

  constructor(output: CodedOutput) : super() {
    type = 12
    val emptyBytes = ProtoInternals.EMPTY_BYTES
    target = output
    // output.wrapper points back to this holder; writeMessageField writes tag and length to output
    // and passes this holder to the schema for the body.
    output.wrapper = this
  }

  /**
   * Kind 17 starts at UninitializedState, as getDataSnapshot and compareAndMergeValue expect, and
   * kind 22 is the depth-sorted set used by addNode, removeNode and toString.
   */
  constructor(kind: Int) : super() {
    type = kind
    when (kind) {
      5 -> {
        target = AtomicInteger(0)
      }

      14 -> {
        target = TimedStore(TimedStoreDefaults.DEFAULT)
      }

      17 -> {
        target = SharedFactories.newStateHolder(UninitializedState.INSTANCE)
      }

      22 -> {
        target = SortedNodeSet(SharedFactories.DEPTH_COMPARATOR)
      }

      else -> {
        // Every other kind gets a node provider chosen by SDK level; the provider receives this
        // holder before target has been assigned.
        target = if (Build.VERSION.SDK_INT >= 26) {
          NodeProviderApi26(this)
        } else {
          NodeProviderLegacy(this)
        }
      }
    }
  }

  // The flag only selects this overload; no target is set.
  constructor(kind: Int, marker: Boolean) : super() {
    type = kind
  }

  /**
   * Builds one ArcSegment array per interval between consecutive times, so times.size - 1
   * segments; arcModes needs an entry per interval and points one coordinate array per time.
   */
  constructor(
    arcModes: IntArray,
    times: FloatArray,
    points: Array<FloatArray>,
  ) : super() {
    type = 3
    val segmentCount = times.size - 1
    val segments = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
    // Mode 3 alternates between the two arc directions, remembered in lastArc.
    var lastArc = 1
    var mode = 1
    var index = 0
    while (index < segmentCount) {
      // Modes map 0 to 3, 1 to 1, 2 to 2, 4 to 4, 5 to 5, and 3 to whichever of 1 and 2 is not
      // lastArc; an unknown value keeps the previous mode. Example: modes 3, 3, 0, 3 give 2, 1, 3,
      // 2, because mode 0 leaves lastArc at 1.
      when (arcModes[index]) {
        0 -> {
          mode = 3
        }

        1 -> {
          lastArc = 1
          mode = lastArc
        }

        2 -> {
          lastArc = 2
          mode = lastArc
        }

        3 -> {
          lastArc = if (lastArc == 1) 2 else 1
          mode = lastArc
        }

        4 -> {
          mode = 4
        }

        5 -> {
          mode = 5
        }
      }
      val startPoints = points[index]
      val endPoints = points[index + 1]
      val startTime = times[index]
      val endTime = times[index + 1]
      // Coordinates are read as x, y pairs from even and odd positions of the start and end
      // arrays; four floats per point give two arcs per segment, each spanning startTime to
      // endTime.
      val pairCount = startPoints.size / 2
      val arcCount = startPoints.size % 2 + pairCount
      val arcs = arrayOfNulls<ArcSegment>(arcCount)
      var arcIndex = 0
      while (arcIndex < arcCount) {
        val xIndex = arcIndex * 2
        val yIndex = xIndex + 1
        arcs[arcIndex] = ArcSegment(
          mode,
          startTime,
          endTime,
          startPoints[xIndex],
          startPoints[yIndex],
          endPoints[xIndex],
          endPoints[yIndex],
        )
        arcIndex++
      }
      segments[index] = arcs
      index++
    }
    target = segments
  }

  fun writeFloatValue(value: Float) {
    (target as Parcel).writeFloat(value)
  }

  // Writes a type byte (0, 1 or 2), then the value unless the type is 0.
  fun writePackedOffset(packedOffset: Long) {
    val cornerSize = TextUnitCodec.rawType(packedOffset)
    var type = 0
    if (TextUnitTypes.same(cornerSize, 0L)) {
      type = 0
    } else if (TextUnitTypes.same(cornerSize, 4294967296L)) {
      type = 1
    } else if (TextUnitTypes.same(cornerSize, 8589934592L)) {
      type = 2
    }
    writeByteValue(type.toByte())
    if (!TextUnitTypes.same(
        TextUnitCodec.rawType(packedOffset),
        0L,
      )
    ) {
      writeFloatValue(TextUnitCodec.value(packedOffset))
    }
  }

  fun findCueAt(
    position: Int,
  ): NodeInfo? {
    return null
  }

  fun getDataSnapshot(): StoreState {
    return (target as MutableStateHolder).value as StoreState
  }

  /**
   * Returns an already-completed true result when loadState is 1; otherwise returns a settable
   * result created with false and handed to InitCallbackBridge.
   */
  fun initializeAsync(): ResultFuture {
    val registry = EmojiRegistry.get()
    if (registry.loadState() == 1) {
      return ImmediateResult(true)
    }
    val result = Builders.settableOf(false)
    val callback = InitCallbackBridge(result, this)
    (registry.lock as ReadWriteLock).writeLock().lock()
    try {
      // While the write lock is held the state is read and the callback is either queued for later
      // or, for states 1 and 2, posted at once to the main handler with that state, so the check
      // and the registration happen together.
      if (registry.state != 1 && registry.state != 2) {
        registry.callbacks.add(callback)
      } else {
        val handler = registry.mainHandler
        val state = registry.state
        val list = Arrays.asList(callback)
        handler.post(CallbackDispatcher(list, state, null))
      }
    } finally {
      (registry.lock as ReadWriteLock).writeLock().unlock()
    }
    return result
  }

  fun applyInsetRect(
    x: Float,
    y: Float,
    right: Float,
    bottom: Float,
  ) {
    // Insets are subtracted from the current size and the canvas is moved by the top-left inset.
    // Example: size 100 by 50 with x 10, right 5, y 4, bottom 6 gives 85 by 40 and a translation
    // of 10, 4.
    val transform = target as DrawState
    val canvas = transform.canvas()
    val width = Float.fromBits((transform.currentSize() shr 32).toInt()) - (right + x)
    val height = Float.fromBits((transform.currentSize() and 0xffffffffL).toInt()) - (bottom + y)
    // Width goes into the high 32 bits, height into the low 32 bits.
    val packedSize = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
    // Written as negated >= tests, so a NaN width or height reaches the error as well as a
    // negative one.
    if (!(Float.fromBits((packedSize shr 32).toInt()) >= 0.0f) ||
      !(Float.fromBits((packedSize and 0xffffffffL).toInt()) >= 0.0f)
    ) {
      ArgumentErrors.throwIllegalArgument("Width and height must be greater than or equal to zero")
    }
    transform.resize(packedSize)
    canvas.translate(
      x,
      y,
    )
  }

  fun resolveMaxLength(): Long {
    // Checks three sources in order: the node's text style color, then the TextColorLocal
    // override, then ContentColorLocal, whose value is returned without the 16 check.
    val node = target as StyledTextNode
    val maxLength = (node.textStyleRef.current as TextStyleSpec).color
    // 16 means "not set": fall back to the next source.
    if (maxLength != 16L) {
      return maxLength
    }
    val attribute = LocalAccess.currentValueOf(
      node,
      TextColorLocal.KEY,
    ) as ColorOverride?
    if (attribute != null) {
      val acquired = attribute.color
      if (acquired != 16L) {
        return acquired
      }
    }
    return (LocalAccess.currentValueOf(node, ContentColorLocal.KEY) as ColorHolder).value
  }

  /**
   * Empty items are skipped; the first non-empty item is taken as is and each later one is
   * combined with the result through the exo_item_list string. Example: ("English", "",
   * "Commentary") gives getString(exo_item_list, "English", "Commentary"); Resources are needed
   * only once two items are non-empty.
   */
  fun joinNonEmpty(vararg items: String): String {
    var joined = ""
    items.forEach { item ->
      if (item.isNotEmpty()) {
        joined = if (TextUtils.isEmpty(joined)) {
          item
        } else {
          (target as Resources).getString(R.string.exo_item_list, joined, item)
        }
      }
    }
    return joined
  }

  fun performAccessibilityAction(
    action: Int,
    cls: Int,
    bundle: Bundle?,
  ): Boolean {
    return false
  }

  fun removeNode(node: UiNode): Boolean {
    if (!node.isAttached()) {
      StateErrors.throwIllegalState("DepthSortedSet.remove called on an unattached node")
    }
    return (target as SortedNodeSet).remove(node)
  }

  fun applyRotation(
    f: Float,
    pivot: Long,
  ) {
    // Translating to the pivot, rotating and translating back turns the canvas about the pivot and
    // not the origin; pivot holds x in the high and y in the low 32 bits.
    val canvas = (target as DrawState).canvas()
    val pivotXBits = (pivot shr 32).toInt()
    val pivotX = Float.fromBits(pivotXBits)
    val pivotYBits = (pivot and 0xffffffffL).toInt()
    canvas.translate(pivotX, Float.fromBits(pivotYBits))
    canvas.rotate(f)
    canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
  }

  fun applyScaleAt(
    scaleX: Float,
    scaleY: Float,
    pivot: Long,
  ) {
    val canvas = (target as DrawState).canvas()
    val pivotXBits = (pivot shr 32).toInt()
    val pivotX = Float.fromBits(pivotXBits)
    val pivotYBits = (pivot and 0xffffffffL).toInt()
    canvas.translate(pivotX, Float.fromBits(pivotYBits))
    canvas.scale(scaleX, scaleY)
    canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
  }

  fun applyTranslation(
    x: Float,
    y: Float,
  ) {
    (target as DrawState).canvas().translate(
      x,
      y,
    )
  }

  fun compareAndMergeValue(
    match: StoreState,
  ): StoreState? {
    // Compare-and-set loop: it reads the current state, decides the new one and retries when
    // updateState reports that the value changed meanwhile.
    val stateHolder = target as MutableStateHolder
    var current: Any?
    var merged: StoreState?
    var update: Any?
    do {
      current = stateHolder.value
      merged = current as StoreState?
      if (merged !is ReadFailedState && !CommonUtils.areEqual(merged, UninitializedState.INSTANCE)) {
        if (merged !is DataState) {
          if (merged !is FinalState) {
            if (merged is UnexpectedState) {
              Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
              return null
            }
            Errors.noWhenBranch()
            return null
          }
        } else if (match.version > merged.version) {
          merged = match
        }
      } else {
        merged = match
      }
      // A null value is stored as the NULL sentinel.
      update = FlowSymbols.NULL
      if (current == null) {
        current = update
      }
      if (merged != null) {
        update = merged
      }
    } while (!stateHolder.updateState(current, update))
    return merged
  }

  fun writeMessageField(
    fieldNumber: Int,
    value: Any?,
    schema: MessageSchema,
  ) {
    // Writes a length-delimited field as in the protobuf wire format: the tag with wire type 2,
    // the body size as a varint, then the body through the schema with this holder as writer.
    val message: MessageBase = value as MessageBase
    val output = target as CodedOutput
    output.writeTag(fieldNumber, 2)
    output.writeVarint32(message.serializedSize(schema))
    schema.writeTo(message, this)
  }

  override fun clampSeekIndex(time: Long): Int {
    return if (time < 0) {
      0
    } else {
      -1
    }
  }

  override fun isLive(): Boolean {
    return false
  }

  override fun onFrameConsumed(event: DrmEventDispatcher) {}

  /**
   * Offsets the stored center by the rect's left and top, places each axis with placeOnAxis,
   * honoring layout direction on x only because y always passes true, and packs x high and y low.
   */
  override fun computeAlignedPosition(
    layoutDirection: PixelRect,
    alignmentLine: Long,
    outerExtra: LayoutDir,
    contentExtra: Long,
  ): Long {
    val center = ((target as OffsetState).read() as PackedOffset).packed
    val x = CommonUtils.placeOnAxis(
      layoutDirection.left + (center shr 32).toInt(),
      (contentExtra shr 32).toInt(),
      (alignmentLine shr 32).toInt(),
      outerExtra == LayoutDir.Ltr,
    )
    val y = CommonUtils.placeOnAxis(
      layoutDirection.top + (center and 0xffffffffL).toInt(),
      (contentExtra and 0xffffffffL).toInt(),
      (alignmentLine and 0xffffffffL).toInt(),
      true,
    )
    return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
  }

  override fun getEventTimeAt(index: Int): Long {
    MiscUtils.checkArgument(index == 0)
    return 0L
  }

  override fun onDetached(event: DrmEventDispatcher) {}

  override suspend fun runSuspending(blockToRun: ValueCollector) {
    when (type) {
      16 -> (target as MultiHolder).runSuspending(ForwardingCollector(blockToRun, 0))
      // Other types collect inside a new flow scope.
      else -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        val block = ScopedCollectBlock(target as ScopedSource, blockToRun, null, 10)
        // The scope wraps the caller's continuation; whatever startUndispatchedOrReturn returns, a
        // result or the suspended marker, becomes the return of
        // suspendCoroutineUninterceptedOrReturn.
        val scope = FlowScopeCoroutine(continuation, continuation.context)
        CoroutineStarts.startUndispatchedOrReturn(scope, true, scope, block)
      }
    }
  }

  override fun getState(): Int {
    return 1 as Int
  }

  @Throws(ManifestParseException::class, ManifestReadException::class)
  override fun loadManifest(
    uri: Uri,
    defaultDrmParams: ManifestInput,
  ): ParsedManifest {
    val new = (target as ManifestParser).loadManifest(
      uri,
      defaultDrmParams,
    )
    val existing: List<*> = emptyList<Any>()
    return if (
      existing.isNullOrEmpty()
    ) {
      new
    } else {
      new.filtered() as ParsedManifest
    }
  }

  override fun getUuid(): UUID {
    return SchemeIds.DEFAULT
  }

  override fun createSession(
    multivariant: MultivariantList,
    previous: MediaList,
  ): ManifestParser {
    // The new parser is wrapped in a fresh kind 28 holder through the ManifestParser constructor;
    // copy below does the same with kind 27.
    val new = (target as PlaylistParserFactory).createSession(
      multivariant,
      previous,
    )
    val existing: List<*> = emptyList<Any>()
    return TrackLabelHolder(new)
  }

  override fun getSegmentsAt(time: Long): List<*> {
    return if (time >= 0L) {
      target as List<*>
    } else {
      emptyList<Any>()
    }
  }

  override fun copy(): ManifestParser {
    val new = (target as PlaylistParserFactory).copy()
    val existing: List<*> = emptyList<Any>()
    return TrackLabelHolder(new)
  }

  override fun supportsFeature(str: String): Boolean {
    return false
  }

  override fun getHeader(): DrmSessionError {
    return target as DrmSessionError
  }

  override fun getFlags(): Int {
    return 1 as Int
  }

  override fun getCursorInfo(): CryptoSettings? {
    return null
  }

  fun addNode(node: UiNode) {
    if (!node.isAttached()) {
      StateErrors.throwIllegalState("DepthSortedSet.add called on an unattached node")
    }
    (target as SortedNodeSet).add(node)
  }

  fun requireAttached() {
    target as Attachment
  }

  fun onActionEvent(
    packetId: Int,
    info: NodeInfo?,
    type: String?,
    adData: Bundle?,
  ) {
  }

  override fun toString(): String {
    return when (type) {
      0 -> "Bradford"
      22 -> (target as SortedNodeSet).toString()
      else -> super.toString()
    }
  }

  fun getTrackName(format: TrackFormat): String {
    val language = format.language
    val label = format.label
    val languageName = getLanguageLabel(language)
    val joined = joinNonEmpty(languageName, getRoleFlagsLabel(format))
    // Falls back to format.label only when neither a language name nor a role label exists, and to
    // empty text when that label is empty too.
    return if (TextUtils.isEmpty(joined)) {
      if (TextUtils.isEmpty(label)) {
        ""
      } else {
        label!!
      }
    } else {
      joined
    }
  }

  private fun getLanguageLabel(language: String?): String {
    // Empty and "und" language codes produce no name.
    if (TextUtils.isEmpty(language) || "und" == language) {
      return ""
    }
    val languageTag = Locale.forLanguageTag(
      /* languageTag = */ language!!,
    )
    val platformDescription = PlatformInfo.DESCRIPTION
    var defaultDisplayLocale = Locale.getDefault(Locale.Category.DISPLAY)
    var displayName: String
    val languageName = languageTag.getDisplayName(
      /* inLocale = */ defaultDisplayLocale,
    )
    if (TextUtils.isEmpty(languageName)) {
      displayName = ""
    } else {
      try {
        // Uppercases only the first code point in the display locale, so a surrogate pair stays
        // whole; for example "français" under a French display locale becomes "Français". An
        // IndexOutOfBoundsException keeps the name unchanged.
        val indexValue = languageName.offsetByCodePoints(0, 1)
        displayName = languageName.substring(
          /* startIndex = */ 0,
          /* endIndex = */ indexValue,
        ).uppercase(defaultDisplayLocale) + languageName.substring(indexValue)
      } catch (exception: IndexOutOfBoundsException) {
        displayName = languageName
      }
    }
    return displayName
  }

  fun getRoleFlagsLabel(format: TrackFormat): String {
    val resources = target as Resources
    val roleFlags = format.roleFlags
    // Bit 2 adds the alternate label, 4 supplementary, 8 commentary, and either bit of 0x440
    // closed captions, joined in that order; roleFlags 10 gives the alternate and commentary
    // labels joined by joinNonEmpty.
    var label = if (roleFlags and 2 != 0) {
      resources.getString(R.string.exo_track_role_alternate)
    } else {
      ""
    }
    if (roleFlags and 4 != 0) {
      label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_supplementary))
    }
    if (roleFlags and 8 != 0) {
      label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_commentary))
    }
    if (roleFlags and 0x440 != 0) {
      return joinNonEmpty(label, resources.getString(R.string.exo_track_role_closed_captions))
    }
    return label
  }

  fun findOptionAt(
    label: Int,
  ): NodeInfo? {
    return null
  }

  fun writeByteValue(value: Byte) {
    (target as Parcel).writeByte(value)
  }

  /**
   * BRADFORD_ADAPTER uses the (type, target) constructor with type 0, so toString returns
   * "Bradford" and target is the nine-float array.
   */
  companion object {
    // Bradford adaptation matrix.
    @JvmField
    val BRADFORD_ADAPTER = TrackLabelHolder(
      0,
      floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f),
    )
  }
}
