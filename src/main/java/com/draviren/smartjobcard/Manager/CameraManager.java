/*
 * Launches the device's camera app to capture into a new file in the app's external pictures
 * folder, which is shared as a FileProvider content URI with write permission. setPermissions
 * fills the list that checkPermissions then requests for whatever is not yet granted, so
 * setPermissions must run first. dispatchTakePictureIntent creates the file, records its absolute
 * path in the static mCurrentPhotoPath and starts the capture for a result. The context must be an
 * Activity, because both the permission request and the launch cast it to one.
 */
package com.draviren.smartjobcard.Manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Takes a document photo with the device's camera app. The result comes back to the calling
 * activity's onActivityResult with REQUEST_TAKE_PHOTO, and the photo is in mCurrentPhotoPath.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";
    public static final int REQUEST_TAKE_PHOTO = 1;
    private static final String AUTHORITY = "com.draviren.smartjobcard.fileprovider";

    /**
     * Static, so it is read through the class rather than an instance, and each createImageFile
     * call overwrites it with the newest file.
     */
    public static String mCurrentPhotoPath;

    private Context context;
    private List<String> permissions = new ArrayList<>();

    public CameraManager(Context context) {
        this.context = context;
    }

    public void setPermissions() {
        permissions.clear();
        permissions.add(Manifest.permission.CAMERA);
    }

    /**
     * Asks for the permissions set by setPermissions that are not granted yet.
     */
    public void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Reuses REQUEST_TAKE_PHOTO as the permission request code, so the permission answer
            // carries the same code 1 as the photo result.
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_TAKE_PHOTO);
        }
    }

    public void dispatchTakePictureIntent() {
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            Log.d(TAG, "createImageFile: could not create the photo file");
            e.printStackTrace();
            // Without a file there is no output URI, so no capture is started.
            return;
        }
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri photoUri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random part between the prefix and .jpg, so two captures within
        // the same second still get distinct files.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d(TAG, "createImageFile: Current Path :*******************************" + mCurrentPhotoPath);
        return image;
    }
}
