/*
 * Shows a swipeable full-screen gallery of the drawables in images, opening on the index passed in
 * the launch intent, and sets the visible one as the system wallpaper. PageAdapter builds one
 * PlaceholderFragment per image, and each fragment reads its index from its arguments. At startup
 * the activity asks the consent SDK for the user's status. For EEA or unknown locations with no
 * stored choice, it shows a dialog and waits. Otherwise it loads the banner at once, adding npa=1
 * when non-personalized ads apply. The dialog's yes and no buttons store a status and run the
 * check again, and that second check loads the ad.
 */
package com.prisanex.Uchiha;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.prisanex.transforms.CubeOutTransformer;

import java.io.IOException;

public class MainActivity extends Activity {
    private static final String TAG = "com.android.animewallpaper.MainActivity";


    private PageAdapter mAdapter;
    private ViewPager mPager;
    /**
     * Static, so it is shared with the nested types; it holds the page index taken from the intent
     * at creation.
     */
    static int position;
    private AlertDialog mEuDialog;
    /**
     * Read when building the ad request; set true by a NON_PERSONALIZED status or the no button,
     * and reset only by the yes button.
     */
    public boolean mShowNonPersonalizedAdRequests = false;
    ConsentInformation consentInformation;
    ConsentStatus consentStatus;

    private AdView mAdView;

    /**
     * Pager page index, fragment argument and wallpaper lookup all use this array directly, so
     * page n always shows and sets images[n].
     */
    static int[] images = {R.drawable.anime_1, R.drawable.anime_2, R.drawable.anime_3,
            R.drawable.anime_4, R.drawable.anime_5, R.drawable.anime_6,
            R.drawable.anime_7,R.drawable.anime_8,R.drawable.anime_9,R.drawable.anime_10,R.drawable.anime_11,
            R.drawable.anime_12,R.drawable.anime_13,R.drawable.anime_14,R.drawable.anime_15,R.drawable.anime_16,
            R.drawable.anime_17,R.drawable.anime_18};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Runs before checkConsentStatus, whose callback may call mAdView.loadAd.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);


        // The update is asynchronous, so the ad loads later in the callback, after the pager setup
        // below has already run.
        checkConsentStatus();

        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry an int extra "ID" between 0 and images.length
        // - 1, here 0 to 17.
        position = bundle.getInt("ID");

        mAdapter = new PageAdapter(getFragmentManager());
        mPager = (ViewPager) findViewById(R.id.container);
        mPager.setAdapter(mAdapter);
        // Called after setAdapter so the pager has pages to jump to.
        mPager.setCurrentItem(position);

        // true draws pages in reverse order while CubeOutTransformer rotates them.
        mPager.setPageTransformer(true, new CubeOutTransformer());

    }
    /**
     * Uses the pager's current item, so the wallpaper matches the page on screen. The toast comes
     * after the try block, so it appears whether or not setResource threw.
     */
    public void SetWall(View v){
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());

        try {
            int currentPos = mPager.getCurrentItem();
            manager. setResource(images[currentPos]);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(getBaseContext(), "changed+",Toast.LENGTH_SHORT).show();


    }

    /**
     * A state pager adapter creates fragments on demand and keeps only their saved state for
     * off-screen pages, so the 18 images are not all held as live views.
     */
    private static final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            final Bundle args = new Bundle();
            // The index goes in the arguments bundle rather than a field, so it survives when the
            // framework recreates the fragment.
            args.putInt(PlaceholderFragment.EXTRA_POSITION, position);
            final PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    }

    /**
     * Fragments must be public static with a no-arg constructor so the framework can
     * re-instantiate them.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String EXTRA_POSITION = "EXTRA_POSITION";
        @Override
        public View onCreateView(final LayoutInflater inflater,
                                 final ViewGroup container,
                                 final Bundle savedInstanceState) {
            final int position = getArguments().getInt(EXTRA_POSITION);
            final ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_main, container, false);
            imageView.setImageResource(images[position]);
            return imageView;
        }
    }


    private void checkConsentStatus() {

        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                Log.i("TAG", "User's consent status successfully updated: "+consentStatus);

                ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
                // Covers both EEA users and users whose location the SDK could not determine.
                if(consentInformation.isRequestLocationInEeaOrUnknown()){
                    Log.i("TAG", "User is from EU");
                    // user is from EU or location not determined
                    if(consentStatus==ConsentStatus.UNKNOWN){
                        // This returns without loading an ad; the dialog's yes or no handler calls
                        // checkConsentStatus again, and that call loads it.
                        showMyConsentDialog(false);
                        return;
                    }

                    else if(consentStatus==ConsentStatus.NON_PERSONALIZED){
                        mShowNonPersonalizedAdRequests=true;
                    }

                }else {
                    // user is not from EU
                    Log.i("TAG", "User is NOT from EU");
                }

                // An empty extras bundle gives a standard request; "npa" = "1" asks the adapter
                // for non-personalized ads.
                Bundle extras = new Bundle();
                if (mShowNonPersonalizedAdRequests) {
                    extras.putString("npa", "1");
                }
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                mAdView.loadAd(adRequest);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.i("TAG", "User's consent status failed to update: "+errorDescription);
            }
        });
    }



    /**
     * Inside this class it is only called with false, so the dialog has no close button. Because
     * it is not cancelable, back does not dismiss it.
     */
    public void showMyConsentDialog(boolean add_close_button){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogCustom);
        View view = getLayoutInflater().inflate(R.layout.eu_consent, null);
        builder.setView(view)
                .setCancelable(false);

        //add close button if opening manually
        if(add_close_button){
            builder.setPositiveButton("close", null);
        }
        mEuDialog = builder.create();
        mEuDialog.show();

        // The buttons are found in the inflated layout, which the dialog now shows, so listeners
        // bound here are the live ones.
        Button btn_yes = (Button) view.findViewById(R.id.btn_eu_consent_yes);
        Button btn_no = (Button) view.findViewById(R.id.btn_eu_consent_no);
        Button remove_ads = (Button) view.findViewById(R.id.btn_eu_consent_remove_ads);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEuDialog.cancel();
                //user consent accepted
                ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                mShowNonPersonalizedAdRequests=false;
                // Trace: status UNKNOWN, the dialog opens, the user taps yes, the status becomes
                // PERSONALIZED, the check runs again, neither branch sets the flag, and the ad
                // loads without npa.
                checkConsentStatus();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            //user consent did not accept
            @Override
            public void onClick(View v) {
                mEuDialog.cancel();
                ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                mShowNonPersonalizedAdRequests=true;
                // Trace: the status becomes NON_PERSONALIZED, the callback sets the flag, and the
                // request carries npa=1.
                checkConsentStatus();
            }
        });

        //remove ads only closes the dialog
        remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No status is stored and checkConsentStatus is not rerun, so no ad loads from
                // this check.
                mEuDialog.cancel();
            }
        });

        TextView learn_more_link = (TextView) view.findViewById(R.id.tv_eu_learn_more);
        learn_more_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                euMoreInfoDialog();
            }
        });
    }

    /**
     * Builds a scrollable dialog listing the app name and each ad provider from the consent SDK,
     * each a clickable privacy-policy link.
     */
    private void euMoreInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogCustom);
        ScrollView scroll_view = new ScrollView(this);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT );
        // The margins apply only to views added with lp; the partners heading uses padding
        // instead.
        lp.setMargins(40,20,40,20);

        //add current app name
        TextView app_privacy_policy = new TextView(this);
        app_privacy_policy.setText(Html.fromHtml(" "+getResources().getString(R.string.app_name)+"</a>"));
        app_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        ll.addView(app_privacy_policy,lp);

        String partners ="google_partners";
        TextView google_partners_tv = new TextView(this);
        google_partners_tv.setText(partners);
        google_partners_tv.setPadding(40,40,40,20);
        ll.addView(google_partners_tv);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // Adds one TextView per provider, with an HTML anchor to its privacy policy URL;
        // LinkMovementMethod makes the link respond to taps.
        for(AdProvider adProvider : consentInformation.getAdProviders()){
            String adp = "<a href="+adProvider.getPrivacyPolicyUrlString()+">"+adProvider.getName()+"</a>";
            TextView temp_tv = new TextView(this);
            temp_tv.setText(Html.fromHtml(adp));
            temp_tv.setMovementMethod(LinkMovementMethod.getInstance());
            ll.addView(temp_tv,lp);
        }
        scroll_view.addView(ll);
        builder.setTitle("PrivacyPolicy")
                .setView(scroll_view)
                .setPositiveButton("Close", null);
        builder.create().show();
    }


    @Override
    public void onDestroy(){
        // The open consent dialog is cancelled before teardown so its window does not outlive the
        // activity.
        if(mEuDialog != null && mEuDialog.isShowing()){
            mEuDialog.cancel();
        }

        super.onDestroy();
    }

}
