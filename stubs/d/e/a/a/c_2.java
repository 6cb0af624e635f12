// Stand-in for the QuadFlask colour picker's ColorPickerDialogBuilder (obfuscated as d.e.a.a.c_2):
// wraps an AlertDialog.Builder around a d.e.a.e_2 colour wheel.
package d.e.a.a;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import d.e.a.e_2;

public class c_2 {
    public final AlertDialog.Builder a;
    public final e_2 c;
    public final Integer[] n = new Integer[1];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new e_2(context);
    }

    public c_2 a(String title) {
        a.setTitle(title);
        return this;
    }

    public c_2 a(e_2.a_2 wheelType) {
        return this;
    }

    public AlertDialog a() {
        if (n[0] != null) {
            c.setSelectedColor(n[0]);
        }
        a.setView(c);
        return a.create();
    }
}
