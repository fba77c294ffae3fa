/*
 * Robolectric tests drive AppActivity through its static openAd codes and the back key, then count
 * the log lines written by the SDK stubs to check which calls reached them and how often. Each
 * test builds and resumes a fresh activity in startGame, after first zeroing the static throttle
 * times by reflection, and restoreCodes puts back the ad codes that some tests blank. The helpers
 * idle the main looper after every call, because the stubs post their answers there. Tests that
 * depend on AppActivity's timers sleep in real time first and then idle.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The bridge stub logs every evalString under this tag, so counting it shows which script
     * calls reached the game.
     */
    private static final String JS = "Cocos2dxJavascriptJavaBridge";
    private static final String EVENT = "MobclickAgent";
    /**
     * These are read before any test changes the codes, so the assertions still compare against
     * the real codes after a test has blanked them.
     */
    private static final String REWARDVIDEO_CODE = AppActivity.rewardvideoCode;
    private static final String FEED_CODE = AppActivity.feedCode;

    /**
     * Holds the activity built in startGame; pressBack and the lifecycle checks go through it.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void startGame() throws Exception {
        // The throttle times are static and outlive one test.
        for (String name : new String[] {"mBannerTime", "mRewardVideoTime", "mFullVideoTime"}) {
            // A renamed field makes getDeclaredField throw, and every test then fails in setup.
            java.lang.reflect.Field field = AppActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // A static field takes a null target.
            field.setLong(null, 0);
        }
        // setup() takes the activity through create, start and resume, so SDK start-up calls are
        // already logged when a test begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void restoreCodes() {
        // @After runs even when a test fails, so a blanked code cannot leak into the next test.
        AppActivity.rewardvideoCode = REWARDVIDEO_CODE;
        AppActivity.feedCode = FEED_CODE;
    }

    /**
     * Idling after each call runs the answers the stubs posted before the next code is sent, as
     * they would arrive on a device.
     */
    private static void openAd(int code, String info) {
        AppActivity.openAd(code, info);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openAds(int... codes) {
        for (int code : codes) {
            openAd(code, "");
        }
    }

    /**
     * The timers run on real threads, so only real time makes them fire. The idle then runs what
     * they posted to the main looper.
     */
    private static void waitForTimers(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * java.util.Timer threads are named "Timer-N". Each one gets 500 ms to end, which checks that
     * a timer does not stay alive once it has fired.
     */
    private static void assertTimerThreadsEnd() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.join(500);
                assertFalse(thread.getName() + " still runs", thread.isAlive());
            }
        }
    }

    /**
     * This is a substring match, so count("HbAd", "REWARDVIDEO loadAd") counts a load whatever its
     * code.
     */
    private static int count(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    /**
     * Both halves of the key press are sent, as a real key would send them, before posted work is
     * run.
     */
    private void pressBack() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsTheGame() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(1, count("HbAdEntry", "onActivityCreate"));
        assertEquals(1, count("MtPay", "start"));
        assertEquals(1, count("UMConfigure", "init"));
        assertEquals(1, count(EVENT, "setPageCollectionMode AUTO"));
    }

    @Test
    public void interstitialAsksRealNameThenShows() {
        // The MtPay stub always answers getRealNameInfo with a failure, so the show is expected
        // even after a failed query.
        openAds(1, 11);
        assertEquals(1, count("MtPay", "getRealNameInfo"));
        assertEquals(1, count("HbAd", "INTERSTIAL new"));
        assertEquals(1, count("HbAd", "INTERSTIAL showAd " + AppActivity.insertCode));
    }

    @Test
    public void bannerLoadsHidesAndShowsAgain() {
        // Code 12 comes after the hide, so it is expected to change visibility only, with no
        // second showAd.
        openAds(2, 22, 12);
        assertEquals(1, count("HbAd", "BANNER showAd " + AppActivity.bannerCode));
        assertEquals(1, count("HbAd", "BANNER setVisibility false"));
        assertEquals(1, count("HbAd", "BANNER setVisibility true"));
    }

    @Test
    public void rewardVideoRewardsTheGameASecondLaterAndReloads() throws InterruptedException {
        openAds(3, 13);
        // At 500 ms the reward must not have reached the game yet. By 1300 ms it must have, which
        // brackets the one-second delay.
        waitForTimers(500);
        assertEquals(0, count(JS, ".RewardVideoAds()"));
        waitForTimers(800);
        assertEquals(1, count(JS, ".RewardVideoAds()"));
        // One load comes from code 3, the other is the reload after the video closes.
        assertEquals(2, count("HbAd", "REWARDVIDEO loadAd " + REWARDVIDEO_CODE));
        assertEquals(2, count(EVENT, "rewardVideo_load_index"));
        assertEquals(1, count(EVENT, "rewardVideo_show_index"));
        assertEquals(1, count(EVENT, "rewardVideo_reward_index"));
        assertTimerThreadsEnd();
    }

    @Test
    public void feedTellsTheGameOnceAndToggles() {
        openAds(4, 24, 14);
        assertEquals(1, count(JS, ".FeedAds()"));
        assertEquals(1, count("HbAd", "FEED setVisibility false"));
        assertEquals(1, count("HbAd", "FEED setVisibility true"));
    }

    @Test
    public void fullVideoTellsTheGameAfterItClosesAndReloads() throws InterruptedException {
        openAds(5, 15);
        // The call must be absent at 200 ms and present by 800 ms.
        waitForTimers(200);
        assertEquals(0, count(JS, ".FullVideoAds()"));
        waitForTimers(600);
        assertEquals(1, count(JS, ".FullVideoAds()"));
        assertEquals(2, count("HbAd", "FULLVIDEO loadAd " + AppActivity.fullvideoCode));
        assertTimerThreadsEnd();
    }

    @Test
    public void analyticsEventsCarryTheirInfo() {
        // The info string travels with each code. For 54, "7" is expected to arrive as level 7.
        // For 55, the info becomes the event id and the map key, each with value 1.
        openAd(51, "L1");
        openAd(52, "L2");
        openAd(53, "L3");
        openAd(54, "7");
        openAd(55, "level_up");
        assertEquals(1, count("UMGameAgent", "startLevel L1"));
        assertEquals(1, count("UMGameAgent", "finishLevel L2"));
        assertEquals(1, count("UMGameAgent", "failLevel L3"));
        assertEquals(1, count("UMGameAgent", "setPlayerLevel 7"));
        assertEquals(1, count(EVENT, "onEventValue level_up {level_up=1} 1"));
    }

    @Test
    public void specialAreaOpens() {
        openAds(200);
        assertEquals(1, count("MtPay", "jumpSpecialArea"));
    }

    @Test
    public void backOpensTheExitDialogUntil202() {
        // The stub's Cancel button posts onCancelExit, so the activity must keep running.
        pressBack();
        assertEquals(1, count("MtPay", "exitSdk"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());

        // After 202 then 201, the back key is expected to ask exitSdk again. After 202 alone, it
        // finishes the activity without asking.
        openAds(202, 201);
        pressBack();
        assertEquals(2, count("MtPay", "exitSdk"));
        assertFalse(controller.get().isFinishing());

        openAds(202);
        pressBack();
        assertEquals(2, count("MtPay", "exitSdk"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void lifecycleReachesEveryCreatedAdAndSdk() {
        // Loading all five kinds first makes sure each ad exists to receive pause, stop and
        // destroy.
        openAds(1, 2, 3, 4, 5);
        // Request codes 7 and 8 differ, so the log matches show which forward carried which call.
        controller.get().onActivityResult(7, 0, new Intent());
        controller.get().onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        for (String type : new String[] {"INTERSTIAL", "BANNER", "REWARDVIDEO", "FEED", "FULLVIDEO"}) {
            assertEquals(type, 1, count("HbAd", type + " onPause"));
            assertEquals(type, 1, count("HbAd", type + " onStop"));
            assertEquals(type, 1, count("HbAd", type + " onDestroy"));
        }
        assertEquals(1, count("ControlCenter", "onDestroy"));
        assertEquals(1, count("SDKWrapper", "onDestroy"));
        assertEquals(1, count("HbAdEntry", "onDestroy"));
        assertEquals(1, count("HbAdEntry", "onActivityResult 7"));
        assertEquals(1, count("ControlCenter", "onActivityResult"));
        assertEquals(1, count("HbAdEntry", "onRequestPermissionsResult 8"));
        assertEquals(1, count("ControlCenter", "onRequestPermissionsResult"));
    }

    @Test
    public void rewardVideoNotReadyFailsAndReloadsOnceIn3Seconds() {
        // No idle runs between these calls, so both show codes arrive before the stub's ready
        // answer. Both must fail to the game, yet there is only one reload on top of the first
        // load.
        AppActivity.openAd(3, "");
        AppActivity.openAd(13, "");
        openAds(13);
        assertEquals(2, count(JS, ".FailRewardVideoAds()"));
        assertEquals(2, count("HbAd", "REWARDVIDEO loadAd"));
    }

    @Test
    public void fullVideoNotReadyShowsTheInterstitialInstead() {
        // The full video is still loading when 15 arrives, so the queued interstitial is expected
        // to show in its place.
        AppActivity.openAd(1, "");
        AppActivity.openAd(5, "");
        openAds(15);
        assertEquals(2, count("HbAd", "FULLVIDEO loadAd"));
        assertEquals(0, count("HbAd", "FULLVIDEO showAd"));
        assertEquals(1, count("HbAd", "INTERSTIAL showAd"));
    }

    @Test
    public void feedHiddenBeforeItsAnswerDoesNotTellTheGame() {
        // The hide comes before the feed's ready answer has run.
        AppActivity.openAd(4, "");
        openAds(24);
        assertEquals(0, count(JS, ".FeedAds()"));
    }

    @Test
    public void bannerShowBeforeLoadLoadsOnceIn3Seconds() {
        // A second activity shares the static state. A show within three seconds must not create
        // or show a second banner.
        openAds(12);
        Robolectric.buildActivity(AppActivity.class).setup();
        openAds(12);
        assertEquals(1, count("HbAd", "BANNER new"));
        assertEquals(1, count("HbAd", "BANNER showAd"));
    }

    @Test
    public void emptyAdCodeFailsTheRewardVideoAndStillTellsTheGameOfTheFeed() {
        // With a blank code, the HbAd stub posts onAdFailed instead of an answer.
        AppActivity.rewardvideoCode = "";
        AppActivity.feedCode = "";
        openAds(3, 4);
        assertEquals(1, count(EVENT, "rewardVideo_fail_index"));
        assertEquals(1, count(JS, ".FeedAds()"));
    }

    @Test
    public void showCodesBeforeTheirLoadDoNothing() {
        // Show codes sent without a load must reach neither the SDK nor the game.
        openAds(11, 13, 14, 15);
        assertEquals(0, ShadowLog.getLogsForTag("HbAd").size());
        assertEquals(0, ShadowLog.getLogsForTag(JS).size());
    }
}
