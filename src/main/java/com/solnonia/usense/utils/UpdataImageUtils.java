/*
 * Shows an image picker popup and turns the picker's result Intent into a File, reporting it
 * through a success or failure callback. One eager instance is shared. getInstenes must run first,
 * because it sets the static Context the other methods use, and the most recent context wins.
 */
package com.solnonia.usense.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.velbetia.android.imageselecter.SelectPicPopupWindow;

import com.solnonia.usense.R;

import java.io.File;

public class UpdataImageUtils {
    private static Context mContext;
    private static UpdataImageUtils updataImageUtils=new UpdataImageUtils();
    private UpdataImageUtils(){

    }
    public static UpdataImageUtils getInstenes(Context context){
        mContext=context;
        return updataImageUtils;
    }
    //弹出popUp
    public void ShowPicPopupWindow(){
        SelectPicPopupWindow.show(mContext);
    }
    public void getPhoto(Intent data,OnGetPhotoBackListener onGetPhotoBackListener){
        File cameraFile;
        // A null result Intent throws here.
        Uri selectImage = data.getData();
        // Content URIs resolve through the media DATA column; a null cursor falls to the else
        // branch, which reads the URI path as a file path.
        Cursor cursor = mContext.getContentResolver().query(selectImage, null, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            try {
                int columIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // An empty cursor or a missing DATA column leaves picturePath null, which reports
                // failure.
                if (cursor.moveToFirst() && columIndex >= 0) {
                    picturePath = cursor.getString(columIndex);
                }
            } finally {
                // Closing in finally releases the cursor even if getString throws.
                cursor.close();
            }
            if (picturePath == null || picturePath.equals("null") ) {
                onGetPhotoBackListener.onFailure(mContext.getString(R.string.str_phont_not_found));
                return;
            }
            cameraFile = new File(picturePath);
            onGetPhotoBackListener.onSuccess(cameraFile,cameraFile.getPath());
        } else {
            cameraFile = new File(selectImage.getPath());
            // A path that names no existing file reports failure instead of a File.
            if (!cameraFile.exists()) {
                onGetPhotoBackListener.onFailure(mContext.getString(R.string.str_phont_not_found));
                return ;
            }else{
                onGetPhotoBackListener.onSuccess(cameraFile,cameraFile.getPath());
            }
        }
    }

    /**
     * getPhoto calls exactly one of these per call unless it throws.
     */
    public interface OnGetPhotoBackListener{
        void onSuccess(File file,String path);
        void  onFailure(String str);

    }
}
