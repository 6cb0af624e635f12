/*
 * Parses an ad server response holding three JSON arrays, "splash", "exit" and "interstital", and
 * caches their ads. For each array it builds AdItem objects, replaces the matching static list in
 * AdUtils and sets that list's loaded flag. It then downloads each ad's icon (and, for
 * interstitials, its banner), encodes the bitmaps to strings and inserts rows into AdSource's
 * database, each tagged with this handler's placement. New adapters are then built from AdSource's
 * record lists. All this runs on one background thread shared by every instance, in the order
 * splash, exit, interstitial.
 */
package app.ads.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralnovo.applibrery.Activity.AdSource;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.ExitAdAdapter;
import app.ads.model.AdItem;
import app.ads.util.AdUtils;

import d.b.d.a_2;
import d.b.f.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseHandler implements b_2 {

    public final AdSource adSource;
    /**
     * Written unchanged into every row this handler inserts, for all three ad kinds.
     */
    public final String placement;
    // The answers are stored one after another, off the UI thread
    private static final Executor adExecutor = Executors.newSingleThreadExecutor();

    public AdResponseHandler(AdSource adSource, String placement){
        this.adSource = adSource;
        this.placement = placement;
    }
    /**
     * Returns as soon as the work is queued. Because adExecutor has a single thread, a second
     * response queued before the first finishes waits its turn. It then clears and refills the
     * same AdUtils lists, so the response processed last decides their contents.
     */
    @Override
    public void a(JSONObject jsonObject) {
        Log.e("LLLL_Response: ", jsonObject.toString());
        // The ad images are downloaded and stored on adExecutor
        adExecutor.execute(() -> {
            // Parsed splash ads are collected here before AdUtils.splashAds is touched, so a
            // JSONException partway through the array leaves the old list unchanged.
            List<AdItem> adItems = new ArrayList<>();

            JSONArray splashArray;
            try {
                // getJSONArray throws JSONException when the key is missing or is not an array,
                // and the catch at the end then skips every later step. For example, a response
                // without "exit" still caches its splash ads but no exit or interstitial ads.
                splashArray  = jsonObject.getJSONArray("splash");
                for(int i = 0; i < splashArray.length(); i++){
                    JSONObject response =  splashArray.getJSONObject(i);

                    // Each field goes through AdSource's setters and is read back by its getters,
                    // so the last values passed to these setters come from the last ad in the
                    // array. getString and getInt throw when a key is absent, which aborts the
                    // rest of the response.
                    AdSource.setId(adSource, response.getString("id"));
                    AdSource.setName(adSource, response.getString("name"));
                    AdSource.setIcon(adSource, response.getString("icon"));
                    AdSource.setPackageName(adSource, response.getString("packageName"));
                    AdSource.setAppLink(adSource, response.getString("appLink"));
                    AdSource.setBanner(adSource, response.getString("banner"));
                    AdSource.setShortDescription(adSource, response.getString("shortDescription"));
                    AdSource.setAnimated(adSource, response.getInt("animated"));
                    AdSource.setStatus(adSource, response.getInt("status"));


                    AdItem item = new AdItem();
                    item.setId(AdSource.getId(adSource));
                    item.setName(AdSource.getName(adSource));
                    item.setIcon(AdSource.getIcon(adSource));
                    item.setPackageName(AdSource.getPackageName(adSource));
                    item.setAppLink(AdSource.getAppLink(adSource));
                    item.setBanner(AdSource.getBanner(adSource));
                    item.setShortDescription(AdSource.getShortDescription(adSource));
                    item.setAnimated(AdSource.getAnimated(adSource));
                    item.setStatus(AdSource.getStatus(adSource));
                    adItems.add(item);

                }

                // The flag turns true once parsing succeeds, before any image is downloaded or any
                // row is inserted.
                AdUtils.splashLoaded = true;
                // Clearing and then adding replaces the contents of the shared list, not the list
                // object, so every other reference to AdUtils.splashAds sees the new ads.
                if (!AdUtils.splashAds.isEmpty()) {
                    AdUtils.splashAds.clear();
                }
                AdUtils.splashAds.addAll(adItems);
                Log.e("LLL_Size: ", ""+AdUtils.splashAds.size());
                for (int i = 0; i < AdUtils.splashAds.size(); i++) {

                    // A failed download or an undecodable stream leaves the bitmap null, and the
                    // ad is then stored with an empty image string rather than skipped. For
                    // example, an unreachable icon URL still produces a row whose image is empty.
                    Bitmap adImageBitmap = null;
                    try {

                        // A malformed icon URL throws MalformedURLException, which is an
                        // IOException, so it is caught by the same handler.
                        URL adImage = new URL(AdUtils.splashAds.get(i).getIcon());
                        try (InputStream in = (InputStream) adImage.getContent()) {
                            adImageBitmap = BitmapFactory.decodeStream(in);
                        }

                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", "" + e.getMessage());
                    }
                    String encodedImg = adImageBitmap == null ? "" : AdUtils.bitmapToString(adImageBitmap);

                    // When AdSource's splash records list is empty, every ad is inserted without
                    // checking the database. Otherwise only ads whose package name the database
                    // does not already hold are inserted. For example, with records present and a
                    // stored row for package P, a new ad for P is skipped even if its other fields
                    // changed.
                    if (!AdSource.getSplashRecords(adSource).isEmpty()) {

                        if (!AdSource.getDatabase(adSource).hasSplashAd(AdUtils.splashAds.get(i).getPackageName())) {

                            AdSource.getDatabase(adSource).insertSplashAd(
                                    AdUtils.splashAds.get(i).getId(),
                                    AdUtils.splashAds.get(i).getPackageName(),
                                    encodedImg,
                                    AdUtils.splashAds.get(i).getName(),
                                    AdUtils.splashAds.get(i).getAppLink(),
                                    AdUtils.splashAds.get(i).getBanner(),
                                    AdUtils.splashAds.get(i).getShortDescription(),
                                    AdUtils.splashAds.get(i).getAnimated(),
                                    placement
                            );

                        }

                    } else {
                        AdSource.getDatabase(adSource).insertSplashAd(
                                AdUtils.splashAds.get(i).getId(),
                                AdUtils.splashAds.get(i).getPackageName(),
                                encodedImg,
                                AdUtils.splashAds.get(i).getName(),
                                AdUtils.splashAds.get(i).getAppLink(),
                                AdUtils.splashAds.get(i).getBanner(),
                                AdUtils.splashAds.get(i).getShortDescription(),
                                AdUtils.splashAds.get(i).getAnimated(),
                                placement
                        );

                    }

                }
                // The adapter is built from the activity and AdSource's splash records, not from
                // AdUtils.splashAds.
                AdSource.setSplashAdapter(adSource , new AdAdapter(adSource.activity, AdSource.getSplashRecords(adSource)));
                Log.e("LLL_Records_Size: " , ""+AdSource.getSplashRecords(adSource).size());
                // Exit ads go through the same steps as splash ads: parse into a local list,
                // replace AdUtils.exitAds, download icons, insert rows and build an adapter.
                List<AdItem> exitAdItems = new ArrayList<>();
                JSONArray exitArray = jsonObject.getJSONArray("exit");
                for(int i = 0; i < exitArray.length(); i++){
                    JSONObject response =  exitArray.getJSONObject(i);

                    AdSource.setId(adSource, response.getString("id"));
                    AdSource.setName(adSource, response.getString("name"));
                    AdSource.setIcon(adSource, response.getString("icon"));
                    AdSource.setPackageName(adSource, response.getString("packageName"));
                    AdSource.setAppLink(adSource, response.getString("appLink"));
                    AdSource.setBanner(adSource, response.getString("banner"));
                    AdSource.setShortDescription(adSource, response.getString("shortDescription"));
                    AdSource.setAnimated(adSource, response.getInt("animated"));
                    AdSource.setStatus(adSource, response.getInt("status"));

                    AdItem item = new AdItem();
                    item.setId(AdSource.getId(adSource));
                    item.setName(AdSource.getName(adSource));
                    item.setIcon(AdSource.getIcon(adSource));
                    item.setPackageName(AdSource.getPackageName(adSource));
                    item.setAppLink(AdSource.getAppLink(adSource));
                    item.setBanner(AdSource.getBanner(adSource));
                    item.setShortDescription(AdSource.getShortDescription(adSource));
                    item.setAnimated(AdSource.getAnimated(adSource));
                    item.setStatus(AdSource.getStatus(adSource));
                    exitAdItems.add(item);

                }
                // As with splash ads, exitLoaded turns true before any exit icon is fetched.
                AdUtils.exitLoaded = true;
                if(!AdUtils.exitAds.isEmpty()) {
                    AdUtils.exitAds.clear();
                }
                AdUtils.exitAds.addAll(exitAdItems);
                Log.e("LLL_Eit_Size: ", ""+AdUtils.exitAds.size());
                for (int i = 0; i < AdUtils.exitAds.size(); i++) {

                    Bitmap adImageBitmap = null;
                    try {

                        URL adImage = new URL(AdUtils.exitAds.get(i).getIcon());

                        try (InputStream in = (InputStream) adImage.getContent()) {
                            adImageBitmap = BitmapFactory.decodeStream(in);
                        }

                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", "" + e.getMessage());
                    }
                    String encodedImg = adImageBitmap == null ? "" : AdUtils.bitmapToString(adImageBitmap);
                    // Same choice as for splash ads: with no exit records in AdSource, every ad is
                    // inserted; otherwise hasExitAd filters out package names that are already
                    // stored.
                    if(!AdSource.getExitRecords(adSource).isEmpty()) {
                        if (!AdSource.getDatabase(adSource).hasExitAd(AdUtils.exitAds.get(i).getPackageName())) {


                            AdSource.getDatabase(adSource).insertExitAd(
                                    AdUtils.exitAds.get(i).getId(),
                                    AdUtils.exitAds.get(i).getPackageName(),
                                    encodedImg,
                                    AdUtils.exitAds.get(i).getName(),
                                    AdUtils.exitAds.get(i).getAppLink(),
                                    AdUtils.exitAds.get(i).getBanner(),
                                    AdUtils.exitAds.get(i).getShortDescription(),
                                    AdUtils.exitAds.get(i).getAnimated(),
                                    placement
                            );


                        }
                    } else {

                        AdSource.getDatabase(adSource).insertExitAd(
                                AdUtils.exitAds.get(i).getId(),
                                AdUtils.exitAds.get(i).getPackageName(),
                                encodedImg,
                                AdUtils.exitAds.get(i).getName(),
                                AdUtils.exitAds.get(i).getAppLink(),
                                AdUtils.exitAds.get(i).getBanner(),
                                AdUtils.exitAds.get(i).getShortDescription(),
                                AdUtils.exitAds.get(i).getAnimated(),
                                placement
                        );

                    }
                }

                // ExitAdAdapter takes the records first and the activity second, the reverse of
                // AdAdapter's argument order.
                AdSource.setExitAdapter(adSource , new ExitAdAdapter(AdSource.getExitRecords(adSource), adSource.activity));
                Log.e("LLL_Records_Exit_Size: " , ""+AdSource.getSplashRecords(adSource).size());

                //---------------------------Start:Interstitial------------------------------------------

                List<AdItem> intAdItems = new ArrayList<>();
                // The key is read exactly as "interstital". A response that spells it any other
                // way throws here, after the splash and exit ads have already been stored.
                JSONArray intArray = jsonObject.getJSONArray("interstital");
                for(int i = 0; i < intArray.length(); i++){

                    JSONObject response =  intArray.getJSONObject(i);
                    AdSource.setId(adSource, response.getString("id"));
                    AdSource.setName(adSource, response.getString("name"));
                    AdSource.setIcon(adSource, response.getString("icon"));
                    AdSource.setPackageName(adSource, response.getString("packageName"));
                    AdSource.setAppLink(adSource, response.getString("appLink"));
                    AdSource.setBanner(adSource, response.getString("banner"));
                    AdSource.setShortDescription(adSource, response.getString("shortDescription"));
                    AdSource.setAnimated(adSource, response.getInt("animated"));
                    AdSource.setStatus(adSource, response.getInt("status"));

                    AdItem item = new AdItem();
                    item.setId(AdSource.getId(adSource));
                    item.setName(AdSource.getName(adSource));
                    item.setIcon(AdSource.getIcon(adSource));
                    item.setPackageName(AdSource.getPackageName(adSource));
                    item.setAppLink(AdSource.getAppLink(adSource));
                    item.setBanner(AdSource.getBanner(adSource));
                    item.setShortDescription(AdSource.getShortDescription(adSource));
                    item.setAnimated(AdSource.getAnimated(adSource));
                    item.setStatus(AdSource.getStatus(adSource));
                    intAdItems.add(item);
                }

                // interstitialLoaded turns true before any icon or banner is downloaded.
                AdUtils.interstitialLoaded = true;
                if(!AdUtils.interstitialAds.isEmpty()) {
                    AdUtils.interstitialAds.clear();
                }
                AdUtils.interstitialAds.addAll(intAdItems);
                Log.e("LLL_Eit_Size: ", ""+AdUtils.interstitialAds.size());
                for (int i = 0; i < AdUtils.interstitialAds.size(); i++) {

                    // Interstitials need two images, the icon and the banner, and both are fetched
                    // in one try block. If either URL is malformed or the icon fetch fails, the
                    // banner is never fetched and both encoded strings stay empty. If only the
                    // banner fetch fails, the icon is kept.
                    Bitmap adImageBitmap = null;
                    Bitmap adBannerBitmap = null;
                    try {

                        URL adImage = new URL(AdUtils.interstitialAds.get(i).getIcon());
                        URL adBanner = new URL(AdUtils.interstitialAds.get(i).getBanner());
                        try (InputStream in = (InputStream) adImage.getContent()) {
                            adImageBitmap = BitmapFactory.decodeStream(in);
                        }
                        try (InputStream in = (InputStream) adBanner.getContent()) {
                            adBannerBitmap = BitmapFactory.decodeStream(in);
                        }

                    } catch (IOException e) {
                        Log.e("LLLL_ERROR", "" + e.getMessage());
                    }
                    String encodedImg = adImageBitmap == null ? "" : AdUtils.bitmapToString(adImageBitmap);
                    String encodedBanner = adBannerBitmap == null ? "" : AdUtils.bitmapToString(adBannerBitmap);
                    // Same filtering as the other two kinds: with no interstitial records in
                    // AdSource, every ad is inserted; otherwise package names already stored are
                    // skipped.
                    if(!AdSource.getInterstitialRecords(adSource).isEmpty()) {
                        if (!AdSource.getDatabase(adSource).hasInterstitialAd(AdUtils.interstitialAds.get(i).getPackageName())) {

                            // Unlike the splash and exit rows, the banner argument here is the
                            // encoded banner image, not the banner URL string.
                            AdSource.getDatabase(adSource).insertInterstitialAd(
                                    AdUtils.interstitialAds.get(i).getId(),
                                    AdUtils.interstitialAds.get(i).getPackageName(),
                                    encodedImg,
                                    AdUtils.interstitialAds.get(i).getName(),
                                    AdUtils.interstitialAds.get(i).getAppLink(),
                                    encodedBanner,
                                    AdUtils.interstitialAds.get(i).getShortDescription(),
                                    AdUtils.interstitialAds.get(i).getAnimated(),
                                    placement
                            );

                        }
                    } else {
                        AdSource.getDatabase(adSource).insertInterstitialAd(
                                AdUtils.interstitialAds.get(i).getId(),
                                AdUtils.interstitialAds.get(i).getPackageName(),
                                encodedImg,
                                AdUtils.interstitialAds.get(i).getName(),
                                AdUtils.interstitialAds.get(i).getAppLink(),
                                encodedBanner,
                                AdUtils.interstitialAds.get(i).getShortDescription(),
                                AdUtils.interstitialAds.get(i).getAnimated(),
                                placement
                        );
                    }
                }

                AdSource.setExitAdapter(adSource , new ExitAdAdapter(AdSource.getExitRecords(adSource), adSource.activity));
                Log.e("LLL_Records_Exit_Size: " , ""+AdSource.getSplashRecords(adSource).size());



            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void a(a_2 error) {

    }
}
