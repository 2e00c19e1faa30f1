package wa;

/** Thin adapter: the decompiled name of kotlin's Function1; invoke hands on to o. */
public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R o(P p);

    @Override
    default R invoke(P p) {
        return o(p);
    }
}
