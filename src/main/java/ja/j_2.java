package ja;

/** Thin adapter: the decompiled name of kotlin.Unit; a hands on Unit.INSTANCE. */
public final class j_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
