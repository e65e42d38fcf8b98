/*
 * The static initializer builds, once, a map from the single-bit flags 1 through 128 to style keys
 * and an array of all keys. applyInsets unpacks a packed position into the four inset values of a
 * DrawSink.
 */
package unnamed;

/// Maps bit flags to their [PropertyKey].
public abstract class PropertyKeys {
    
    public static final IntMap KEY_MAP;
    
    /// All individual style keys.
    public static final StyleKey[] KEY_ARRAY;
    
    /**
     * Bits 48-63 give left and bits 32-47 give top; bits 16-31 are subtracted from width for right
     * and bits 0-15 from height for bottom. A position of -1 writes nothing. Example: fields 1, 2,
     * 3, 4 with width 100 and height 50 give 1, 2, 97, 46.
     */
    public static final void applyInsets(
            DrawSink drawSink,
            Insets2 insets,
            long position,
            int width,
            int height
    ) {
        // Left: offset from left edge
        if (!LongUtils.isSame(position, -1L)) {
            drawSink.setValue(insets.left, (int) (position >>> 48 & 65535));
            
            // Top: offset from top edge
            drawSink.setValue(insets.top, (int) (position >>> 32 & 65535));
            
            // Right: offset from right edge
            drawSink.setValue(insets.right, width - (int) (position >>> 16 & 65535));
            
            // Bottom: offset from bottom edge
            drawSink.setValue(insets.bottom, height - (int) (position & 65535));
        }
    }
    
    static {
        IntMap map = new IntMap(8);
        
        StyleKey.Companion.getClass();
        
        PropertyKey position = StyleKeys.POSITION;
        map.put(1, position);
        
        PropertyKey inset = StyleKeys.INSET;
        map.put(2, inset);
        
        PropertyKey draw = StyleKeys.DRAW;
        map.put(4, draw);
        
        PropertyKey layout = StyleKeys.LAYOUT;
        map.put(8, layout);
        
        PropertyKey modifier = StyleKeys.MODIFIER;
        map.put(16, modifier);
        
        PropertyKey contentSide = StyleKeys.CONTENT_SIDE;
        map.put(32, contentSide);
        
        PropertyKey item = StyleKeys.ITEM;
        map.put(64, item);
        
        PropertyKey style = StyleKeys.STYLE;
        map.put(128, style);
        
        // TRANSFORM gets no flag, so the map has eight entries but KEY_ARRAY has nine, in a
        // different order: ITEM has flag 64 yet sits at index 3.
        PropertyKey transform = StyleKeys.TRANSFORM;
        
        KEY_MAP = map;
        KEY_ARRAY = new StyleKey[] {
                position, inset, draw, item, modifier, contentSide, layout, transform, style
        };
    }
}
