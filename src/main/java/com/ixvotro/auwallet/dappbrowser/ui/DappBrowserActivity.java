/*
 * Hosts a browser for decentralized web pages: a page's requests to sign or read balances arrive
 * through a Web3View and are answered through it. onCreate wires the views and network settings,
 * then initIntent reads the caller's extras, configures the Web3View via setupWeb3 and loads the
 * starting page. Personal-message and transaction requests are stored in a field, handed to a
 * confirmation activity with the caller's token, addr and key, and completed or cancelled in
 * onActivityResult. Typed-message requests are shown as JSON and cancelled at once, while
 * plain-message and verify requests are only logged.
 */
package com.ixvotro.auwallet.dappbrowser.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixvotro.auwallet.R;
import com.ixvotro.auwallet.constant.MyApp;
import com.ixvotro.auwallet.dappbrowser.lib.Address;
import com.ixvotro.auwallet.dappbrowser.lib.BalanceUtils;
import com.ixvotro.auwallet.dappbrowser.lib.C;
import com.ixvotro.auwallet.dappbrowser.lib.NetworkInfo;
import com.ixvotro.auwallet.dappbrowser.lib.Utils;
import com.ixvotro.auwallet.dappbrowser.lib.Wallet;
import com.ixvotro.auwallet.dappbrowser.lib.Web3Transaction;
import com.ixvotro.auwallet.dappbrowser.lib.Web3View;
import com.ixvotro.auwallet.dappbrowser.listener.Message;
import com.ixvotro.auwallet.dappbrowser.listener.OnGetBalanceListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignPersonalMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignTransactionListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignTypedMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnVerifyListener;
import com.ixvotro.auwallet.dappbrowser.listener.TypedData;

import java.math.BigDecimal;

public class DappBrowserActivity extends Activity implements OnSignTransactionListener,
                                                             OnSignPersonalMessageListener, OnSignTypedMessageListener,
                                                             OnSignMessageListener, OnVerifyListener,
                                                             OnGetBalanceListener {

  private final String GAME_URL     = "https://app.ens.domains/";

  /**
   * Request codes let onActivityResult tell which pending request a returned result belongs to, so
   * the two values must stay distinct.
   */
  public    final int  REQUEST_CODE_Sign        = 1;
  public    final int  REQUEST_CODE_Transaction = 2;

  private   Web3View   web3View;
  private   ProgressBar progressBar;
  private   NetworkInfo networkInfo;
  private   Wallet      wallet;
  private   String      addr;
  private   String      token;
  private   String      key;

  private Button                btn_go;
  private EditText              edit_url;
  private SwipeRefreshLayout    swipeRefreshLayout;

  /**
   * Holds the one personal-message request awaiting confirmation; a second request before the
   * result arrives replaces it, and the earlier one is never answered.
   */
  private Message<String>       waitSignMessage;
  /**
   * Same single-slot rule as waitSignMessage, for the transaction awaiting confirmation.
   */
  private Web3Transaction       waitSignTransaction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    edit_url = findViewById(R.id.url);
    btn_go = findViewById(R.id.go);
    btn_go.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String url = edit_url.getText().toString();
        // An empty field is ignored, so pressing go with no text loads nothing.
        if (!url.isEmpty()) {
          loadUrl(url);
        }
      }
    });

    web3View = findViewById(R.id.web3view);
    progressBar = findViewById(R.id.progressBar);
    swipeRefreshLayout = findViewById(R.id.swipe_refresh);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        web3View.reload();
      }
    });

    networkInfo = new NetworkInfo(C.ETHEREUM_NETWORK_NAME, C.ETH_SYMBOL,
            "https://mainnet.infura.io/v3/YOUR_INFURA_PROJECT_ID",
            "https://etherscan.io/tx/",
            1, true,
            "https://mainnet.infura.io/v3/YOUR_BACKUP_INFURA_PROJECT_ID",
            "https://api.etherscan.io/");

    // Runs last because it uses edit_url, web3View and networkInfo, which must already be set
    // above.
    initIntent();
  }

  private void setupWeb3(Wallet wallet){
    web3View.setChainId(networkInfo.chainId);
    String rpcUrl = networkInfo.rpcServerUrl;
    // A non-null backup node URL takes priority over the main RPC URL for the page's calls.
    if (networkInfo.backupNodeUrl != null) rpcUrl = networkInfo.backupNodeUrl;
    web3View.setRpcUrl(rpcUrl);
    web3View.setWalletAddress(new Address(wallet.address));

    web3View.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden and the pull-to-refresh spinner stops; any other value, such as
        // 40, shows the bar at 40 and keeps the spinner running.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
          // Moves the cursor to the start of the address field.
          edit_url.setSelection(0);
          swipeRefreshLayout.setRefreshing(false);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
          swipeRefreshLayout.setRefreshing(true);
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

      }
    });

    // 绑定监听器
    web3View.setOnSignMessageListener(this);
    web3View.setOnSignPersonalMessageListener(this);
    web3View.setOnSignTransactionListener(this);
    web3View.setOnSignTypedMessageListener(this);
    web3View.setOnVerifyListener(this);
    web3View.setOnGetBalanceListener(this);
  }

  /**
   * 获取指定地址的余额
   *
   * @param address javascript传递过来的需要获取余额的地址
   */
  @Override
  public void onGetBalance(String address) {
    // Passes the address straight back to the Web3View, which produces the balance reply itself.
    web3View.onGetBalance(address);
  }

  /**
   * 签名消息
   *
   * @param message javascript传递过来的message
   */
  @Override
  public void onSignMessage(Message<String> message) {
    Log.d("web3", "onSignMessage");
  }

  /**
   * 签名个人消息
   *
   * @param message javascript传递过来的message
   */
  @Override
  public void onSignPersonalMessage(Message<String> message) {
    Log.d("web3", "onSignPersonalMessage");
    // 签名
    Intent intent = new Intent(this, ConfirmSignActivity.class);
    intent.putExtra("url", message.url);
    intent.putExtra("msg", message.value);
    // Stored before launching so onActivityResult can match the reply to this request.
    waitSignMessage = message;
    intent.putExtra("token", token);
    intent.putExtra("addr", addr);
    intent.putExtra("key", key);
    startActivityForResult(intent, REQUEST_CODE_Sign);
  }
  /**
   * 签名交易
   *
   * @param transaction 需要用户确认的交易
   * @param url javascript传递过来的url
   */
  @Override
  public void onSignTransaction(Web3Transaction transaction, String url) {
    Log.d("web3", "onSignTransaction");
    transaction.value.toString();
    transaction.gasPrice.toString();
    waitSignTransaction = transaction;

    // 签名
    Intent intent = new Intent(this, JszcAccountActivity.class);
    // A request without a recipient, as for contract creation, sends a null extra rather than
    // failing on toString.
    intent.putExtra("recipient", transaction.recipient == null ? null : transaction.recipient.toString());
    // Converts the wei amount through BalanceUtils so the confirmation screen shows an ether value
    // as a string.
    intent.putExtra("value", String.valueOf(BalanceUtils.weiToEth(new BigDecimal(transaction.value))));
    intent.putExtra("nonce", transaction.nonce);
    intent.putExtra("payload", transaction.payload);
    intent.putExtra("token", token);
    intent.putExtra("addr", addr);
    intent.putExtra("key", key);
    startActivityForResult(intent, REQUEST_CODE_Transaction);
  }
  @Override
  public void onSignTypedMessage(Message<TypedData[]> message) {
    Gson gson = new Gson();
    String typedData = gson.toJson(message);
    // Shows the whole request as JSON, then cancels it so the page is not left waiting.
    Toast.makeText(this, typedData, Toast.LENGTH_LONG).show();
    web3View.onSignCancel(message);
  }

  @Override
  public void onVerify(String url, String message) {
    Log.d("web3", "onVerify");
  }

  /**
   * 加载URL
   *
   * @param url url
   */
  private boolean loadUrl(String url) {
    // Utils.formatUrl normalizes the typed text before loading; the focus request lets the page
    // take keyboard input.
    web3View.loadUrl(Utils.formatUrl(url));
    web3View.requestFocus();
    return true;
  }

  @Override
  public void onBackPressed () {
    // Sets the shared MyApp counter before closing, instead of letting the browser navigate back
    // through its history.
    MyApp.count = 2;
    finish();
  }

  private void initIntent(){
    Intent intent = getIntent();
    String webUrl = intent.getStringExtra("webUrl");
    addr = intent.getStringExtra("addr");
    token = intent.getStringExtra("token");
    key = intent.getStringExtra("key");
    // Wallet is built only from the caller's address; setupWeb3 uses that address as the one the
    // page sees.
    wallet = new Wallet(addr);
    wallet.setWalletBalance(new BigDecimal(1));

    // Chain id, RPC URL, listeners and address are set before any page load so the page's first
    // calls reach a configured bridge.
    setupWeb3(wallet);
    edit_url.setText(webUrl, TextView.BufferType.EDITABLE);
    // With a start URL the page loads immediately; otherwise focus goes to the address field for
    // typing.
    if (!webUrl.isEmpty()) {
      loadUrl(webUrl);
    }else{
      edit_url.requestFocus();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == REQUEST_CODE_Sign) {
      if (resultCode == RESULT_OK) {
        // On success the confirmation activity returns the signature under "info", which is passed
        // back to the page with the stored request.
        String sign = intent.getStringExtra("info");
        web3View.onSignPersonalMessageSuccessful(waitSignMessage, sign);
      } else {
        // Any non-OK result, including the user backing out, tells the page the request was
        // cancelled.
        web3View.onSignCancel(waitSignMessage);
      }
    } else if(requestCode == REQUEST_CODE_Transaction){
      if (resultCode == RESULT_OK) {
        // Here "info" holds the signed transaction as hex, returned to the page together with the
        // stored transaction.
        String hex = intent.getStringExtra("info");
        web3View.onSignTransactionSuccessful(waitSignTransaction, hex);
      } else {
        web3View.onSignCancel(waitSignTransaction);
      }
    }
  }
}
