// Stand-in for DataFixerUpper's MapCodec: named fields of a record, written into and read from a plain Map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public interface MapCodec<A> {
    void encode(A value, Map<String, Object> out);
    A decode(Map<?, ?> in);

    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encode, Function<Map<?, ?>, A> decode) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> out) { encode.accept(value, out); }
            public A decode(Map<?, ?> in) { return decode.apply(in); }
        };
    }

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((v, m) -> {}, m -> value.get());
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
