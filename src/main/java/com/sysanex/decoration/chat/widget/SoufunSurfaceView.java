/*
 * Opens the camera with a preview rotated 90 degrees when the surface is created, and releases it
 * when the surface is destroyed. startRecord hands the previewing camera to a new MediaRecorder
 * that writes to the name from setFileName and stops at MAX_RECORD_TIME. stopRecord ends the
 * recording and stops the preview, and reStartRecrod starts the preview again for the next take.
 * Both camera and recorder draw onto this view's holder, so recording needs the surface to exist.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the back camera's preview and records it, with sound, into the file last set.
 */
public class SoufunSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Longest recording, in milliseconds.
     */
    private static final int MAX_RECORD_TIME = 10 * 1000;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private String mFileName;

    public SoufunSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public int getMaxRecrodTime() {
        return MAX_RECORD_TIME;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void startRecord() throws Exception {
        if (mCamera == null) {
            // Opens the camera if none is held, as after surfaceDestroyed or a failed open.
            openCamera();
        }
        // The camera must be unlocked before the recorder can use it; stopRecord locks it back.
        mCamera.unlock();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setCamera(mCamera);
        // Sources must be set before setProfile, which takes the output format, encoders and size
        // from the low-quality camcorder profile.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
        // Matches the 90-degree preview rotation so players show the clip upright.
        mMediaRecorder.setOrientationHint(90);
        mMediaRecorder.setMaxDuration(MAX_RECORD_TIME);
        mMediaRecorder.setOutputFile(mFileName);
        mMediaRecorder.setPreviewDisplay(getHolder().getSurface());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    public void stopRecord() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            // Takes the camera back from the recorder; the camera stays open for reStartRecrod.
            mCamera.lock();
            mCamera.stopPreview();
        }
    }

    /**
     * Starts the preview again for a new recording.
     */
    public void reStartRecrod() throws Exception {
        if (mCamera == null) {
            openCamera();
        } else {
            mCamera.startPreview();
        }
    }

    private void openCamera() throws Exception {
        mCamera = Camera.open();
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(getHolder());
        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If Camera.open fails, mCamera stays null, and startRecord or reStartRecrod try to
            // open it again.
            openCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecord();
        if (mCamera != null) {
            // Releasing and nulling lets the next surfaceCreated open the camera afresh.
            mCamera.release();
            mCamera = null;
        }
    }
}
