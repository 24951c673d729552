/*
 * Bridges Java to a native 3D renderer. init3dData copies model and texture assets into
 * files/simon and then loads the native libraries, and the static native methods drive the scene.
 * The context saved by init3dData is shared with loadLib and GetSDCardPath, so init3dData must run
 * first. isSupport records whether loading succeeded, and Usense3DActivity reads it before
 * building its 3D view.
 */
package com.example.simon;

import android.content.Context;
import android.util.Log;

import com.example.simon.util.CopyFileFromAssets;

public class SimonJNILib {
	private static final String TAG="SimonJNILib";

	private static Context context;
	
	/**
	 * Starts true and becomes false only when both load attempts fail; it also stays true when 3D
	 * is disabled and nothing is loaded.
	 */
	public static boolean isSupport=true;
	
	public static void init3dData(Context context) {
		SimonJNILib.context = context;
		// Each asset is copied under the same name into files dir plus /simon, the path
		// GetSDCardPath returns; tail has only its .pmh copied, with no .png.
		CopyFileFromAssets.copy(context, "bat.pmh", context.getFilesDir().getPath() + "/simon", "bat.pmh");
		CopyFileFromAssets.copy(context, "bat.png", context.getFilesDir().getPath() + "/simon", "bat.png");
		CopyFileFromAssets.copy(context, "body.pmh", context.getFilesDir().getPath() + "/simon", "body.pmh");
		CopyFileFromAssets.copy(context, "body.png", context.getFilesDir().getPath() + "/simon", "body.png");
		CopyFileFromAssets.copy(context, "ground.pmh", context.getFilesDir().getPath() + "/simon", "ground.pmh");
		CopyFileFromAssets.copy(context, "ground.png", context.getFilesDir().getPath() + "/simon", "ground.png");
		CopyFileFromAssets.copy(context, "tail.pmh", context.getFilesDir().getPath() + "/simon", "tail.pmh");
		
		// Libraries are loaded only after every copy has been attempted.
		loadLib() ;
	}
	
    private static void loadLib() {
    	// When 3D is disabled nothing is loaded and isSupport keeps its default.
    	if(Usense3dDetection.is3dEnabled ){
            try
            {
                // png16 is loaded before simon, and the fallback below keeps the same order.
                System.loadLibrary("png16");
                System.loadLibrary("simon");

            }
            catch (Throwable e)
            {
                Log.e(TAG, e.getMessage());

                try
                {
                    // Fallback path: loads the .so files by absolute path from the app's data lib
                    // directory, built from the package name.
                    System.load("/data/data/" + context.getPackageName() + "/lib/libpng16.so");
                    System.load("/data/data/" + context.getPackageName() + "/lib/libsimon.so");
                }
                catch (Throwable e2)
                {
                    Log.e(TAG, e2.getMessage());
                    // Reached only when both attempts throw; Usense3DActivity then shows its
                    // no-support text instead of the 3D view.
                    isSupport=false;
                    Log.d(TAG,e.toString());
                }
            }
        }
    }
	
	public static String GetSDCardPath(){

		// context is assigned only in init3dData, so this needs init3dData to have run.
		return context.getFilesDir().getPath() + "/simon";
	}
	
	public static native void init(int width, int height, String dataPath);
	
	public static native void desdory();
	
	public static native void update();
	public static native void DownEvent( int x, int y) ;
	public static native void MoveEvent( int x, int y) ;
	public static native void ReleaseEvent(int x,int y);
	public static native void onExternalMessage(int tear, byte[] data, int len);
	
	public static native void mySetTrackVisible(int nTrack, boolean bVisible);		
	public static native void myUpdateTrackColor(int nTrack, int nColorName, int nRegionNum, float[] rgba);
	public static native void myClearTrackColor(int nTrack);
	/**
	 * The counts are element counts, not array lengths: Usense3DActivity passes quaternions.length
	 * / 4 and positions.length / 3.
	 */
	public static native void myUpdateTrackGeometry(int nTrack,float[] quaternion, int qmodulus, float[] position, int pmodulus);
	public static native void mySetTrackPathRange(int nTrack, int nbegin);
}
