/*
 * Shows one 4399 splash ad in its own activity, which M4399AdSDK.showSplashAd starts. onCreate
 * sets up the layout and reads the splash ID, app ID and listener from the M4399AdSDK singleton.
 * It then makes sure the phone-state and storage permissions are granted before loading the ad
 * into the container. The ad callbacks forward to that listener, and a dismissal or load failure
 * finishes the activity.
 */
package com.u8.sdk.ad.m4399;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.utils.ResourceHelper;

public class SplashAdActivity extends Activity implements OnAuSplashAdListener {

    public static final String TAG = "U8SDK";

    private static String splashPosID;
    private String appID;

    private ViewGroup container;
    private IAdListener adListener;

    private static int REQ_PERMISSION_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and container are looked up by name through ResourceHelper, so both resources
        // must exist under these names.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.u8_m4399_ad_splash_layout"));
        container = findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_m4399_layout_splash_container"));


        splashPosID = M4399AdSDK.getInstance().getSplashPosID();
        appID = M4399AdSDK.getInstance().getAppID();
        // The listener is read once here; one stored later by another showSplashAd call does not
        // reach this activity.
        adListener = M4399AdSDK.getInstance().getSplashListener();
        Log.i(TAG,"splash Position Id="+splashPosID+",appID="+appID);
        checkAndRequestPermissions();
    }

    private void checkAndRequestPermissions() {
        // Both permissions must be granted before the ad loads. If either is missing, the system
        // dialog asks for both and onRequestPermissionsResult comes back here.
        if(hasPermission(Manifest.permission.READ_PHONE_STATE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Log.i(TAG,".....has permission");
            Log.i(TAG,"load splash ad");

            fetchAD();

        }else{
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQ_PERMISSION_CODE);
            Log.i(TAG,"4399 ad has no permission");
        }
    }

    private boolean hasPermission(String permissionName) {
        return ActivityCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // re-check after the permission dialog returns
        if(requestCode == REQ_PERMISSION_CODE){
            // A denial leads straight into another request, unless the system would refuse it at
            // once (denied for good). Then the splash fails and the activity finishes.
            boolean deniedForGood = false;
            for(String permission : permissions){
                // For example, with storage granted and phone state denied but its rationale still
                // allowed, the flag stays false and the dialog is shown again.
                deniedForGood |= !hasPermission(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if(deniedForGood){
                onSplashLoadFailed("permission denied");
            }else{
                checkAndRequestPermissions();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private OnAuInitListener onAuInitListener = new OnAuInitListener() {

        @Override
        public void onSucceed() {
            Log.i(TAG, "SDK initialize succeed");
            fetchAD();
        }
        @Override
        public void onFailed(String msg) {
            Log.i(TAG, "SDK initialize onFailed,error msg = " + msg);
            finish();
        }

    };



    /**
     * Each call builds a new AdUnionSplash that loads into the container and reports to this
     * activity's callbacks.
     */
    private void fetchAD() {

        AdUnionSplash adUnionSplash = new AdUnionSplash();

        adUnionSplash.loadSplashAd(this, container, splashPosID, this);

    }

    /**
     * Exposure is passed on as onLoaded; the listener gets no separate onShow from this activity.
     */
    @Override
    public void onSplashExposure() {
        Log.i(TAG, "Splash ad loaded");
        adListener.onLoaded();
    }

    /**
     * Finishing after the close callback removes this screen once the ad is gone.
     */
    @Override
    public void onSplashDismissed() {
        Log.i(TAG, "Splash ad dismissed");
        adListener.onClosed();
        finish();
    }



    @Override
    public void onSplashLoadFailed(String msg) {
        Log.i(TAG, "Splash ad load failed,"+msg);
        adListener.onFailed(57,msg);
        finish();
    }

    @Override
    public void onSplashClicked() {
        Log.i(TAG, "Splash ad clicked");
        adListener.onClicked();
    }
}
