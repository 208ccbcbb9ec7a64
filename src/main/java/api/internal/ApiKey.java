/*
 * Pairs a service API with its options for use as a hash key. equals compares both through
 * v4.Equality, and the hash is computed once from the same pair, so equal keys hash alike.
 */
package api.internal;

import java.util.Arrays;

public final class ApiKey<O extends t4.ServiceApi.Options> {
    public final t4.ServiceApi<O> api;
    public final O options;
    public final int hash;

    public ApiKey(t4.ServiceApi<O> api, O options) {
        this.api = api;
        this.options = options;
        // Cached here so lookups do not rehash.
        this.hash = Arrays.hashCode(new Object[]{this.api, this.options});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ApiKey)) {
            return false;
        }
        ApiKey otherKey = (ApiKey)other;
        boolean equal = v4.Equality.equal(this.api, otherKey.api);
        return equal && v4.Equality.equal(this.options, otherKey.options);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
