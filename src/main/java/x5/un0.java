package x5;

import kotlin.jvm.internal.Intrinsics;

/** Thin adapter: the decompiled name of kotlin.jvm.internal.Intrinsics. */
public final class un0 {
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void h(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
