package flags;

/** Holds the flag configuration. */
public final class FlagRegistry {
    public static final FlagConfig config = new FlagConfig();
}
