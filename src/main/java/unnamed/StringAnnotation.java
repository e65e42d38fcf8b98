/*
 * Annotation item wrapping one string; equality, hash and text form all come from that value.
 */
package unnamed;

public final class StringAnnotation implements AnnotationItem
{
    public final String value;

    public StringAnnotation(final String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        // The value must be non-null, since equals and hashCode call methods on it directly.
        return o instanceof StringAnnotation && this.value.equals(((StringAnnotation)o).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return Errors.wrap("StringAnnotation(value=", this.value, ")");
    }
}
