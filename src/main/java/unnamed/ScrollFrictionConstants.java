/*
 * Exponent x solving 0.9^x = 0.78, about 2.36.
 */
package unnamed;

public abstract class ScrollFrictionConstants {
   public static final float friction = (float)(Math.log(0.78D) / Math.log(0.9D));
}
