package unnamed;

/// Interface for measuring a layout node
public interface Measurable {

    /**
     * Intrinsic sizes take the size along the other axis as input.
     */
    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    /// Returns the parent data.
    Object getParentData();

    int minIntrinsicHeight(int width);

    MeasuredNode measure(long constraints);

    int roundToPx(int px);
}
