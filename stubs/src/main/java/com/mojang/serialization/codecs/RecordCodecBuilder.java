// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from named fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.*;
import java.util.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public static final class Instance<O> {
        /**
         * This stub has only the three-field group; DataFixerUpper offers group for one to sixteen
         * fields.
         */
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> ctor) {
            return Codec.of(o -> {
                Map<String, Object> m = new LinkedHashMap<>();
                a.field.encode(a.getter.apply(o), m);
                b.field.encode(b.getter.apply(o), m);
                c.field.encode(c.getter.apply(o), m);
                return m;
            }, p -> {
                Map<?, ?> m = (Map<?, ?>) p;
                return ctor.apply(a.field.decode(m), b.field.decode(m), c.field.decode(m));
            });
        }
    }
}
