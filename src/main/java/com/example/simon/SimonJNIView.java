/*
 * OpenGL ES 2 surface whose renderer hands its work to SimonJNILib: each surface size change calls
 * init with the new size and the SD card path, and each frame calls update.
 */
package com.example.simon;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The 3D swing view: an OpenGL ES 2 surface drawn by the native library (SimonJNILib).
 */
public class SimonJNIView extends GLSurfaceView {

    public SimonJNIView(Context context, boolean translucent, int depth, int stencil) {
        super(context);
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextClientVersion(2);
        // Red, green and blue get 8 bits each. Alpha gets 8 bits only for translucent views, to
        // match the translucent pixel format set above. Depth and stencil sizes come from the
        // caller.
        setEGLConfigChooser(8, 8, 8, translucent ? 8 : 0, depth, stencil);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                SimonJNILib.init(width, height, SimonJNILib.GetSDCardPath());
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                SimonJNILib.update();
            }
        });
    }
}
