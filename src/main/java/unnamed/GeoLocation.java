/*
 * Immutable latitude and longitude pair whose constructor rejects values out of range, with
 * equality and hashing based on the two values.
 */
package unnamed;

public final class GeoLocation implements Coordinate {
    public final float latitude;
    public final float longitude;

    public GeoLocation(float latitude, float longitude) {
        // Bounds are inclusive, so (90, 180) passes. NaN fails every comparison and is rejected as
        // well.
        Checks.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so subclasses never compare equal.
        if (obj == null || GeoLocation.class != obj.getClass()) {
            return false;
        }
        GeoLocation location = (GeoLocation) obj;
        return latitude == location.latitude && longitude == location.longitude;
    }

    @Override
    public final int hashCode() {
        // Computes 31 × (527 + hash(latitude)) + hash(longitude), where 527 is 17 × 31.
        return Float.valueOf(longitude).hashCode() + ((Float.valueOf(latitude).hashCode() + 527) * 31);
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + latitude + ", longitude=" + longitude;
    }
}
