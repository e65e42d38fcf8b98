/*
 * Value type for one connection route: an Address, a Proxy and a target socket address. Equality
 * and hashing cover all three, while the text form shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {

    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(final Address address, final Proxy proxy, final InetSocketAddress inetSocketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public boolean equals(final Object other) {
        // The socket address is compared null-safely. Address and proxy use their own equals.
        return other instanceof Route && ((Route) other).address.equals(this.address) && ((Route) other).proxy.equals(this.proxy) && ObjectsUtil.areEqualNullable(((Route) other).socketAddress, this.socketAddress);
    }

    @Override
    public int hashCode() {
        // Starts from 17 and folds in each field with multiplier 31, in the order equals compares
        // them.
        return (31 * (31 * (31 * 17 + this.address.hashCode()) + this.proxy.hashCode())) + this.socketAddress.hashCode();
    }

    @Override
    public String toString() {
        // Only the socket address is printed, so two routes that differ by proxy print alike.
        return "Route{" + this.socketAddress + "}";
    }
}
