package unnamed;

import java.util.TreeMap;

/**
 * A map kept in the order of its keys: Category.sortLabels puts each label under its index in the
 * category's label list and reads the values back in that order.
 */
public class KeyValueMap<K, V> extends TreeMap<K, V> {
}
