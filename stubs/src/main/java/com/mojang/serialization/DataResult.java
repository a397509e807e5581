// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Either a value, or an error message with an optional partial value. */
public final class DataResult<R> {
    /** For an error, the partial value (or null). */
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, message);
    }

    /** The value; empty for an error, even one with a partial value. */
    public Optional<R> result() {
        return this.message == null ? Optional.of(this.value) : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return this.message == null ? Optional.empty() : Optional.of(new Error<>(this.message.get(), Optional.ofNullable(this.value)));
    }

    public R getOrThrow() {
        if (this.message != null) {
            throw new IllegalStateException(this.message.get());
        }
        return this.value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return flatMap(r -> success(function.apply(r)));
    }

    /** For an error, function also runs on the partial value; both messages are kept. */
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (this.message == null) {
            return function.apply(this.value);
        }
        if (this.value == null) {
            return error(this.message);
        }
        DataResult<T> next = function.apply(this.value);
        if (next.message == null) {
            return error(this.message, next.value);
        }
        return error(() -> this.message.get() + "; " + next.message.get(), next.value);
    }

    public DataResult<R> mapError(Function<String, String> function) {
        if (this.message == null) {
            return this;
        }
        return error(() -> function.apply(this.message.get()), this.value);
    }

    public record Error<R>(String message, Optional<R> partialResult) {
    }
}
