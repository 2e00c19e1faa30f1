package wa;

/** Thin adapter: the decompiled name of kotlin's Function0; invoke hands on to c. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
