/*
 * Passes a seek bar's progress straight to the eraser view as its erase offset, in every mode,
 * with no scaling.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;

public class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener{
    private final Erase_Activity activity;
    public EraseOffsetListener(Erase_Activity activity){
        this.activity=activity;
    }
    public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser){
        // There is no range check here, so the offset covers the seek bar's own range.
        // LayoutSetupTask starts it at 50.
        activity.eraserView.setEraseOffset(progress);
    }
    public void onStartTrackingTouch(SeekBar seekBar){
    }
    public void onStopTrackingTouch(SeekBar seekBar){
    }
}
