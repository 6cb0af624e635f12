/*
 * Logs whichever callback arrives, a JSONObject or an error object, at error level. It keeps no
 * state, and the AdSource passed to the constructor is ignored.
 */
package app.ads.listeners;

import android.util.Log;

import com.ralnovo.applibrery.Activity.AdSource;

import d.b.d.a_2;
import d.b.f.b_2;

import org.json.JSONObject;

public class AdErrorHandler implements b_2 {
    public AdErrorHandler(AdSource adSource){}
    @Override
    public void a(JSONObject jsonObject) {
        Log.e("LLLLL_Click: ", ""+jsonObject);
    }

    @Override
    public void a(a_2 error) {
        Log.e("LLLLL_Click_Error: ", error.getMessage());
    }
}
