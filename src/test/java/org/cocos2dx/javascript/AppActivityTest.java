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
    private static final String JS = "Cocos2dxJavascriptJavaBridge";
    private static final String EVENT = "MobclickAgent";
    private static final String REWARDVIDEO_CODE = AppActivity.rewardvideoCode;
    private static final String FEED_CODE = AppActivity.feedCode;

    private ActivityController<AppActivity> controller;

    @Before
    public void startGame() throws Exception {
        // The throttle times are static and outlive one test.
        for (String name : new String[] {"mBannerTime", "mRewardVideoTime", "mFullVideoTime"}) {
            java.lang.reflect.Field field = AppActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void restoreCodes() {
        AppActivity.rewardvideoCode = REWARDVIDEO_CODE;
        AppActivity.feedCode = FEED_CODE;
    }

    private static void openAd(int code, String info) {
        AppActivity.openAd(code, info);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openAds(int... codes) {
        for (int code : codes) {
            openAd(code, "");
        }
    }

    private static void waitForTimers(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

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
}
