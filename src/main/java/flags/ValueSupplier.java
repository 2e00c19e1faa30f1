package flags;

/** Supplies the default timeout value. */
public interface ValueSupplier {
    Object getDefaultTimeout();
}
