package support;

import kotlin.jvm.internal.Intrinsics;

/** Null and equality checks of the decompiled Java; each hands on to kotlin's Intrinsics. */
public final class Checks {
    public static void checkParameter(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
