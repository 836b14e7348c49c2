/*
 * Runs an identity card scan followed by a face liveness check through the FaceID SDK managers.
 * Creation registers listeners on FaceIdManager and asks for camera permission. A click on the
 * bound view calls beginDetect, which signs on a background thread and starts IDCardManager card
 * capture. onIdCardDetectFinish stores the images in static arrays and the text in a FaceUserBean,
 * then startRecog requests a business token over HTTP using the read name and number. Once the
 * token is stored, camera and then storage permission are checked in turn, and enterNextPage
 * starts FaceIdManager with the token, whose init listener then starts detection.
 */
package com.ixvotro.auwallet;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.megvii.faceid.zzplatform.sdk.listener.FaceIdDetectListener;
import com.megvii.faceid.zzplatform.sdk.listener.FaceIdInitListener;
import com.megvii.faceid.zzplatform.sdk.manager.FaceIdManager;
import com.megvii.faceidiol.sdk.manager.IDCardDetectListener;
import com.megvii.faceidiol.sdk.manager.IDCardManager;
import com.megvii.faceidiol.sdk.manager.IDCardResult;
import com.megvii.faceidiol.sdk.manager.LegalityStruct;
import com.megvii.faceidiol.sdk.manager.UserDetectConfig;
import com.ixvotro.auwallet.bean.FaceUserBean;
import com.ixvotro.auwallet.face_recog.GenerateSign;
import com.ixvotro.auwallet.face_recog.HttpRequestManager;
import com.ixvotro.auwallet.intf.HttpRequestCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardActivity extends Activity implements IDCardDetectListener {

    // 用于生成签名的API_KEY和SECRET
    private static final String apiKey = "YOUR_API_KEY";
    private static final String secret = "YOUR_API_SECRET";

    // 存储身份证识别后的人像面、人像和国徽面照片
    public static byte[] faceImg = null;
    public static byte[] portraitImg = null;
    public static byte[] emblemImg = null;

    /**
     * Set up in beginDetect on a background thread and read in onIdCardDetectFinish to decide
     * which images and fields to take.
     */
    private UserDetectConfig config;
    private ProgressDialog mProgressDialog;
    private FaceUserBean userBean;

    /**
     * These fields start as "" and are never reset, so a bean built after a skipped block carries
     * either the defaults or values from an earlier scan.
     */
    private String mName = "";
    private String mNum = "";
    private String mGender = "";
    private String mNationality = "";
    private String mBirthYear = "";
    private String mBirthMonth = "";
    private String mBirthDay = "";
    private String mAddress = "";
    private String mIssuedBy = "";
    private String mValidDateStart = "";
    private String mValidDateEnd = "";
    private LegalityStruct mFrontsideLegality = null;
    private LegalityStruct mBacksideLegality = null;
    /**
     * Completeness stays 0 and legality stays null until a front-side result fills them.
     */
    private int mFrontsideCompleteness = 0;
    private int mBacksideCompleteness = 0;


    private Button btnGetToken;

    private String mSign;
    private String mSignVersion;
    private String livenessType;
    private int comparisonType;


    /**
     * Stays null until getBizToken succeeds; enterNextPage does nothing while it is null.
     */
    private String bizToken;

    /**
     * Both request codes are matched in onRequestPermissionsResult to pick the next step in the
     * chain.
     */
    private static final int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 101;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    // 初始化回调

    private FaceIdInitListener mInitListener = new FaceIdInitListener() {
        @Override
        public void onSuccess() {
            // Detection starts from this callback, so it runs only after init(bizToken) reports
            // success.
            FaceIdManager.getInstance(IDCardActivity.this)
                    .startDetect();
        }

        @Override
        public void onFailed(int errorCode, String errorDetail) {

        }
    };
    private FaceIdDetectListener mDetectListener = new FaceIdDetectListener() {

        @Override
        public void onSuccess(int resultCode, String token) {
            // Logs the result code and the token joined together.
            Log.e("TAG---",resultCode+token);

        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_idcard);
        // The listeners are registered before any init call, so they are in place when
        // FaceIdManager reports back.
        FaceIdManager.getInstance(this).setFaceIdInitListener(mInitListener);
        FaceIdManager.getInstance(this).setFaceIdDetectListener(mDetectListener);
        ButterKnife.bind(this);
        config = new UserDetectConfig();
        // Only camera is requested here. A grant still runs through onRequestPermissionsResult
        // into the storage check and enterNextPage, which stops there because no token exists yet.
        requestCameraPerm();
    }

    private void requestCameraPerm() {

        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }


    private void beginDetect() {
        // Signing and SDK init run off the main thread; the failure path posts its toast back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 用API_KEY和SECRET生成SIGN
                String sign = GenerateSign.appSign(apiKey, secret, System.currentTimeMillis() / 1000, System.currentTimeMillis() / 1000 + 24 * 3600);
                // 设置竖屏流程
                config.setScreenDirection(0);
                // 设置需要获取的图片，0为国徽面图片和人像面图片都获取
                config.setCaptureImage(0);

                // The sign is valid from now until now + 86,400 s (24 × 3600), which is one day,
                // and "hmac_sha1" is passed as its version.
                IDCardManager.getInstance().init(IDCardActivity.this, sign, "hmac_sha1", config, new IDCardManager.InitCallBack() {
                    @Override
                    public void initSuccess(String token) {
                        IDCardManager.getInstance().setIdCardDetectListener(IDCardActivity.this);
                        // The listener is set before detection starts, so the result reaches
                        // onIdCardDetectFinish; the token from init is passed straight to
                        // startDetect.
                        IDCardManager.getInstance().startDetect(IDCardActivity.this, token, "");
                    }

                    @Override
                    public void initFailed(int error, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IDCardActivity.this, "服务异常，请稍后再试", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onIdCardDetectFinish(IDCardResult idCardResult) {

        faceImg = null;
        portraitImg = null;
        emblemImg = null;
        // Only result codes 1001 and 1002 are handled; any other code leaves all three image
        // arrays null and ends the flow here.
        if (idCardResult.getResultCode() == 1001 || idCardResult.getResultCode() == 1002) {
            // Capture mode 0 or 1 takes the front side and mode 0 or 2 takes the back side;
            // beginDetect sets mode 0, so both blocks run.
            if (config.getCaptureImage() == 0 || config.getCaptureImage() == 1) // 获取人像面图片和人像照片
            {
                faceImg = idCardResult.getIdCardInfo().getImageFrontside();
                portraitImg = idCardResult.getIdCardInfo().getImagePortrait();

                mName = idCardResult.getIdCardInfo().getName().getText();
                mNum = idCardResult.getIdCardInfo().getIdcardNumber().getText();

                Log.e("TAG","idcard frontside read, result " + idCardResult.getResultCode());
                // 获取个人信息
                mName = idCardResult.getIdCardInfo().getName().getText();
                mGender = idCardResult.getIdCardInfo().getGender().getText();
                mNationality = idCardResult.getIdCardInfo().getNationality().getText();
                mBirthYear = idCardResult.getIdCardInfo().getBirthYear().getText();
                mBirthMonth = idCardResult.getIdCardInfo().getBirthMonth().getText();
                mBirthDay = idCardResult.getIdCardInfo().getBirthDay().getText();
                mNum = idCardResult.getIdCardInfo().getIdcardNumber().getText();
                mAddress = idCardResult.getIdCardInfo().getAddress().getText();

                // 获取国徽面个人信息
                mIssuedBy = idCardResult.getIdCardInfo().getIssuedBy().getText();
                mValidDateStart = idCardResult.getIdCardInfo().getValidDateStart().getText();
                mValidDateEnd = idCardResult.getIdCardInfo().getValidDateEnd().getText();
                mFrontsideCompleteness = idCardResult.getIdCardInfo().getFrontsideCompleteness();
                mFrontsideLegality = idCardResult.getIdCardInfo().getFrontsideLegality();
                mBacksideCompleteness = idCardResult.getIdCardInfo().getBacksideCompleteness();
                mBacksideLegality = idCardResult.getIdCardInfo().getBacksideLegality();
            }
            if (config.getCaptureImage() == 0 || config.getCaptureImage() == 2) // 获取国徽面图片
            {

                emblemImg = idCardResult.getIdCardInfo().getImageBackside();
                Log.e("TAG","idcard backside read, result " + idCardResult.getResultCode());
            }

            // The bean bundles every text field plus completeness and legality for both sides.
            userBean = new FaceUserBean(mName,mGender,mNationality,mBirthYear,mBirthMonth,mBirthDay,mNum,mAddress,mIssuedBy,mValidDateStart,mValidDateEnd,mFrontsideCompleteness,mFrontsideLegality,mBacksideCompleteness,mBacksideLegality);

            postRequest(userBean);
            // startRecog uses the mName and mNum just read from the card.
            startRecog();
        }
    }

    private void postRequest(FaceUserBean userBean){
        Log.e("TAG","userBean built");
        HashMap<String,String> map = new HashMap<String,String>();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static image arrays so the class does not keep holding the byte data after
        // this instance is gone.
        faceImg = null;
        portraitImg = null;
        emblemImg = null;
    }


    /**
     * Reached through the binding's click listener; each click starts a new detect thread.
     */
    public void onViewClicked() {
        beginDetect();
    }

    /**
     * 获取token后开启识别流程
     */
    private void startRecog() {

        // 生成签名
        mSign = GenerateSign.appSign(apiKey, secret, System.currentTimeMillis()/1000, System.currentTimeMillis()/1000 + 100*3600);
        // Strips whitespace, tab, newline, carriage return and '*' characters from the sign, which
        // is valid from now until now + 360,000 s (100 × 3600).
        mSign = mSign.replaceAll("[\\s*\t\n\r]", "");

        // The version string matches the algorithm used for the sign.
        mSignVersion = "hmac_sha1";

        // 活体类型
        livenessType = "meglive";

        // 比对类型
        comparisonType = 1;

        // 获取token
        HttpRequestManager.getInstance().getBizToken(this, "https://openapi.faceid.com/face/v1.2/sdk/get_biz_token", mSign, mSignVersion, livenessType,
                comparisonType, mName, mNum, "", null, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e("TAG",data);
                        try {
                            // 保存 token
                            JSONObject jsonObj = new JSONObject(data);
                            // optString gives "" instead of null when "biz_token" is absent, and
                            // the permission chain is entered either way.
                            bizToken = jsonObj.optString("biz_token");
                            // 申请权限
                            requestCameraPerms();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, byte[] errorMsg) {
                        // Any failure shows the same message; the code and the error body are not
                        // used.
                        Toast.makeText(IDCardActivity.this, "服务异常，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * 请求相机权限
     */
    private void requestCameraPerms() {
        // Runs the chain camera, then storage, then enterNextPage. Below API 23 it goes straight
        // to enterNextPage, and a camera request that is answered continues in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                requestWriteExternalPerm();
            }
        } else {
            enterNextPage();
        }
    }


    /**
     * 请求写存储权限
     */
    private void requestWriteExternalPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                // 权限均已获取，开始识别

                enterNextPage();

            }
        } else {
            enterNextPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is read, since each request asks for a single permission; a denial
        // or an empty result ends the chain with no message.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;

                if (cameraGranted) {
                    // 继续请求存储权限
                    requestWriteExternalPerm();
                }
            }
        } else if (requestCode == EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE) {
            if (grantResults.length >= 1) {
                int writeExtStorageResult = grantResults[0];
                boolean writeExtStorageGranted = writeExtStorageResult == PackageManager.PERMISSION_GRANTED;

                if (writeExtStorageGranted) {
                    // 权限均已获取，开始识别
                    enterNextPage();
                }
            }
        }
    }

    /**
     * With a token, init sets the language to English and the host to "" on FaceIdManager, then
     * calls init(bizToken), whose success goes to mInitListener.
     */
    private void enterNextPage() {
        // 取得 token 后才开始识别
        if (bizToken != null) {
            init();
        }
    }

    /**
     * 开始识别
     */
    private void init() {
        // 设置英文语言
        FaceIdManager.getInstance(this).setLanguage(this, "en");
        // 设置服务器
        FaceIdManager.getInstance(this).setHost(this, "");
        //开始识别
        FaceIdManager.getInstance(this).init(bizToken);
    }

}
