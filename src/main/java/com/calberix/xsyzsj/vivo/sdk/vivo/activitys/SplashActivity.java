/*
 * Runs the launch screen: on first launch it shows a non-cancelable consent dialog, and once the
 * user accepts (now or on an earlier launch) it initializes the ad SDK and loads a portrait splash
 * ad before starting MainActivity. The ad listener and the onResume/onPause pair share the
 * isForceMain flag, so the switch to MainActivity happens only while the activity is in the
 * foreground. Any exception while building or loading the ad skips straight to MainActivity.
 * Permission helpers can collect missing runtime permissions and request them, and fetch the ad
 * whatever the user answers.
 */
package com.calberix.xsyzsj.vivo.sdk.vivo.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calberix.xsyzsj.vivo.MainActivity;
import com.calberix.xsyzsj.vivo.R;
import com.calberix.xsyzsj.vivo.sdk.vivo.App;
import com.calberix.xsyzsj.vivo.sdk.vivo.util.SettingSp;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final String TAG = "TAG-" + SplashActivity.class.getSimpleName() + "--";
    /**
     * True while the activity is resumed. It is also set when the ad ends during a pause, so the
     * next onResume moves on to MainActivity.
     */
    private boolean isForceMain = false;

    private SplashAdParams adParams;

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkHasAllPermissions and read by checkAndRequestPermissions. It is never
     * cleared, so each check appends to what earlier checks added.
     */
    private final List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The first-launch flag is checked before any SDK work, so the SDK is initialized only
        // after consent has been given.
        if (isNew()) {
            showConsentDialog();
        } else {
            continueSdk();
        }
    }

    /**
     * Both the no-ad and the dismissed callbacks route through next(), so a failed load and a
     * finished ad take the same exit path.
     */
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG, "onNoAD: " + error.toString());
            next();
        }

        @Override
        public void onADDismissed() {
            Log.d(TAG, "onAdDismissed");
            next();
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user taps the ad and leaves (onPause clears the flag), and the ad is
        // dismissed meanwhile (next() sets it). On return the flag is true, so MainActivity opens.
        // On the first resume the flag starts false, so nothing happens.
        if (isForceMain) {
            next();
        }
        isForceMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = false;
    }

    private void fetchSplashAd() {
        try {
            initPortraitParams();
            // Needs adParams to be built first, which initPortraitParams above does.
            VivoSplashAd splashAd = new VivoSplashAd(this, splashAdListener, adParams);
            splashAd.loadAd();
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goToMainActivity();
        }
    }

    private void next() {
        Log.d(TAG, "---endSplash-----next------------");
        // When the ad ends while the activity is paused, starting MainActivity is put off by
        // setting the flag. onResume then calls next() again.
        if (isForceMain) {
            goToMainActivity();
        } else {
            // 停留在开屏
            isForceMain = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes back and home key-down events so the user cannot leave the splash screen before
        // it moves on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    private void checkAndRequestPermissions() {
        if (checkHasAllPermissions()) {
            // 如果已经全部授权，直接执行下一步。
            fetchSplashAd();

        } else {
            // Copies the collected list into the array form that requestPermissions takes. The
            // result arrives in onRequestPermissionsResult.
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "--------onDestroy----------");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (!hasNecessaryPMSGranted()) {
                Log.d(TAG, "------没有获得权限。。--------------");
            }
            // The ad is fetched even when permissions were denied. A denial is only logged.
            fetchSplashAd();
        }
    }

    public boolean checkHasAllPermissions() {
        // READ_PHONE_STATE is only collected below Android 10. Storage and fine location are
        // checked on every version. The result is true only when nothing was added to the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return mNeedRequestPMSList.size() == 0;
    }

    private boolean hasNecessaryPMSGranted() {
        // Android 10 及以上不检查 READ_PHONE_STATE 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private void initPortraitParams() {
        // Each ad setting comes from SettingSp under a fixed key, with the literal second argument
        // used as the fallback.
        String positionId = SettingSp.getInstance().getStringValue("splash_position_id",
                "YOUR_SPLASH_POSITION_ID");
        SplashAdParams.Builder builder = new SplashAdParams.Builder(positionId);
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        builder.setAppTitle(SettingSp.getInstance().getStringValue("app_title", "像素勇者世界"));
        builder.setAppDesc(SettingSp.getInstance().getStringValue("app_desc", "地下城疯狂割草"));
        BackUrlInfo info = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        builder.setBackUrlInfo(info);
        // 竖屏
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    public void goToMainActivity() {
        Log.d(TAG, "--------goMainActivity----------");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void continueSdk() {
        Log.d(TAG, "--------continueSdk-----------");
        App.getInstance().initSdk();
        fetchSplashAd();
    }


    private void showConsentDialog() {
        CharSequence hyperlinkTxt = this.getResources().getString(R.string.tt_app_privacy_dialog_title);
        SpannableString sp = new SpannableString(hyperlinkTxt);
        // Makes the first four characters of the title string a clickable link that opens the
        // privacy text. The string must have at least four characters, or setSpan throws.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPrivacy();
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The positive button exits the app and the negative button accepts. Because the dialog
        // cannot be cancelled, the user must pick one of the two.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.alert_title)
                .setMessage(R.string.secret_content)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveNew();
                        continueSdk();
                    }
                }).setCancelable(false);

        TextView tv = new TextView(this);
        tv.setText(sp);
        // LinkMovementMethod is required for the ClickableSpan to receive taps inside the
        // TextView.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(tv);
        builder.show();
    }

    /**
     * Writes the flag that isNew reads. commit() writes synchronously, so the flag is stored
     * before continueSdk runs.
     */
    public void saveNew() {
        SharedPreferences preferences = getSharedPreferences("newGame", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("new", 1);
        editor.commit();
    }

    /**
     * True until saveNew has stored 1 under "new" in the "newGame" preferences, that is, until the
     * user has accepted once.
     */
    public boolean isNew() {
        SharedPreferences preferences = getSharedPreferences("newGame", MODE_PRIVATE);
        return preferences.getInt("new", 0) == 0;
    }

    /**
     * Returns null when the asset cannot be opened or read. Try-with-resources closes the stream
     * either way.
     */
    public String initPrivacyTxt(String fileName) {
        String txt = null;
        try (InputStream istr = getAssets().open(fileName)) {
            txt = getStringFromInputStream(istr);

        } catch (IOException e) {

        }
        return txt;
    }

    public void showPrivacy() {
        // If privacy.txt is missing, txt is null and the dialog opens with no message.
        String txt = initPrivacyTxt("privacy.txt");
        new AlertDialog.Builder(this)
                .setTitle(R.string.tt_app_privacy_dialog_title)
                .setMessage(txt)
                .setPositiveButton("确定", null)
                .show();
    }

    private String getStringFromInputStream(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (Exception e1) {
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;

        try {
            // Each line is appended with a single "\n", so CRLF endings are normalized and the
            // text always ends with a newline. Example: "a\r\nb" gives "a\nb\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
        }
        return sb.toString();
    }
}
