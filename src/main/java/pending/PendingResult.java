package pending;

/** A result of type T that is not ready yet. */
public interface PendingResult<T> {
}
