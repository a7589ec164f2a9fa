// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java values (maps, lists, strings, numbers, booleans).
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    Object write(A value);
    A read(Object plain);

    static <A> Codec<A> of(Function<A, Object> write, Function<Object, A> read) {
        return new Codec<>() {
            public Object write(A value) { return write.apply(value); }
            public A read(Object plain) { return read.apply(plain); }
        };
    }

    /**
     * A value of the wrong type throws ClassCastException here, where DataFixerUpper's codecs
     * return an error DataResult.
     */
    Codec<String> STRING = of(s -> s, p -> (String) p);
    Codec<Boolean> BOOL = of(b -> b, p -> (Boolean) p);
    Codec<Integer> INT = of(i -> i, p -> ((Number) p).intValue());
    Codec<Long> LONG = of(l -> l, p -> ((Number) p).longValue());
    Codec<Float> FLOAT = of(f -> f, p -> ((Number) p).floatValue());
    Codec<Double> DOUBLE = of(d -> d, p -> ((Number) p).doubleValue());

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> write(from.apply(b)), p -> to.apply(read(p)));
    }

    default Codec<List<A>> listOf() {
        return of(l -> l.stream().map(this::write).toList(), p -> ((List<?>) p).stream().map(this::read).toList());
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(m -> {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) keys.write(k), values.write(v)));
            return out;
        }, p -> {
            Map<K, V> out = new LinkedHashMap<>();
            ((Map<?, ?>) p).forEach((k, v) -> out.put(keys.read(k), values.read(v)));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((v, m) -> m.put(name, write(v)), m -> read(m.get(name)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((v, m) -> m.put(name, write(v)), m -> m.containsKey(name) ? read(m.get(name)) : defaultValue);
    }
}
