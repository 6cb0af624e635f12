/*
 * Scan-completion callback for the media scanner, built for the landscape editor; onScanCompleted
 * receives the scanned path and content Uri but runs no code.
 */
package app.editor.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(Landscape_Image_Edit_Activity activity) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
