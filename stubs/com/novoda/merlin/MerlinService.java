// Stand-in for Merlin's MerlinService: watches connectivity broadcasts and tells the
// connect-callback manager (d.i.a.b_2) when the network goes from disconnected to connected.
package com.novoda.merlin;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

public class MerlinService extends Service {

    private final IBinder binder = new LocalBinder();
    private d.i.a.b_2 connectManager;
    private boolean connected;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    public class LocalBinder extends Binder {
        public MerlinService getService() {
            return MerlinService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connected = isConnected();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        connectManager = null;
        super.onDestroy();
    }

    // The current state becomes the baseline: only later transitions fire.
    public void setConnectManager(d.i.a.b_2 manager) {
        connectManager = manager;
        connected = isConnected();
    }

    private void onConnectivityChanged() {
        boolean nowConnected = isConnected();
        boolean cameBack = nowConnected && !connected;
        connected = nowConnected;
        if (cameBack && connectManager != null) {
            connectManager.a();
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
