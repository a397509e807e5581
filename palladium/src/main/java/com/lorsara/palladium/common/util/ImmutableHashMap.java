package com.lorsara.palladium.common.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A read-only view of a map, made on every call, so it is a wrapper and not a copy: it shows
 * later changes of the wrapped map. Every mutator throws UnsupportedOperationException (put and
 * clear as AbstractMap's do).
 */
public class ImmutableHashMap<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> view;

    public ImmutableHashMap(Map<K, V> map) {
        this.view = Collections.unmodifiableMap(map);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return this.view.entrySet();
    }

    @Override
    public V get(Object key) {
        return this.view.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.view.containsKey(key);
    }

    @Override
    public int size() {
        return this.view.size();
    }

    @Override
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }
}
