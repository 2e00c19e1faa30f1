package app.adid;

/** Holds the marker AdIdServiceProxy reads so that this class is initialized. */
public final class ParcelCodec {
    public static int marker;
}
