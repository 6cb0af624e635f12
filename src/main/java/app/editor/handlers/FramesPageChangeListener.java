/*
 * Keeps the frames screen's tabs in step with its ViewPager. When a page becomes selected, its
 * position is passed to Frames_Activity.selectTab, while scroll progress and scroll state changes
 * are ignored.
 */
package app.editor.handlers;

import androidx.viewpager.widget.ViewPager;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

public class FramesPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Frames_Activity activity;

    public FramesPageChangeListener(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Frames_Activity.selectTab(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
