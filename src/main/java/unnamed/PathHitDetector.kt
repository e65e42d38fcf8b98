/*
 * Converts pointer movement into scroll deltas and applies them. isHitWithinBounds negates the
 * positions of the last pointer change and queues them into sink. applyTargetPosition merges what
 * combineAll collects from sink into the incoming delta, feeds each sample to the two per-axis
 * velocity trackers, runs the scroll and reports the velocity to stopCallback.
 */
package unnamed

class PathHitDetector(
  scrollLogic: ScrollLogic,
  stopHandler: ScrollStopHandler,
  density: DensitySource,
) : ScrollEventLogic(
  scrollLogic,
  stopHandler,
  density,
) {
  /**
   * Written by isHitWithinBounds with trySend and read back through combineAll in
   * applyTargetPosition; it is the only state the two paths share.
   */
  @JvmField
  val sink: EventChannel = ChannelFactory.create(Int.MAX_VALUE, 6, null)

  @JvmField
  var channel: PendingJob? = null

  suspend fun applyTargetPosition(
    logic: ScrollLogic,
    delta: ScrollDelta,
  ) {
    val trackers = velocityTrackers
    val latest = ValueRef()
    latest.element = delta
    // Offsets pack x into the high 32 bits and y into the low 32 bits.
    val time = delta.timeMillis
    val offset = delta.offset
    (trackers.first as AxisVelocityTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
    (trackers.second as AxisVelocityTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
    // Pending samples reach the trackers with their own timestamps before merging, so the velocity
    // sees each one and not only the merged delta.
    val pending = combineAll(this.sink)
    if (pending != null) {
      val pendingTime = pending.timeMillis
      val pendingOffset = pending.offset
      (trackers.first as AxisVelocityTracker).addPoint(Float.fromBits((pendingOffset shr 32).toInt()), pendingTime)
      (trackers.second as AxisVelocityTracker).addPoint(Float.fromBits((pendingOffset and 0xffffffffL).toInt()), pendingTime)
      latest.element = (latest.element as ScrollDelta).merge(pending)
    }
    runScroll(ScrollDispatchBlock(this, logic, latest, null, 12))
    val velocity = MiscUtils.packFloats(
      (trackers.first as AxisVelocityTracker).velocity(Float.MAX_VALUE),
      (trackers.second as AxisVelocityTracker).velocity(Float.MAX_VALUE),
    )
    stopCallback.onStopped(VelocityValue(velocity))
  }

  fun isHitWithinBounds(
    hitInput: PointerEventData,
  ): Boolean {
    // Only the last change is read; with no changes nothing is queued and the result is just
    // active.
    val last = ListExtensions.lastOrNull(hitInput.changes) as PointerChangeData?
    var accepted: Boolean
    if (last != null) {
      val history = last.historical()
      val size = history.size
      var index = 0
      accepted = false
      // Historical samples are queued in stored order, ahead of the current position.
      while (index < size) {
        val point = history[index] as HistoricalPoint
        // -0x7fffffff80000000L is 0x8000000080000000: flips the sign of both packed floats.
        val reversed = point.position xor -0x7fffffff80000000L
        if (scrollLogic.axisValue(scrollLogic.reverseIfNeeded(reversed)) != 0.0f) {
          val failed = sink.trySend(ScrollDelta(reversed, point.uptimeMillis, false)) is FailedResult
          // Once any send succeeds, accepted stays true: a success followed by a failure still
          // leaves true.
          accepted = !(failed && !accepted)
        }
        index++
      }
      val lastReversed = last.position xor -0x7fffffff80000000L
      val isScroll = hitInput.type == 12
      // Type 12 events are queued even when the axis value is zero, and only they pass true as the
      // third ScrollDelta argument.
      if (scrollLogic.axisValue(scrollLogic.reverseIfNeeded(lastReversed)) != 0.0f || isScroll) {
        val failed = sink.trySend(ScrollDelta(lastReversed, last.uptimeMillis, isScroll)) is FailedResult
        accepted = !failed || accepted
      }
    } else {
      accepted = false
    }
    return accepted || active
  }

  companion object {
    @JvmStatic
    fun combineAll(
      sink: EventChannel,
    ): ScrollDelta? {
      val mappedSink = ChannelPoller(sink, 1)
      var combined: ScrollDelta? = null
      // Each yielded delta is merged onto the running result in order; if nothing is yielded the
      // result is null.
      val iterator = Builders.iteratorOf(SequenceStep(2, null, mappedSink))
      while (iterator.hasNext()) {
        var next = iterator.next() as ScrollDelta
        if (combined != null) {
          next = combined.merge(next)
        }
        combined = next
      }
      return combined
    }
  }
}
