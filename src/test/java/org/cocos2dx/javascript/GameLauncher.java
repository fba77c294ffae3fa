package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, the Android host here, and plays the game script's and the
 * player's part from standard input: "CODE [INFO]" calls AppActivity.openAd, "back" presses the back
 * key, "ok" or "cancel" presses that button of the dialog now showing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean dialogShowing = dialog != null && dialog.isShowing();
            if (words[0].matches("-?\\d+")) {
                AppActivity.openAd(Integer.parseInt(words[0]), words.length > 1 ? words[1] : "");
            } else if (words[0].equals("back")) {
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (dialogShowing && (words[0].equals("ok") || words[0].equals("cancel"))) {
                dialog.getButton(words[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                System.out.println("Takes one a line: CODE [INFO], back, or ok or cancel while a dialog shows");
            }
            // Runs the posted work, then AppActivity's timers (1000 ms at the most) and what they post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("End of input: the activity is paused, stopped and destroyed; finishing: " + controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
