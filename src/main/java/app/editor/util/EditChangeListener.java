package app.editor.util;

// What the editors' brightness, contrast and saturation sliders report.
public interface EditChangeListener {
    void onEditStarted();

    void onBrightnessChanged(int brightness);

    void onContrastChanged(float contrast);

    void onSaturationChanged(float saturation);

    void onEditFinished();
}
