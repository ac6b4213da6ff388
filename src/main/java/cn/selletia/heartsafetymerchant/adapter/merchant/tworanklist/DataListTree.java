package cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist;

import java.util.List;

/**
 * One branch of a two-level list: a first-level item and the second-level items under it.
 */
public class DataListTree<K, V> {
    public final K key;
    public final List<V> values;

    public DataListTree(K key, List<V> values) {
        this.key = key;
        this.values = values;
    }
}
