/*
 * Shows the frame picker: a ViewPager with a single PortraitFragment page, tied to a TabLayout
 * whose tab views highlightTab rebuilds; it runs for tab 0 at start and is also reachable through
 * the static selectTab. onCreate also shows banner ads, assembles connectivityHelper from its
 * parts, and asks for camera and storage permissions with request code 1.
 * onRequestPermissionsResult starts a FrameLoadStarter right away when online; offline, it
 * registers one in the connectivity helper's listener list. The MerlinService binding is made once
 * from onResume and released in onDestroy.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.novoda.merlin.MerlinService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import d.i.a.E;
import d.i.a.G;
import d.i.a.b_2;
import d.i.a.c_2;
import d.i.a.r;
import d.i.a.u;
import d.i.a.v;
import app.editor.frames.PortraitFragment;
import app.editor.handlers.FrameLoadStarter;
import app.editor.handlers.FramesDialogCancelListener;
import app.editor.handlers.FramesDialogOkListener;
import app.editor.handlers.FramesPageChangeListener;
import app.editor.handlers.GoToSettingsListener;
import app.editor.handlers.ResumeDialogListener;
import app.editor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class Frames_Activity extends AppCompatActivity {

    public TabLayout tablayout_frame;

    public ViewPager viewPager_frame;

    /**
     * Icon resources by tab kind; only index 1 is used, for the Portrait tab.
     */
    public int[] tabIcons = new int[]{R.drawable.ic_landscape_black, R.drawable.ic_portrait_black};

    public Frames_Activity.FrameTabAdapter tabAdapter;
    public Activity activity;

    public AdView adView;

    /**
     * Built in onCreate; onResume, onDestroy and onRequestPermissionsResult all read it.
     */
    public r connectivityHelper;

    /**
     * Rebuilds a black custom view for every tab, then builds one more in colorPrimaryDarkTP70 for
     * position. Tab i takes its title and icon from index i of the adapter's lists, so those lists
     * must be at least as long as the tab count and position must be a valid tab. With the one tab
     * here, tab 0 is first painted black and then replaced by its highlighted view.
     */
    public final void highlightTab(int position) {
        int i = 0;
        while (i < tablayout_frame.getTabCount()) {
            TabLayout.Tab tab = tablayout_frame.getTabAt(i);
            tab.setCustomView(null);
            Frames_Activity.FrameTabAdapter adapter = tabAdapter;
            View tabView = LayoutInflater.from(adapter.context).inflate(R.layout.custom_tab, null);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.text1);
            tabTitle.setText(adapter.tabTitles.get(i));
            tabTitle.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorBlack));
            ImageView tabIcon = (ImageView) tabView.findViewById(R.id.icon);
            tabIcon.setImageResource(adapter.tabIconIds.get(i).intValue());
            tabIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.colorBlack), PorterDuff.Mode.SRC_ATOP);
            tab.setCustomView(tabView);
            i++;
        }
        // the selected tab is drawn in the highlight color
        TabLayout.Tab selectedTab = tablayout_frame.getTabAt(position);
        selectedTab.setCustomView(null);
        Frames_Activity.FrameTabAdapter adapter = tabAdapter;
        View tabView = LayoutInflater.from(adapter.context).inflate(R.layout.custom_tab, null);
        TextView tabTitle = (TextView) tabView.findViewById(R.id.text1);
        tabTitle.setText(adapter.tabTitles.get(position));
        tabTitle.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorPrimaryDarkTP70));
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.icon);
        tabIcon.setImageResource(adapter.tabIconIds.get(position).intValue());
        tabIcon.setColorFilter(ContextCompat.getColor(adapter.context, R.color.colorPrimaryDarkTP70), PorterDuff.Mode.SRC_ATOP);
        selectedTab.setCustomView(tabView);
    }

    /**
     * Page i is described by index i of the three parallel lists, and getCount reports the
     * fragment list's size. getPageTitle returns null, so tab text comes only from the custom
     * views.
     */
    public class FrameTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> tabTitles = new ArrayList<>();
        public final List<Integer> tabIconIds = new ArrayList<>();

        public Context context;

        public FrameTabAdapter(FragmentManager manager, Context context) {
            super(manager);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frames_activity);
        Log.v("LLLLL_PERMISION","onCreate");

        d.b.g.f_2.a(this.getApplicationContext().getApplicationContext());
        d.b.g.b_2.a();
        d.b.g.a_2.a();

        // The same listeners object is stored in builder.b and passed to b_2. builder.a, e and f
        // go to v with this activity, and b, c and d_4 go to G; the two together become
        // connectivityHelper.
        r.a_2 builder = new r.a_2();
        E<c_2> _listeners = new E<>();
        builder.b = _listeners;
        builder.a = new b_2(_listeners);

        v __merlinCore = new v(this, builder.a, builder.e, builder.f);
        G __merlinGateway = new G(builder.b, builder.c, builder.d_4);

        this.connectivityHelper = new r(__merlinCore, __merlinGateway);

        // adShown is static, so the ad dialog appears only on the first creation in the process,
        // not when this screen is recreated.
        if (!AppUtils.adShown){
            AppUtils.initAds(this);
            AppUtils.adSource.showAdDialog();
            AppUtils.adShown = true;
        }
        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));
        // lay_adview must be a LinearLayout for the cast below.
        View view_adview = findViewById(R.id.lay_adview);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.Banner_ID_Frames_Activity));
        ((LinearLayout) view_adview).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        activity = this;
        activity.getAssets();
        // Must run before the tab setup, which uses tablayout_frame and viewPager_frame as filled
        // by Frames_Activity_ViewBinding.
        ButterKnife.bind(activity);
        Intent intent_select_face = new Intent(activity, Select_Face_Activity.class);

        // The lists are filled before setAdapter, so the pager and setupWithViewPager see one page
        // and create one tab, paired with tabIcons[1].
        tabAdapter = new FrameTabAdapter(getSupportFragmentManager(), this);
        this.tabAdapter.fragments.add(new PortraitFragment());
        this.tabAdapter.tabTitles.add("Portrait");
        this.tabAdapter.tabIconIds.add(Integer.valueOf(this.tabIcons[1]));
        viewPager_frame.setAdapter(tabAdapter);
        tablayout_frame.setupWithViewPager(viewPager_frame);

        // Reads the tabs that setupWithViewPager created, so it must follow that call.
        highlightTab(0);

        viewPager_frame.addOnPageChangeListener(new FramesPageChangeListener(this));

        // Request code 1 is the only code onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static void selectTab(Frames_Activity activity, int pos) {
        activity.highlightTab(pos);
    }
    @Override
    public void onBackPressed() {
        // Doesn't call super, so Back alone doesn't finish the screen; AppUtils is set up again
        // before its exit dialog is shown.
        AppUtils.initAds(this);
        AppUtils.adSource.showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            int i = 0;
            int length = grantResults.length;
            // An empty grantResults counts as not granted, and any entry equal to -1
            // (PackageManager.PERMISSION_DENIED) clears the flag. For [0, -1, 0] isGranted ends at
            // 0; for [0, 0, 0] it ends at 1.
            int isGranted = length > 0 ? 1 : 0;
            while (i < length) {
                if (grantResults[i] == -1) {
                    isGranted = 0;
                }
                i++;
            }
            if (isGranted != 0) {
                if (!AppUtils.isNetworkAvailable(this)){
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("No Internet Connection");
                    dialog.setMessage("You need to have Mobile Data or wifi to access this.");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("OK", new FramesDialogCancelListener(this));
                    dialog.create().show();

                    // The FrameLoadStarter is added unless the list already contains it; contains
                    // compares with equals, and each call here makes a new instance.
                    r connectivityHelper = this.connectivityHelper;

                    FrameLoadStarter frameLoadStarter = new FrameLoadStarter(this);

                    E listeners = connectivityHelper.b.a;
                    // A null list throws the exception built by u.a for c_2 instead of registering
                    // anything.
                    if (listeners == null) {
                        throw u.a(c_2.class);
                    } else if (!listeners.a.contains(frameLoadStarter)) {
                        listeners.a.add(frameLoadStarter);
                    }
                } else {
                    // Online, loading starts at once.
                    new FrameLoadStarter(this).start();
                }
            } else {
                // On denial nothing loads. The dialog offers the settings screen through
                // GoToSettingsListener, or cancel through FramesDialogOkListener.
                new AlertDialog.Builder(this).setMessage("You need to enable permissions to use this feature").setPositiveButton("Go to settings", new GoToSettingsListener(this)).setNegativeButton("Cancel", new FramesDialogOkListener(this)).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("LLLLL_PERMISION","onResume");
        v merlinCore = this.connectivityHelper.a;
        // bound once, while the screen lives
        if (merlinCore.d_4 == null) {
            merlinCore.d_4 = new v.b_2(merlinCore.a, merlinCore.b, merlinCore.e, merlinCore.c);
            Intent merlinIntent = new Intent(merlinCore.a, MerlinService.class);
            // Flag 1 is Context.BIND_AUTO_CREATE, so MerlinService is created if it isn't already
            // running.
            merlinCore.a.bindService(merlinIntent, merlinCore.d_4, 1);
        }
        // Shares the static count with Erase_Activity, so every fifth resume across both screens
        // sets up the rating dialog.
        AppUtils.resumeCount++;
        if (AppUtils.resumeCount%5 == 0){
            RateThisApp.Config builder = new RateThisApp.Config(1, 3);
            builder.setMessage(R.string.dialog_message);
            RateThisApp.init(builder);
            RateThisApp.setCallback(new ResumeDialogListener(this));
            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    @Override
    public void onDestroy() {
        v merlinCore = this.connectivityHelper.a;
        // Unbinds only when onResume made the connection, since unbinding one that was never bound
        // throws IllegalArgumentException.
        if (merlinCore.d_4 != null) {
            merlinCore.a.unbindService(merlinCore.d_4);
        }
        super.onDestroy();
    }
}
