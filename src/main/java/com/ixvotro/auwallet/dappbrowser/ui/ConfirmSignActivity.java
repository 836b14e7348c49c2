/*
 * Shows a message-signing request and signs it once the user enters the PIN. The caller passes the
 * requesting url, a hex message and a hex private key as intent extras. The activity shows the url
 * and a readable form of the message, and its confirm button opens a six-box PIN popup. When the
 * MD5 of the typed PIN matches the stored "pin" value, it signs the message with Ethereum's
 * signed-message prefix. It then returns the 65-byte signature as hex in the "info" extra with
 * RESULT_OK. The close button returns RESULT_CANCELED with an empty "info".
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.dappbrowser.lib.Hex;
import com.ixvotro.auwallet.intf.IRequestManager;
import com.ixvotro.auwallet.utils.DimbgUtils;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class ConfirmSignActivity extends BaseActivity {
    private static final int REQ_CODE_PERMISSION = 0x1111;
    ImageButton finishImg;
    TextView viewTitle;
    TextView title_yue;
    ImageView titleIcon;
    Button confirm;
    LinearLayout mLinear;
    RelativeLayout mRelative;
    private View view;
    private PopupWindow window;
    private EditText ed1, ed2, ed3, ed4, ed5, ed6;
    private TextView coin_count, transactionCoin;
    /**
     * Static, and assigned only in showSoftInputFromWindow, so the submit handler depends on the
     * posted runnable in popupInputMethodWindow having already run.
     */
    private static InputMethodManager imm;
    /**
     * Rebuilt by initListEd before each use, because the text watcher removes entries from it to
     * leave only the boxes that should be cleared.
     */
    private List<EditText> ed_list = new ArrayList<>();
    private Button submit;
    private BigInteger gasPrice = new BigInteger("6000000000");
    private BigInteger gasLimit = new BigInteger("683810");
    private BigInteger withdrawalGasPrice = new BigInteger("6000000000");
    private BigInteger withdrawalGasLimit = new BigInteger("72337");

    private String mAddr;
    private String mCounts;
    private SharedPreferences wallet;
    private ImageView hidePopup;
    private IRequestManager requestManager;

    private String msg;
    private String url;

    /**
     * Begins with byte 0x19; getEthereumMessagePrefix appends the message length in decimal.
     */
    private static final String MESSAGE_PREFIX = "\u0019Ethereum Signed Message:\n";

    /**
     * Read from the intent in initData; key must be plain hex digits without a 0x prefix, or new
     * BigInteger(key, 16) throws NumberFormatException when signing.
     */
    private String token, addr, key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.primary_color)
                .statusBarColor(R.color.primary_color)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
        // ButterKnife.bind has just attached a listener that forwards to onViewClicked, which
        // ignores this id; clearing it here and letting initData install ShowPopup leaves the
        // popup as the only click action.
        confirm.setOnClickListener(null);
        wallet = getSharedPreferences("wallet", MODE_PRIVATE);
        finishImg.setVisibility(View.VISIBLE);
        viewTitle.setVisibility(View.GONE);
        initData();//初始化传入参数
    }

    private void initData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        addr = intent.getStringExtra("addr");
        key = intent.getStringExtra("key");
        url = intent.getStringExtra("url");
        msg = intent.getStringExtra("msg");

        // If the decoded text holds any character ISO-8859-1 cannot encode, for example a CJK
        // character, the raw hex msg is shown instead.
        String decoded = Hex.hexToUtf8(msg);
        if (!Charset.forName("ISO-8859-1").newEncoder().canEncode(decoded)) {
            decoded = msg;
        }

        address.setText(url);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        editText.setText(decoded);
        confirm.setSelected(true);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopup();
            }
        });
    }

    /**
     * For a 32-byte message this returns the bytes of the prefix followed by "32".
     */
    static byte[] getEthereumMessagePrefix(int messageLength) {
        return MESSAGE_PREFIX.concat(String.valueOf(messageLength)).getBytes();
    }

    private byte[] getEthereumSignedMessage(byte[] message) {
        String decStr = message.length + new String(message);
        return Hash.sha3((MESSAGE_PREFIX + decStr).getBytes());
    }

    /**
     * Builds prefix followed by message; for a 5-byte message the result is the prefix bytes
     * ending in "5", then the 5 message bytes. Sign.signMessage hashes this with Keccak-256 before
     * signing.
     */
    static byte[] getEthereumMessage(byte[] message) {
        byte[] prefix = getEthereumMessagePrefix(message.length);

        byte[] result = new byte[prefix.length + message.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(message, 0, result, prefix.length, message.length);

        return result;
    }

    /**
     * Packs r into bytes 0–31, s into 32–63 and v into byte 64; Numeric.toHexString adds a 0x
     * prefix, giving 132 characters.
     */
    private static String getSignature(Sign.SignatureData sig) {
        byte[] sigBytes = new byte[65];
        System.arraycopy(sig.getR(), 0, sigBytes, 0, 32);
        System.arraycopy(sig.getS(), 0, sigBytes, 32, 32);
        sigBytes[64] = sig.getV();
        return Numeric.toHexString(sigBytes);
    }

    /**
     * Each call inflates a new popup and rewires its listeners, so reopening after a wrong PIN
     * starts from empty boxes.
     */
    private void ShowPopup() {
        String pin = SharedPrefsUtil.getValue(this, "pin", "");
        // With no stored PIN there is nothing to check against, so the popup is never shown and
        // the user is only told to set a PIN first.
        if (pin.equals("")) {
            Toast.makeText(getApplicationContext(), "為了賬戶安全,請先設置PIN碼!", Toast.LENGTH_LONG).show();
            return;
        }
        loadPopupView();
        window.showAsDropDown(this.mRelative, 0, 0);
        popupInputMethodWindow();
        DimbgUtils.dimBackground(this, 0.5f);
        // Undoes the 0.5 background value and hides the keyboard whenever the popup closes,
        // including the dismiss called by submit.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DimbgUtils.dimBackground(ConfirmSignActivity.this, 1f);
                KeyboardUtils.hideSoftInput(ConfirmSignActivity.this);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallet.getString("log", "");
                String s = ed1.getText().toString();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The popup is dismissed before the check, so a wrong PIN shows the error toast
                // and then opens a fresh popup through ShowPopup.
                window.dismiss();
                // ed6 is selected only while ed1 holds at least six characters, so shorter input
                // is rejected here. The stored pin is compared against the MD5 of the typed text,
                // not the text itself.
                if (ed6.isSelected() && pin.equals(MD5Utils.MD5(s))) {
                    ECKeyPair keyPair = ECKeyPair.create(new BigInteger(key, 16));
                    // msg is parsed as hex, and Numeric accepts it with or without a 0x prefix.
                    Sign.SignatureData s1 = Sign.signMessage(getEthereumMessage(Numeric.hexStringToByteArray(msg)), keyPair);
                    raw = getSignature(s1);
                    Intent intent = new Intent();
                    intent.putExtra("info", raw);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(ConfirmSignActivity.this, "輸入密碼有誤", Toast.LENGTH_SHORT).show();
                    ShowPopup();
                }
            }
        });
        hidePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Holds the last signature hex produced by the submit handler.
     */
    private String raw;

    private void loadPopupView() {
        view = View.inflate(this, R.layout.popup_confirm, null);
        submit = view.findViewById(R.id.submit);
        ed1 = view.findViewById(R.id.ed1);
        ed2 = view.findViewById(R.id.ed2);
        coin_count = view.findViewById(R.id.coin_count);
        transactionCoin = view.findViewById(R.id.transaction_coin);
        ed3 = view.findViewById(R.id.ed3);
        ed4 = view.findViewById(R.id.ed4);
        ed5 = view.findViewById(R.id.ed5);
        ed6 = view.findViewById(R.id.ed6);
        ed1 = view.findViewById(R.id.ed1);
        hidePopup = view.findViewById(R.id.hide_popup);
        ed2.clearFocus();
        // Boxes 2–6 take no keyboard input. All typing goes into ed1, and these boxes only reflect
        // its length through their selected state.
        ed2.setInputType(InputType.TYPE_NULL);
        ed3.clearFocus();
        ed3.setInputType(InputType.TYPE_NULL);
        ed4.clearFocus();
        ed4.setInputType(InputType.TYPE_NULL);
        ed5.clearFocus();
        ed5.setInputType(InputType.TYPE_NULL);
        ed6.clearFocus();
        ed6.setInputType(InputType.TYPE_NULL);
        transactionCoin.setText("授權簽名");
        // The popup must be focusable so ed1 can take keyboard focus. Outside touches dismiss it
        // and fire the dismiss listener.
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 弹出软件盘
     */
    private void popupInputMethodWindow() {
        // Posting defers focusing ed1, showing the keyboard and attaching the watcher until the
        // current UI message finishes, after showAsDropDown has run.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(ConfirmSignActivity.this);
                ed1.setImeOptions(EditorInfo.IME_ACTION_SEND);
                setEdStatu(ed1);
                initListEd();
            }
        });
    }

    /**
     * ed集合初始化
     */
    private void initListEd() {
        // Restores all six boxes in order, because each watcher branch removes the filled ones
        // before clearing the rest.
        ed_list.clear();
        ed_list.add(ed1);
        ed_list.add(ed2);
        ed_list.add(ed3);
        ed_list.add(ed4);
        ed_list.add(ed5);
        ed_list.add(ed6);
    }

    /**
     * 监听ed状态
     *
     * @param ed
     */
    private void setEdStatu(final EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only input clears the selection on all six boxes.
                if (ed1.getText().toString().trim().equals("") || ed1.getText().toString() == null) {
                    initListEd();
                    hideSelected(ed_list);
                } else {
                    // A length of n selects boxes 1 to n and clears the rest. For example, length
                    // 3 selects ed1–ed3 and clears ed4–ed6. Lengths above 6 match no case and
                    // leave the selection unchanged.
                    switch (ed1.getText().length()) {
                        case 1:
                            initListEd();
                            ed_list.remove(ed1);
                            hideSelected(ed_list);
                            ed1.setSelected(true);
                            break;
                        case 2:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            hideSelected(ed_list);
                            ed2.setSelected(true);
                            ed1.setSelected(true);
                            break;
                        case 3:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            hideSelected(ed_list);
                            ed3.setSelected(true);
                            ed2.setSelected(true);
                            ed1.setSelected(true);

                            break;
                        case 4:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            ed_list.remove(ed4);
                            hideSelected(ed_list);
                            ed4.setSelected(true);
                            ed3.setSelected(true);
                            ed2.setSelected(true);
                            ed1.setSelected(true);
                            break;
                        case 5:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            ed_list.remove(ed4);
                            ed_list.remove(ed5);
                            hideSelected(ed_list);
                            ed5.setSelected(true);
                            ed4.setSelected(true);
                            ed3.setSelected(true);
                            ed2.setSelected(true);
                            ed1.setSelected(true);
                            break;
                        case 6:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            ed_list.remove(ed4);
                            ed_list.remove(ed5);
                            ed_list.remove(ed6);
                            hideSelected(ed_list);
                            ed6.setSelected(true);
                            ed5.setSelected(true);
                            ed4.setSelected(true);
                            ed3.setSelected(true);
                            ed2.setSelected(true);
                            ed1.setSelected(true);
                            break;
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 隐藏之前的ed
     *
     * @param ed_list
     */
    public void hideSelected(List<EditText> ed_list) {
        // Clears the selected state of every box in the given list.
        for (int i = 0; i < ed_list.size(); i++) {
            ed_list.get(i).setSelected(false);
        }
    }

    /**
     * Makes ed1 focusable and focused before calling showSoftInput, because the keyboard attaches
     * to the focused field. It also stores the InputMethodManager in imm for the submit handler.
     */
    public void showSoftInputFromWindow(Activity activity) {
        ed1.setFocusable(true);
        ed1.setFocusableInTouchMode(true);
        ed1.requestFocus();
        imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed1, 0);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Only finish_img is handled. Any other id, including confirm if this method is ever reached
     * for it, does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                Intent intent = new Intent();
                intent.putExtra("info", "");
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Both fields are assigned by the view binding: address shows the requesting url and editText
     * shows the message.
     */
    TextView address;
    EditText editText;
}
