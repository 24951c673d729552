package cn.velbetia.android.imageselecter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.solnonia.usense.R;

/**
 * A bottom panel over the calling screen: take a picture with the camera, pick one from the album,
 * or cancel. Started for a result (request 5); the result's data is the picture's Uri (a media
 * content Uri, which the callers resolve through its DATA column). Cancelling gives no data.
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
    /** The request code the callers read the picture under. */
    public static final int REQUEST_PICTURE = 5;
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;
    private Uri photoUri;

    /** Opens the panel for a result from the given screen. */
    public static void show(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectPicPopupWindow.class), REQUEST_PICTURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        findViewById(R.id.pop_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_anim));
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.v_none).setOnClickListener(this);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_take_photo) {
            // the camera writes into a new album entry, named as the caller asks (FILE_NAME)
            ContentValues values = new ContentValues();
            String name = getIntent().getStringExtra("FILE_NAME");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name != null ? name : "photo_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (photoUri == null) {
                finish();
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } else if (id == R.id.btn_pick_photo) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PHOTO);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO && photoUri != null) {
                setResult(REQUEST_PICTURE, new Intent().setData(photoUri));
            } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
                setResult(REQUEST_PICTURE, new Intent().setData(data.getData()));
            }
        } else if (requestCode == TAKE_PHOTO && photoUri != null) {
            // no picture taken: drop the empty album entry
            getContentResolver().delete(photoUri, null, null);
        }
        finish();
    }
}
