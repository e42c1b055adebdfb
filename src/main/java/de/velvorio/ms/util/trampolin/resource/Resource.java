/*
 * Wraps a value with a load status and, for errors only, an error kind and message. The three
 * static factories are the only way to build one, and loading and success always leave errorKind
 * and message null. Value equality over all four fields, with a matching hash, lets a consumer
 * recognise a state it has already seen.
 */
package de.velvorio.ms.util.trampolin.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velvorio.ms.util.trampolin.util.Objects;

/**
 * A value together with its load state; errorKind and message are only set for ERROR.
 */
public class Resource<T> {

  @NonNull
  public final Status status;
  @Nullable
  public final ErrorKind errorKind;
  @Nullable
  public final String message;
  @Nullable
  public final T data;

  /**
   * Private, so every instance comes from loading, success or error below.
   */
  private Resource(@NonNull Status status, @Nullable ErrorKind errorKind, @Nullable String message, @Nullable T data) {
    this.status = status;
    this.errorKind = errorKind;
    this.message = message;
    this.data = data;
  }

  public static <T> Resource<T> loading(@Nullable T data) {
    return new Resource<>(Status.LOADING, null, null, data);
  }

  public static <T> Resource<T> success(@Nullable T data) {
    return new Resource<>(Status.SUCCESS, null, null, data);
  }

  public static <T> Resource<T> error(@NonNull ErrorKind errorKind, @Nullable String message, @Nullable T data) {
    return new Resource<>(Status.ERROR, errorKind, message, data);
  }

  /**
   * Equal when state, error and data are equal, so NetworkBoundResource can skip repeated values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The getClass check above means this cast cannot fail; the type argument is erased, so data's
    // own equals decides whether payloads match.
    Resource<?> other = (Resource<?>) o;
    // Enum constants are single instances, so == is enough for status and errorKind, and two null
    // errorKinds count as equal.
    return status == other.status
        && errorKind == other.errorKind
        && Objects.equals(message, other.message)
        && Objects.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares, using 0 for null, so equal resources get equal
    // hashes; status is never null and seeds the result directly.
    int result = status.hashCode();
    result = 31 * result + (errorKind != null ? errorKind.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }
}
