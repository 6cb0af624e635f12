package c.a;

import android.view.View;

import butterknife.internal.Utils;

// Stand-in for ButterKnife's obfuscated Utils, as the *_ViewBinding classes call it: hands on to the real ButterKnife.
public final class a_2 {
    private a_2() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
