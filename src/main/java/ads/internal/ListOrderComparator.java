/*
 * Sorts strings by their position in KeyOrder.keys. For keys [a, b], compare("b", "a") gives 1 - 0
 * = 1. Strings that are not listed get index -1 and sort first.
 */
package ads.internal;

import config.KeyOrder;

import java.util.Comparator;
import java.util.List;

public final class ListOrderComparator implements Comparator {
    public static final Comparator INSTANCE = new ListOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List<String> list = KeyOrder.keys;
        return list.indexOf(str) - list.indexOf(str2);
    }

}
