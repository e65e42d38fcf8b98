package unnamed;

/**
 * Shape whose node name is "polygon"; everything else comes from BaseShape.
 */
public final class PolygonShape extends BaseShape {
   @Override
   public final String getNodeName() {
      return "polygon";
   }
}
