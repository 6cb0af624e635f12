// Stand-in for the QuadFlask colour picker's ColorPickerClickListener (obfuscated as d.e.a.a.a_2):
// called when the dialog's OK button is pressed.
package d.e.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
