/*
 * When run, starts the adapter's zoomAnimation on one ad holder's layout view; the adapter and the
 * holder are fixed at construction.
 */
package app.ads.adapter;

public class AdZoomRunnable implements Runnable {

    public final AdAdapter adapter;
    public final AdAdapter.AdHolder holder;

    public AdZoomRunnable(AdAdapter adapter, AdAdapter.AdHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The field is read when run() executes, not when the runnable is built, so every holder
        // of one adapter uses the same Animation instance.
        holder.getLayout().startAnimation(adapter.zoomAnimation);
    }
}
