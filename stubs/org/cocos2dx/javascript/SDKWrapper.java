// Stand-in for the engine template's SDK wrapper. This game wraps no SDK through it (AppActivity
// calls each SDK itself), so each call only logs.
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    private static void log(String message) {
        Log.i("SDKWrapper", message);
    }

    public void init(Context context) { log("init " + context); }

    public void setGLSurfaceView(GLSurfaceView view, Context context) { log("setGLSurfaceView " + view + " " + context); }

    public void onResume() { log("onResume"); }

    public void onPause() { log("onPause"); }

    public void onStop() { log("onStop"); }

    public void onDestroy() { log("onDestroy"); }

    public void onStart() { log("onStart"); }

    public void onRestart() { log("onRestart"); }

    public void onNewIntent(Intent intent) { log("onNewIntent " + intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode + " " + resultCode + " " + data); }

    public void onBackPressed() { log("onBackPressed"); }

    public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged " + newConfig); }

    public void onRestoreInstanceState(Bundle savedInstanceState) { log("onRestoreInstanceState " + savedInstanceState); }

    public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState " + outState); }
}
