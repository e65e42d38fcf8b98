/*
 * Draws a fixed region of an m8 image scaled to the size of the drawing scope, with an alpha, a
 * color filter and a filter quality that can change. The constructor checks the requested size
 * against the image's width and height. b and c store the alpha and the filter for the next call
 * to i, which passes them, with the source size and a rounded destination size, to ki0.T. Equality
 * and hashing cover the image, the source size and the filter quality, but not the alpha or the
 * color filter.
 */
package unnamed;

public final class BitmapPainter extends p62 {
    public an colorFilter;
    public final m8 image;
    public final long srcSize;
    public int filterQuality;
    public final long size;
    public float alpha;

    public BitmapPainter(m8 image, long srcSize) {
        this.image = image;
        this.srcSize = srcSize;
        // Starts at 1, which toString reports as "Low".
        this.filterQuality = 1;
        // srcSize packs the width into the high 32 bits and the height into the low 32. For
        // example, (100L << 32) | 50 is 100 by 50, and it is accepted only if neither value is
        // negative and the image is at least that large.
        final int width = (int) (srcSize >> 32);
        if (width >= 0) {
            final int height = (int) (srcSize & 4294967295L);
            if (height >= 0 && width <= image.a.getWidth() && height <= image.a.getHeight()) {
                this.size = srcSize;
                this.alpha = 1.0f;
                return;
            }
        }
        // When the check fails, bj0.i runs, and if it returns, throw null raises
        // NullPointerException, so no instance is built.
        bj0.i("Failed requirement.");
        throw null;
    }

    @Override
    public final boolean b(final float alpha) {
        this.alpha = alpha;
        return true;
    }

    @Override
    public final boolean c(final an colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof BitmapPainter)) {
                return false;
            }
            final BitmapPainter bitmapPainter = (BitmapPainter)o;
            if (!cc1.f(this.image, bitmapPainter.image) || !fb1.a(0L, 0L) || !mb1.a(this.srcSize, bitmapPainter.srcSize) || this.filterQuality != bitmapPainter.filterQuality) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final long h() {
        return cc1.K(this.size);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.filterQuality) + yf2.c(this.srcSize, yf2.c(0L, this.image.hashCode() * 31, 31), 31);
    }

    @Override
    public final void i(final ki0 scope) {
        // scope.d() packs two float bit patterns into its two halves. Each is rounded to an int
        // and packed back the same way, so 10.6 by 20.4 becomes 11 by 20.
        final long dstSize = (long) Math.round(Float.intBitsToFloat((int) (scope.d() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int) (scope.d() & 4294967295L))) & 4294967295L;
        ki0.T(scope, this.image, this.srcSize, dstSize, this.alpha, this.colorFilter, this.filterQuality, 328);
    }

    @Override
    public final String toString() {
        final String offset = fb1.d(0L);
        final String sizeText = mb1.b(this.srcSize);
        final int quality = this.filterQuality;
        String s;
        if (quality == 0) {
            s = "None";
        }
        else if (quality == 1) {
            s = "Low";
        }
        else if (quality == 2) {
            s = "Medium";
        }
        else if (quality == 3) {
            s = "High";
        }
        else {
            s = "Unknown";
        }
        final StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        sb.append(offset);
        sb.append(", srcSize=");
        sb.append(sizeText);
        sb.append(", filterQuality=");
        sb.append(s);
        sb.append(')');
        return sb.toString();
    }
}
