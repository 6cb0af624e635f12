package app.editor.handlers;

import android.app.Activity;
import android.util.Log;

import com.kobakei.ratethisapp.RateThisApp;

// Hears which button of the rate dialog, shown every fifth resume of a screen, the user chose.
public class ResumeDialogListener implements RateThisApp.Callback {
    public final Activity activity;

    public ResumeDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onYesClicked() {
        Log.i("RateThisApp", activity.getLocalClassName() + ": rate now");
    }

    @Override
    public void onNoClicked() {
        Log.i("RateThisApp", activity.getLocalClassName() + ": no thanks");
    }

    @Override
    public void onCancelClicked() {
        Log.i("RateThisApp", activity.getLocalClassName() + ": later");
    }
}
