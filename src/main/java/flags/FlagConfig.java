package flags;

/** Flag configuration held by FlagRegistry. */
public final class FlagConfig {
}
