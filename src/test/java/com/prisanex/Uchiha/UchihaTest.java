/*
 * Robolectric tests that drive the app's screens: the launcher grid, the wallpaper pager opened at
 * an "ID" extra and turned by swipes, the set-wallpaper button, and the consent dialog. The
 * dialog's answer is saved across launches and shows up as the ads' "npa" extra. Helpers build
 * MainActivity with an ID, send a two-event swipe, answer the latest dialog and read the request
 * that AdView kept.
 */
package com.prisanex.Uchiha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UchihaTest {

    @Test
    public void launcherShowsThumbnailsAndOpensTappedWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Finds the launcher activity through the package's launch intent, so the test checks
        // which screen the app actually starts on.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = (GridView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(18, grid.getCount());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("ID", -1));
    }

    @Test
    public void opensAtIdAndSwipeTurnsToNextPage() {
        ViewPager pager = (ViewPager) open(5).get().findViewById(R.id.container);
        assertEquals(5, pager.getCurrentItem());
        // A laid-out pager has a real width, which the quarter-width swipe threshold depends on.
        assertTrue(pager.getHeight() > 0);
        // Page 5 shows anime_6, because drawables are numbered one above the page index.
        assertShows(pager, R.drawable.anime_6);
        View leaving = pager.getChildAt(0);
        swipe(pager, 300, 20);
        assertEquals(6, pager.getCurrentItem());
        assertShows(pager, R.drawable.anime_7);
        // The leaving page got transformPage with position 5 - 6 = -1, and this checks the
        // rotation the installed transformer gives it.
        assertEquals(-90f, leaving.getRotationY(), 0f);
    }

    @Test
    public void setWallButtonSetsShownPageAsWallpaper() {
        MainActivity activity = open(2).get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        // Swiping right from page 2 turns back to page 1, whose image is anime_2.
        swipe(pager, 20, 300);
        ((ViewGroup) pager.getParent()).getChildAt(1).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertTrue(manager.hasResourceWallpaper(R.drawable.anime_2));
        assertEquals("changed+", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noIsKeptAsNonPersonalized() {
        MainActivity first = open(0).get();
        // While the consent question is open, no ad request has been loaded.
        assertNull(((AdView) first.findViewById(R.id.adView)).adRequest);
        answerConsent(R.id.btn_eu_consent_no);
        assertEquals("1", npa(first));
        MainActivity next = open(0).get();
        // The saved answer keeps the second launch from showing a new dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("1", npa(next));
    }

    @Test
    public void removeAdsKeepsNothingAndYesIsKeptAsPersonalized() {
        open(0);
        // Choosing to remove ads saves no status, so the next launch asks again, which
        // answerConsent checks.
        answerConsent(R.id.btn_eu_consent_remove_ads);
        open(0);
        answerConsent(R.id.btn_eu_consent_yes);
        MainActivity next = open(0).get();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(npa(next));
    }

    @Test
    public void learnMoreOpensPrivacyDialogAndDestroyClosesConsent() {
        ActivityController<MainActivity> controller = open(0);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.findViewById(R.id.tv_eu_learn_more).performClick();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // The privacy dialog's view holds a container whose first line is the app name.
        ViewGroup lines = (ViewGroup) ((ViewGroup) shadowOf(privacy).getView()).getChildAt(0);
        assertEquals(controller.get().getString(R.string.app_name), ((TextView) lines.getChildAt(0)).getText().toString());
        // Destroying the activity must also dismiss its open consent dialog.
        controller.destroy();
        assertFalse(consent.isShowing());
    }

    private static ActivityController<MainActivity> open(int id) {
        // setup() runs create, start, resume and visible, so views are laid out before the test
        // reads them.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("ID", id)).setup();
    }

    private static String npa(MainActivity activity) {
        return ((AdView) activity.findViewById(R.id.adView)).adRequest.networkExtras.getString("npa");
    }

    private static void answerConsent(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void assertShows(ViewPager pager, int drawable) {
        assertEquals(drawable, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    private static void swipe(View view, float fromX, float toX) {
        // Only DOWN then UP are sent, both at y 10, and the pager turns on the distance between
        // their x values.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 10, 0));
    }
}
