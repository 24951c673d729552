package com.example.simon;

/**
 * When false, no library is loaded and the activity shows only a message.
 */
public class Usense3dDetection {
	//true 开启3d  false关闭3d 
	public static boolean is3dEnabled=true;
}
