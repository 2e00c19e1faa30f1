package d0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Thin adapter: the decompiled name of androidx.viewbinding.ViewBindings; b hands on to findChildViewById. */
public final class j_2 {
    public static <T extends View> T b(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
