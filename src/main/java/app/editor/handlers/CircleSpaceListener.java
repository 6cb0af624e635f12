/*
 * Maps a seek bar's progress to the eraser view's circle spacing, but only while the eraser view
 * is in mode 0.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;

public class CircleSpaceListener implements SeekBar.OnSeekBarChangeListener{
    private final Erase_Activity activity;
    public CircleSpaceListener(Erase_Activity activity){
        this.activity=activity;
    }
    public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser){
        // In any other mode the change is ignored. Progress 5 gives spacing 10, and progress 0
        // gives 0. LayoutSetupTask starts the spacing at 0.
        if(activity.eraserView.getMode()==0){
            if(progress==0){
                activity.eraserView.setCircleSpace(0);
            }else{
                activity.eraserView.setCircleSpace(progress*2);
            }
        }
    }
    public void onStartTrackingTouch(SeekBar seekBar){
    }
    public void onStopTrackingTouch(SeekBar seekBar){
    }
}
