// Stand-in for the QuadFlask colour picker's positive-button wrapper (obfuscated as d.e.a.a.b_2):
// forwards the wheel's selected colour to a d.e.a.a.a_2 listener.
package d.e.a.a;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.getSelectedColor(), builder.n);
    }
}
