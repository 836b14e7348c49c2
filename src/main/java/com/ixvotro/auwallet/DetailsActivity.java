/*
 * Shows one wallet transaction, passed in as a JSON string under the "result" intent extra, and
 * lets the user share a screenshot of it. onCreate binds the views through ButterKnife, fills them
 * in setData, then creates the ThirdShare helper that the click handler uses. onViewClicked
 * receives clicks from the generated binding for the close text and six share buttons. Each share
 * button first captures scrollView into the bitmap field, and the isSign flag then decides whether
 * that target shares or shows a not-supported toast. The system share path writes the bitmap to a
 * fixed JPEG through saveBitmapFile and hands its file Uri to a chooser.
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
import com.ixvotro.auwallet.utils.Logger;
import com.ixvotro.auwallet.utils.ScreenShot;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Fields without access modifiers are filled by DetailsActivity_ViewBinding, which assigns
     * them directly from the same package and sets them back to null on unbind.
     */
    TextView coinType;
    TextView transCount;
    TextView mDate;
    LinearLayout linear1;
    ImageView coinImg;
    TextView transId;
    TextView transFrom;
    TextView transTo;
    TextView transRemark;
    LinearLayout linear2;
    ImageView banner;
    ImageView imageLiveShareWechat;
    LinearLayout shareWechatContainer;
    ImageView imageLiveShareWechatMoment;
    LinearLayout shareWechatMomentContainer;
    ImageView imageLiveShareQq;
    LinearLayout shareQqContainer;
    ImageView imageLiveShareQzone;
    LinearLayout shareZoneContainer;
    ImageView imageLiveShareSina;
    LinearLayout shareSinaContainer;
    ImageView imageLiveShareMany;
    LinearLayout shareManyContainer;
    TextView finishs;
    ScrollView scrollView;
    /**
     * Holds the screenshot taken by the latest share click; each share click overwrites it.
     */
    private Bitmap bitmap;
    /**
     * Set by saveBitmapFile to the file it last wrote.
     */
    private File file;
    private ThirdShare mThirdShare;
    /**
     * Chooses the share targets: while true, WeChat, moments and the system chooser share, and
     * Sina, QQ and QZone show a toast; when false the two groups swap. It starts true and no code
     * in this class assigns it.
     */
    private boolean isSign = true;
    /**
     * Format for the transaction time, rendered in the device's default time zone and locale.
     */
    String pattern = "yyyy-MM-dd HH:mm:ss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Binding must follow setContentView, since the generated binder looks up each required
        // view under the window's decor view and throws if one isn't there yet.
        ButterKnife.bind(this);
        String result = getIntent().getStringExtra("result");
        // setData runs before mThirdShare exists, which works because only onViewClicked uses the
        // share helper, and clicks arrive only after onCreate returns.
        setData(result);
        mThirdShare = new ThirdShare(DetailsActivity.this);

    }

    /**
     * Expects result to be a JSON object with title, amount, time, id, from_address, to_address
     * and memo; a missing or non-numeric amount or time makes Float.valueOf or Long.parseLong
     * throw, and onCreate fails with it.
     */
    private void setData(String result) {
        JSONObject object = (JSONObject) JSON.parse(result);
        Logger.e("TAG", result);
        String title = object.getString("title");
        float amount = Float.valueOf(object.getString("amount"));
        String time = object.getString("time");
        String id = object.getString("id");
        String from_address = object.getString("from_address");
        String to_address = object.getString("to_address");
        String memo = object.getString("memo");
        // Direction comes from the sign alone: amount "12.5" gets the receive label (接受), while
        // "-3" or "0" gets the send label (发送), each followed by the coin title.
        if (amount > 0) {
            coinType.setText("接受" + title);
        } else {
            coinType.setText("发送" + title);
        }
        // The raw amount string is shown rather than the parsed float, so its formatting survives:
        // "-0.50" stays "-0.50" instead of becoming -0.5.
        transCount.setText(object.getString("amount") + " " + title);
        transId.setText(id);
        transFrom.setText(from_address);
        transTo.setText(to_address);
        transRemark.setText(memo);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // time holds seconds since the epoch while Date takes milliseconds, so 90 becomes 90000 ms
        // before formatting.
        String sd = sdf.format(new Date(Long.parseLong(time) * 1000));
        mDate.setText(sd);

        // Picks the coin icon by exact, case-sensitive title; a title that matches no case leaves
        // whatever image the layout set, and a null title throws at the switch.
        switch (title) {
            case "BTC":
                coinImg.setImageResource(R.drawable.bt);
                break;
            case "ETH":
                coinImg.setImageResource(R.drawable.ethh);
                break;
            case "BCH":
                coinImg.setImageResource(R.drawable.bc);
                break;
            case "BNB":
                coinImg.setImageResource(R.drawable.bn);
                break;
            case "USDT":
                coinImg.setImageResource(R.drawable.usd);
                break;
            case "ETC":
                coinImg.setImageResource(R.drawable.etcc);
                break;

            case "EOS":
                coinImg.setImageResource(R.drawable.eo);
                break;
            case "HT":
                coinImg.setImageResource(R.drawable.htt);
                break;
            case "LTC":
                coinImg.setImageResource(R.drawable.lt);
                break;
            case "IOTA":
                coinImg.setImageResource(R.drawable.iot);
                break;
            case "ADA":
                coinImg.setImageResource(R.drawable.ad);
                break;
            case "XRP":
                coinImg.setImageResource(R.drawable.xr);
                break;
            case "AISI":
                coinImg.setImageResource(R.drawable.aaa);
                break;
            case "UNKNOWN":
                coinImg.setImageResource(R.drawable.unk);
                break;
        }
    }

    /**
     * Always writes to the same file, pic/01.jpg on the external storage, so each share overwrites
     * the previous image. On an IOException the trace is printed and null is returned.
     */
    public Uri saveBitmapFile(Bitmap bitmap) {
        // The path and the file field are replaced on every call, so any Uri returned earlier now
        // points at the newest screenshot.
        file = new File(Environment.getExternalStorageDirectory() + "/pic/", "01.jpg");
        file.getParentFile().mkdirs();
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);//最后把这个图片的uri返回就可以
    }

    /**
     * One handler serves all seven clickable views the binding wires up, and the branch is chosen
     * by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishs:
                finish();
                break;
            case R.id.share_wechat_container:
                // The screenshot is taken before isSign is checked, so it is captured even when
                // the toast branch runs.
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (isSign) {
                    // mThirdShare is one instance reused by every click, so each branch sets the
                    // fields it uses instead of inheriting values from an earlier share; here
                    // title, text and URL become empty and the screenshot is the only content.
                    mThirdShare.setTitle("");
                    mThirdShare.setText("");
                    mThirdShare.setShareType(2);
                    mThirdShare.setImageType(2);
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.setUrl("");
                    mThirdShare.share2Wechat();
                } else {
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share_sina_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);
                // The check is negated here. With isSign at its initial true, this branch, like
                // the QQ and QZone ones, shows the toast.
                if (!isSign) {
                    mThirdShare.setText("");
                    mThirdShare.setImageData(bitmap);
                    mThirdShare.share2SinaWeibo(true);
                } else {
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_many_container:
                bitmap = ScreenShot.getBitmapByView(scrollView);
                if (isSign) {
                    Uri uri = saveBitmapFile(bitmap);//第一步
                    // A null Uri means saveBitmapFile caught an IOException; the break leaves the
                    // switch so no chooser opens without an image.
                    if (uri == null) {
                        Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);  //设置分享行为
                    share_intent.setType("image/*");  //设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);//把拿到的uri传出去
                    // Wrapping the intent in createChooser makes the system show the target picker
                    // on every share instead of reusing a default app.
                    share_intent = Intent.createChooser(share_intent, "分享到");
                    startActivity(share_intent);
                } else {
                    Toast.makeText(this, "应用暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
