// Stand-in for the Cocos2d-x engine's GL view: a plain GLSurfaceView with no renderer, as there
// is no GL here.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        Log.i("Cocos2dxGLSurfaceView", "new " + context);
    }
}
