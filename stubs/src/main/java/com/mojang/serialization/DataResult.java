// Stand-in for DataFixerUpper (not served by Maven Central): a small working replacement written from this project's callers.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Either a value, or an error message with an optional partial value. */
public final class DataResult<R> {
    private final Optional<R> result;
    private final Optional<Error<R>> error;

    private DataResult(Optional<R> result, Optional<Error<R>> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(message, Optional.empty())));
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(message, Optional.ofNullable(partialResult))));
    }

    /** The value; empty for an error, even one with a partial value. */
    public Optional<R> result() {
        return this.result;
    }

    public Optional<Error<R>> error() {
        return this.error;
    }

    public boolean isSuccess() {
        return this.error.isEmpty();
    }

    public boolean isError() {
        return this.error.isPresent();
    }

    /** The value, or for an error its partial value (the message goes to onError). */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        this.error.ifPresent(e -> onError.accept(e.message()));
        return this.error.isPresent() ? this.error.get().partialResult() : this.result;
    }

    public Optional<R> resultOrPartial() {
        return this.error.isPresent() ? this.error.get().partialResult() : this.result;
    }

    /** The value; throws IllegalStateException with the message for an error. */
    public R getOrThrow() {
        if (this.error.isPresent()) {
            throw new IllegalStateException(this.error.get().message());
        }
        return this.result.get();
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (this.error.isEmpty()) {
            return success(function.apply(this.result.get()));
        }
        Error<R> e = this.error.get();
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(e.messageSupplier(), e.partialResult().map(function))));
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (this.error.isEmpty()) {
            return function.apply(this.result.get());
        }
        Error<R> e = this.error.get();
        if (e.partialResult().isEmpty()) {
            return error(e.messageSupplier());
        }
        DataResult<T> next = function.apply(e.partialResult().get());
        Optional<T> partial = next.resultOrPartial();
        Supplier<String> message = next.error.isEmpty() ? e.messageSupplier()
                : () -> e.message() + "; " + next.error.get().message();
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(message, partial)));
    }

    public DataResult<R> mapError(Function<String, String> function) {
        if (this.error.isEmpty()) {
            return this;
        }
        Error<R> e = this.error.get();
        return new DataResult<>(Optional.empty(), Optional.of(new Error<>(() -> function.apply(e.message()), e.partialResult())));
    }

    @Override
    public String toString() {
        return this.error.isEmpty() ? "DataResult.Success[" + this.result.get() + "]" : "DataResult.Error['" + this.error.get().message() + "']";
    }

    /** An error: its message, and the partial value it carries, if any. */
    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialResult) {
        public String message() {
            return this.messageSupplier.get();
        }
    }
}
