// Stand-in for Merlin's MerlinServiceBinder (obfuscated as d.i.a.v): the parts needed to bind MerlinService.
package d.i.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.novoda.merlin.MerlinService;

public class v {

    public Context a;
    public d.i.a.b_2 b;
    public Object c;
    public ServiceConnection d_4;
    public Object e;

    public v(Context context, d.i.a.b_2 connectManager, Object e, Object c) {
        this.a = context;
        this.b = connectManager;
        this.e = e;
        this.c = c;
    }

    // Connection to MerlinService: hands it the connect-callback manager once bound.
    public static class b_2 implements ServiceConnection {
        private final d.i.a.b_2 connectManager;
        private MerlinService service;

        public b_2(Context context, d.i.a.b_2 connectManager, Object e, Object c) {
            this.connectManager = connectManager;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof MerlinService.LocalBinder)) {
                return;
            }
            service = ((MerlinService.LocalBinder) binder).getService();
            service.setConnectManager(connectManager);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    }
}
