/*
 * Implements a single int callback with an empty body; the activity argument is not stored.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

public class EmptyIntCallback implements d.e.a.g {
    public EmptyIntCallback(Landscape_Image_Edit_Activity activity) {}

    @Override
    public void a(int id) {
    }
}
