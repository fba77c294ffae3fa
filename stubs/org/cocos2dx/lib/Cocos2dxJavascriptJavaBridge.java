// Stand-in for the Cocos2d-x engine's Java to JavaScript bridge. The game's scripts are not part
// of this project, so the script is only logged: the log shows that the game was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
    }
}
