/*
 * Colour callback that ignores every colour it is given. The activity argument is not stored.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

public class NoOpColorListener implements d.e.a.g{
    public NoOpColorListener(Portrait_Image_Edit_Activity activity){
    }
    @Override
    public void a(int Color){
    }
}
