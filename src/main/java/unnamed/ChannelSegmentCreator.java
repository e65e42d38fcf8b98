/*
 * Function-reference object for createSegment. Given a segment id and the previous segment, it
 * builds a new ChannelSegment linked to the previous one and sharing its channel. One shared
 * instance is exposed.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSegmentCreator extends CoroutineBase implements Function2 {
   public static final ChannelSegmentCreator CREATE_SEGMENT_REFERENCE = new ChannelSegmentCreator(2, ChannelSegmentKt.class, "createSegment",
         "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
         1);

   public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id arrives boxed, so it is read back as a long through Number.
      long longValue = ((Number) id).longValue();
      ChannelSegment previousSegment = (ChannelSegment) previous;
      ChannelSegment defaultSegment = ChannelSegmentKt.DEFAULT_SEGMENT;
      // Throws a NullPointerException when the previous segment is null or has no channel. The
      // last argument is always 0.
      return new ChannelSegment(longValue, previousSegment, Objects.requireNonNull(previousSegment.channel), 0);
   }
}
