/*
 * A deprecated o3.e_2 implementation whose only state is a mutable String-to-Object HashMap.
 */
package app.storage;

import java.util.HashMap;

@Deprecated
public final class ObjectMap implements o3.e_2 {
    public final HashMap<String, Object> values = new HashMap<>();
}
