/*
 * Confirms and submits a transfer that a web page asked for: the recipient, amount, call data and
 * hex private key arrive as intent extras, and the screen shows them next to a balance fetched
 * from the server. initRequest loads the balance, gas figures, nonce and coin settings, then
 * enables the confirm button through sendTransaction and keeps it in step through text watchers.
 * Confirm opens a six-box PIN popup driven by one hidden-input field. A correct PIN leads to local
 * signing with EthTransaction, storing the hex in raw, and posting it with RequestTransaction,
 * which finishes with RESULT_OK on server code 1.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.mylibrary.src.main.java.com.quincysx.crypto.bip32.ValidationException;
import com.example.mylibrary.src.main.java.com.quincysx.crypto.ethereum.EthECKeyPair;
import com.example.mylibrary.src.main.java.com.quincysx.crypto.utils.HexUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.bean.InfoUpdateBean;
import com.ixvotro.auwallet.bean.PrepareBean;
import com.ixvotro.auwallet.constant.Api;
import com.ixvotro.auwallet.dappbrowser.lib.BalanceUtils;
import com.ixvotro.auwallet.dappbrowser.lib.EthTransaction;
import com.ixvotro.auwallet.intf.IRequestCallback;
import com.ixvotro.auwallet.intf.IRequestManager;
import com.ixvotro.auwallet.utils.DecimalUtil;
import com.ixvotro.auwallet.utils.DimbgUtils;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.RequestFactory;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class JszcAccountActivity extends BaseActivity {


    @BindView(R.id.title_icon)
    ImageView titleIcon;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.counts)
    TextView counts;
    @BindView(R.id.title_yue)
    TextView title_yue;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mEdit)
    EditText editText;
    @BindView(R.id.finish_img)
    ImageButton finishImg;
    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    @BindView(R.id.relative)
    RelativeLayout mRelative;
    @BindView(R.id.confirm)
    Button confirm;

    private static final int REQ_CODE_PERMISSION = 0x1111;
    private PopupWindow window;
    private EditText ed1, ed2, ed3, ed4, ed5, ed6;
    private Button submit;
    private View view;
    private TextView coin_count, transactionCoin;
    private SharedPreferences wallet;
    private String mAddr;
    private String mCounts;
    private static InputMethodManager imm;
    private List<EditText> ed_list = new ArrayList<>();
    private IRequestManager requestManager;
    /**
     * Fallback gas values, used as wei by the fee sum in RequestTransaction, that stay in force
     * only until the parameter response replaces them.
     */
    private BigInteger gasPrice = new BigInteger("6000000000");
    private BigInteger gasLimit = new BigInteger("683810");
    private String raw;
    private ImageView hidePopup;
    private String token;
    private String addr;

    private String recipient;
    private String value;
    /**
     * Separate gas pair used for the special payload case in the submit handler. It starts with a
     * lower limit, but initRequest overwrites it with the same server values it gives gasPrice and
     * gasLimit.
     */
    private BigInteger withdrawalGasPrice = new BigInteger("6000000000");
    private BigInteger withdrawalGasLimit = new BigInteger("72337");
    private String payload;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jszc_account);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.primary_color)  //导航栏
                .statusBarColor(R.color.primary_color)        //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)   //沉浸        状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(false) //底部导航字体色，不写默认为黑色
                .fitsSystemWindows(true)    //解决状态栏和布局重叠的问题
                .init();

        // The button starts with no listener, so tapping it does nothing until the parameter
        // request succeeds and sendTransaction attaches one.
        confirm.setOnClickListener(null);

        wallet = getSharedPreferences("wallet", MODE_PRIVATE);

        finishImg.setVisibility(View.VISIBLE);
        viewTitle.setVisibility(View.GONE);

        initData();
    }

    /**
     * Reads the request details from the intent and shows the amount and recipient. The balance
     * shows a dash until initRequest fills it in.
     */
    private void initData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        addr = intent.getStringExtra("addr");

        recipient = intent.getStringExtra("recipient");
        value = intent.getStringExtra("value");
        payload = intent.getStringExtra("payload");
        key = intent.getStringExtra("key");

        counts.setText(value);
        address.setText(recipient);
        titleCount.setText("-");
        title_yue.setText("余額:");


        initRequest();
    }

    /**
     * Fetches the chain parameters for the signed transaction. Gas and gas price come as
     * 0x-prefixed hex: "0x5208" loses its prefix and parses in base 16 to 21000. The watchers and
     * the first button check are set up only on a code 1 reply. With any other code, or a failure
     * that is only logged, the confirm button never gets a listener.
     */
    private void initRequest() {
        requestManager = RequestFactory.getRequestManager();
        titleIcon.setSelected(false);
        counts.setSelected(false);

        requestManager.httpPost(Api.ETHParameter, Api.getUserInformation(token), Api.getParameter("ETH"), new IRequestCallback() {
            private PrepareBean parameterBean;

            @Override
            public void onSuccess(String data) {
                parameterBean = new Gson().fromJson(data, PrepareBean.class);
                if (parameterBean.getCode() == 1) {
                    titleCount.setText(parameterBean.getData().getBalance());
                    gasLimit = new BigInteger(parameterBean.getData().getGas().replace("0x", ""), 16);
                    gasPrice = new BigInteger(parameterBean.getData().getGas_price().replace("0x", ""), 16);
                    withdrawalGasLimit = new BigInteger(parameterBean.getData().getGas().replace("0x", ""), 16);
                    withdrawalGasPrice = new BigInteger(parameterBean.getData().getGas_price().replace("0x", ""), 16);

                    ChangeListener(parameterBean);

                    sendTransaction(parameterBean);

                    try {
                        // The displayed amount times the USD price goes into the price view. Any
                        // exception is swallowed, so a bad amount leaves the view unchanged and
                        // does not stop the flow.
                        String mCount = DecimalUtil.multiply(JszcAccountActivity.this.counts.getText().toString(), String.valueOf(parameterBean.getData().getUsd_price()));
                        price.setText(mCount);

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("TAG", msg);
            }
        });
    }

    /**
     * Re-runs the button check whenever the recipient or the remarks text changes. The amount view
     * has no watcher, so only its value at that moment counts.
     */
    private void ChangeListener(PrepareBean mParameterBean) {
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendTransaction(mParameterBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendTransaction(mParameterBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends nothing itself. It reads the recipient and amount and turns the confirm button on or
     * off. When either is empty, the button is deselected and its listener removed. Otherwise it
     * is selected and opens the PIN popup with the same parameter bean. Each call replaces the
     * earlier listener, so one tap opens one popup.
     */
    private void sendTransaction(PrepareBean mParameterBean) {

        mAddr = address.getText().toString().trim();
        mCounts = counts.getText().toString().trim();


        if (mAddr == null || mAddr.equals("") || mCounts == null || mCounts.equals("")
        ) {

            confirm.setSelected(false);
            confirm.setOnClickListener(null);

        } else {
            confirm.setSelected(true);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopup(mParameterBean);
                }
            });

        }
    }

    /**
     * Posts the signed hex, with a 0x prefix, to the transfer endpoint along with the amount,
     * remarks and a display fee. The fee is this.gasPrice times gasLimit over 10^18: 6000000000 ×
     * 683810 = 4102860000000000 wei, which gives 0.00410286. Dividing by a power of ten always
     * ends, so BigDecimal.divide never throws here. Double.valueOf throws if the amount text is
     * not numeric.
     */
    private void RequestTransaction(PrepareBean bean, String gasPrice) {

        Double amount = Double.valueOf(counts.getText().toString());
        String editRemarks = editText.getText().toString();
        BigDecimal eth_wei = new BigDecimal("1000000000000000000");
        BigDecimal fee = new BigDecimal(this.gasPrice).multiply(new BigDecimal(gasLimit)).divide(eth_wei);
        requestManager.httpPost(Api.ETHTransaction, Api.getUserInformation(token), Api.getETHTransaction("ETH", mAddr, amount.toString(), String.valueOf(fee), editRemarks, "0x"+raw), new IRequestCallback() {

            @Override
            public void onSuccess(String data) {
                InfoUpdateBean mTransferBean = new Gson().fromJson(data, InfoUpdateBean.class);
                Toast.makeText(JszcAccountActivity.this, mTransferBean.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Only code 1 closes the screen. The later setResult(RESULT_OK) wins, so the
                // caller gets RESULT_OK with the server message under "info". Other codes keep the
                // screen open with an error toast.
                if (mTransferBean.getCode() == 1) {
                    setResult(200, intent);
                    intent.putExtra("info", mTransferBean.getMessage());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(JszcAccountActivity.this, "交易失敗:" + mTransferBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(JszcAccountActivity.this, "交易失敗", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * With no stored PIN, the user only sees a toast and no popup. Otherwise a fresh popup view is
     * built and shown under the header, the window behind is dimmed to half, and the keyboard is
     * raised. The listeners are attached to the views of this new inflation.
     */
    private void ShowPopup(PrepareBean bean) {


        String pin = SharedPrefsUtil.getValue(this, "pin", "");
        if (pin.equals("")) {
        Toast.makeText(getApplicationContext(),"為了賬戶安全,請先設置PIN碼!",Toast.LENGTH_LONG).show();
        }else {
        loadPopupView(bean.getData().getCoin_symbol());
        window.showAsDropDown(mRelative, 0, 0);
        popupInputMethodWindow();
        DimbgUtils.dimBackground(JszcAccountActivity.this, 0.5f);
        // Undimming and hiding the keyboard here covers every way the popup closes: a tap outside,
        // the hide button, or the dismiss in the submit handler.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DimbgUtils.dimBackground(JszcAccountActivity.this, 1.0f);
                KeyboardUtils.hideSoftInput(JszcAccountActivity.this);
            }
        });

        // The window is dismissed before the check, so a wrong PIN does not stack popups.
        // ShowPopup then inflates a new one for the retry.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = wallet.getString("log", "");
                String edt1 = ed1.getText().toString();
                int coin_decimal = bean.getData().getCoin_decimal();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                window.dismiss();
                // The check needs all six boxes filled, and ed6 is selected only when ed1 holds
                // exactly six characters. It also needs MD5Utils.MD5 of the typed text to equal
                // the stored pin value.
                if (!ed6.isSelected() ||(!pin.equals(MD5Utils.MD5(edt1)))) {
                    Toast.makeText(JszcAccountActivity.this, "輸入密碼有誤", Toast.LENGTH_SHORT).show();
                    ShowPopup(bean);
                } else {
                    byte[] bytes = null;

                    // Turns the displayed amount into the integer value of the transaction using
                    // the coin's decimal count from the server.
                    BigInteger i = BalanceUtils.baseToSubunit(counts.getText().toString(), coin_decimal);
                    // The nonce arrives as 0x-prefixed hex: "0x1a" becomes 26. It is parsed as an
                    // int, so a nonce above Integer.MAX_VALUE throws NumberFormatException.
                    String nonce = String.valueOf(Integer.valueOf(bean.getData().getNonce().substring(2), 16));
                    // Drops the first two characters of the recipient, which assumes a 0x-style
                    // prefix. Text shorter than two characters throws.
                    String addr = mAddr.substring(2);


                    // The private key extra is read as base-16. The derived address is only logged
                    // and plays no part in the transaction.
                    EthECKeyPair ecKeyPair = new EthECKeyPair(new BigInteger(key,16));
                    String address = ecKeyPair.getAddress();

                    // bytes is filled only when the coin symbol is ETH.
                    if (bean.getData().getCoin_symbol().equals("ETH")) {
                        // && binds tighter than ||, so this takes the withdrawal gas pair when the
                        // payload equals that exact string, or when it is shorter than ten
                        // characters and value equals that exact string.
                        if (payload.equals("0x3ccfd60b") ||payload.length() < 10 && value.equals("5000000000000000")) {
                            EthTransaction ethTransaction = EthTransaction.create(addr, i, new BigInteger(nonce), withdrawalGasPrice, withdrawalGasLimit, HexUtils.fromHexForJszc(payload.replace("0x","")) ,1);
                            Log.e("TAG", address);
                            try {
                                // If signing fails, the user sees a failure toast and nothing is
                                // posted. raw keeps its earlier contents.
                                ethTransaction.sign(ecKeyPair);
                            } catch (ValidationException e) {
                                e.printStackTrace();
                                Toast.makeText(JszcAccountActivity.this, "交易失敗", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bytes = ethTransaction.getEncoded();
                        }else {
                            EthTransaction ethTransaction = EthTransaction.create(addr, i, new BigInteger(nonce), gasPrice, gasLimit, HexUtils.fromHexForJszc(payload.replace("0x","")) ,1);
                            Log.e("TAG", address);
                            try {
                                ethTransaction.sign(ecKeyPair);
                            } catch (ValidationException e) {
                                e.printStackTrace();
                                Toast.makeText(JszcAccountActivity.this, "交易失敗", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bytes = ethTransaction.getEncoded();
                        }
                        }

                    // raw is stored as a field because RequestTransaction reads it directly rather
                    // than taking it as an argument.
                    raw = HexUtils.toHex(bytes);

                    if (payload.equals("0x3ccfd60b") ||payload.length() < 10 && value.equals("5000000000000000")) {
                        RequestTransaction(bean, gasPrice.toString());
                    }else {
                        RequestTransaction(bean, gasPrice.toString());
                    }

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
    }

    /**
     * Inflates the payment popup and caches its views in fields that the submit handler and the
     * PIN watcher read later. ed2 to ed6 get no input type and drop focus, so only ed1 takes
     * keystrokes and the other boxes just show progress. The popup is focusable and closes on an
     * outside touch.
     */
    private void loadPopupView(String popupText) {

        view = View.inflate(this, R.layout.popup_pay, null);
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
        ed2.setInputType(InputType.TYPE_NULL);
        ed3.clearFocus();
        ed3.setInputType(InputType.TYPE_NULL);
        ed4.clearFocus();
        ed4.setInputType(InputType.TYPE_NULL);
        ed5.clearFocus();
        ed5.setInputType(InputType.TYPE_NULL);
        ed6.clearFocus();
        ed6.setInputType(InputType.TYPE_NULL);

        coin_count.setText(counts.getText().toString());
        transactionCoin.setText("轉賬" + popupText);


        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Posted to a Handler so the keyboard request and PIN setup run on a later turn of the message
     * loop, after showAsDropDown. The watcher goes on the newly inflated ed1, so each popup gets
     * exactly one.
     */
    private void popupInputMethodWindow() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(JszcAccountActivity.this);
                ed1.setImeOptions(EditorInfo.IME_ACTION_SEND);
                setEdStatu(ed1);
                initListEd();
            }
        });

    }

    /**
     * The list is rebuilt before each use because the PIN watcher removes boxes from it to mark
     * which ones stay unselected.
     */
    private void initListEd(){
        ed_list.clear();
        ed_list.add(ed1);
        ed_list.add(ed2);
        ed_list.add(ed3);
        ed_list.add(ed4);
        ed_list.add(ed5);
        ed_list.add(ed6);
    }

    /**
     * Maps the length of ed1 onto the six boxes. The first length characters' boxes are selected
     * and the rest cleared. With a length of 3, ed1 to ed3 are selected and ed4 to ed6 cleared. An
     * empty field clears all six. A length above 6 matches no case, so the boxes keep their last
     * state.
     */
    private void setEdStatu(EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ed1.getText().toString().trim().equals("") || (ed1.getText().toString() == null)) {
                    initListEd();
                    hideSelected(ed_list);
                    return;
                }
                int length = ed1.getText().length();
                switch (length) {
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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clears the selected state of every box in the given list, which is the list left after the
     * watcher removes the boxes that should stay marked.
     */
    public void hideSelected(List<EditText> mEd) {
        for (int i = 0; i < mEd.size(); i++) {
            mEd.get(i).setSelected(false);
        }
    }


    /**
     * 模拟打开小键盘操作
     *
     * @param context Acitity对象
     */
    public void showSoftInputFromWindow(Activity context) {
        // Focuses ed1 and asks the keyboard to open on it. The manager is kept in the static imm
        // field, which the submit handler later uses to hide the keyboard. The activity window is
        // also set to keep the soft input visible.
        ed1.setFocusable(true);
        ed1.setFocusableInTouchMode(true);
        ed1.requestFocus();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed1, 0);
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * The back button in the title bar returns RESULT_CANCELED with an empty "info" extra, so the
     * caller can tell a cancel apart from a completed transfer.
     */
    @OnClick({ R.id.finish_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                Intent intent = new Intent();
                intent.putExtra("info", "");
                setResult(Activity.RESULT_CANCELED,intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to the base class. No result from another screen is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
