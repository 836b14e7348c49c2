/*
 * Shows one record passed as a JSON string in the "result" extra (a title, content, a date and two
 * counts) and offers several ways to share a screenshot of its scroll view. Each share button
 * first captures scrollView as a bitmap. The isSign flag then decides, per target, whether the
 * ThirdShare helper posts the image or a "sharing not supported" toast appears. The system-chooser
 * button instead writes the bitmap to a JPEG on external storage and sends its file URI.
 */
package com.ixvotro.auwallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.smart.loginsharesdk.share.ThirdShare;
import com.ixvotro.auwallet.utils.ScreenShot;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class ShareActivity extends AppCompatActivity {

    ImageView banner;
    TextView contentTitle;
    TextView contentData;
    TextView contentText;
    TextView lihaoCount;
    TextView likuiCount;
    TextView finishs;
    ScrollView scrollView;
    LinearLayout shareSinaContainer;
    LinearLayout shareQqContainer;
    LinearLayout shareZoneContainer;
    LinearLayout shareWechatContainer;
    LinearLayout shareWechatMomentContainer;
    LinearLayout shareManyContainer;
    ImageView imageLiveShareSina;
    ImageView imageLiveShareQq;
    ImageView imageLiveShareQzone;
    ImageView imageLiveShareWechat;
    ImageView imageLiveShareWechatMoment;
    ImageView imageLiveShareMany;
    ImageView ewm;

    private ThirdShare mThirdShare;
    private Bitmap bitmap;
    private File file;
    /**
     * Set only here and never changed, so Sina Weibo, QQ and QZone, which share only when it is
     * false, always show the toast, while WeChat, Moments and the chooser go ahead.
     */
    private boolean isSign = true;
    /**
     * Display format for the record's date, using a 24-hour clock.
     */
    String pattern = "yyyy-MM-dd HH:mm:ss";
    private String TAG = "ShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // ButterKnife.bind must come before setData, because setData writes into the bound text
        // views.
        String result = getIntent().getStringExtra("result");
        setData(result);
        mThirdShare = new ThirdShare(ShareActivity.this);
    }

    /**
     * Any exception is printed and the method returns quietly. Nothing is written until every
     * field has been read and the date formatted, so a failure leaves all five views as the layout
     * set them.
     */
    private void setData(String result) {
        try {
            // A result that is missing, not JSON, or not a JSON object ends in the catch below.
            JSONObject fromObject = (JSONObject) JSON.parse(result);
            String title = fromObject.getString("title");
            String content = fromObject.getString("content");
            String date = fromObject.getString("date");
            String lihao = fromObject.getString("lihao");
            String likong = fromObject.getString("likong");
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // The date holds seconds, so it is scaled to milliseconds before formatting in the
            // device time zone; "90" becomes 90000 ms. A non-numeric value throws here.
            String format = sdf.format(Long.parseLong(date) * 1000);
            contentTitle.setText(title);
            contentData.setText(format);
            contentText.setText(content);
            lihaoCount.setText(lihao);
            likuiCount.setText(likong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建并保存图片文件
     **/
    public Uri saveBitmapFile(Bitmap bitmap) {
        // Every call writes the same path, pic/01.jpg on the external storage, replacing the
        // previous image. An IOException is printed and null is returned.
        file = new File(Environment.getExternalStorageDirectory(), "pic/01.jpg");
        // Creates the pic folder if it is absent so the stream can open. Its result is ignored,
        // and any failure shows up as the IOException below.
        file.getParentFile().mkdirs();
        //将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishs:
                finish();
                break;
            case R.id.share_sina_container:
                // The capture is redone on each tap and replaces the stored bitmap, even when the
                // toast is shown instead of sharing.
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (!isSign) {
                    // With empty text, the post carries only the image.
                    mThirdShare.setText("");
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.share2SinaWeibo(true);
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_qq_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (!isSign) {
                    mThirdShare.setTitle("");
                    mThirdShare.setText("");
                    mThirdShare.setTitleUrl("");
                    mThirdShare.setImageType(2);
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.share2QQ();
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_zone_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (!isSign) {
                    mThirdShare.setTitle("");
                    mThirdShare.setText("");
                    mThirdShare.setTitleUrl("");
                    mThirdShare.setImageType(2);
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.share2QZone();
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_wechat_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);

                // The WeChat targets test isSign rather than !isSign, so they share when the flag
                // is true.
                if (isSign) {
                    mThirdShare.setTitle("");
                    mThirdShare.setText("");
                    mThirdShare.setShareType(2);
                    mThirdShare.setImageType(2);
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.setUrl("");
                    mThirdShare.share2Wechat();
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_wechat_moment_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);

                if (isSign) {
                    mThirdShare.setTitle("");
                    mThirdShare.setText("");
                    mThirdShare.setShareType(2);
                    mThirdShare.setImageType(2);
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.setUrl("");
                    mThirdShare.share2WechatMoments();
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_many_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (isSign) {
                    Uri uri = saveBitmapFile(bitmap);
                    // When the save fails, the chooser is not opened, and break leaves the switch.
                    if (uri == null) {
                        Toast.makeText(ShareActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("image/*");
                    // the image must travel with the target intent, not the chooser
                    share.putExtra(Intent.EXTRA_STREAM, uri);


                    // The chooser, titled "Share to", wraps the send intent, so the user picks the
                    // receiving app each time.
                    share = Intent.createChooser(share, "分享到");
                    startActivity(share);
                } else {
                    Toast.makeText(ShareActivity.this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
