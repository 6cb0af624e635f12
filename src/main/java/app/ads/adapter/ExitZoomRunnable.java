/*
 * When run, starts the exit adapter's zoomAnimation on one exit-ad holder's layout view; the
 * adapter and the holder are fixed at construction.
 */
package app.ads.adapter;

public class ExitZoomRunnable implements Runnable {

    public final ExitAdAdapter adapter;
    public final ExitAdAdapter.ExitAdHolder holder;

    public ExitZoomRunnable(ExitAdAdapter adapter, ExitAdAdapter.ExitAdHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.getLayout().startAnimation(adapter.zoomAnimation);
    }
}
