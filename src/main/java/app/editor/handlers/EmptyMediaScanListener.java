/*
 * Media-scan completion listener that ignores the scanned path and Uri; the constructor takes an
 * activity but keeps no reference to it.
 */
package app.editor.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

public class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public EmptyMediaScanListener(Portrait_Image_Edit_Activity activity) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
