/*
 * Joins a dApp page in this WebView to the wallet. The page calls a bridge, and each call is
 * turned into a Web3Transaction, a Message or a balance request and posted to the matching
 * listener on the main thread. Results go back to the page by evaluating JavaScript, carrying the
 * page's own request id. The hosting screen must set the chain id, rpc URL, wallet address and
 * listeners before the page uses the bridge, because the bridge reads these fields as they are and
 * calls the listeners directly.
 */
package com.ixvotro.auwallet.dappbrowser.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.ixvotro.auwallet.dappbrowser.listener.Message;
import com.ixvotro.auwallet.dappbrowser.listener.OnGetBalanceListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignPersonalMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignTransactionListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnSignTypedMessageListener;
import com.ixvotro.auwallet.dappbrowser.listener.OnVerifyListener;
import com.ixvotro.auwallet.dappbrowser.listener.TypedData;

import org.json.JSONObject;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The WebView that joins a dApp page to the wallet. The page reads the wallet and sends its requests
 * through the JavaScript interface "web3wallet"; each request goes to its listener on the main
 * thread. Answers go back to the page's window.onSignSuccessful(id, result) or
 * window.onSignError(id, error), id being the page's id of the request, and a balance to
 * window.onGetBalance(address, balance in ETH), or window.onGetBalanceError(address, error).
 */
public class Web3View extends WebView {

    /**
     * These are written by the setters on the main thread and read by the bridge on the WebView's
     * thread.
     */
    private int chainId;
    private String rpcUrl;
    private Address walletAddress;
    /**
     * A listener has to be set before the page makes the matching request, because the posted task
     * calls it without checking it first.
     */
    private OnSignTransactionListener onSignTransactionListener;
    private OnSignMessageListener onSignMessageListener;
    private OnSignPersonalMessageListener onSignPersonalMessageListener;
    private OnSignTypedMessageListener onSignTypedMessageListener;
    private OnVerifyListener onVerifyListener;
    private OnGetBalanceListener onGetBalanceListener;

    public Web3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "web3wallet");
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public void setRpcUrl(String rpcUrl) {
        this.rpcUrl = rpcUrl;
    }

    public void setWalletAddress(Address walletAddress) {
        this.walletAddress = walletAddress;
    }

    public void setOnSignTransactionListener(OnSignTransactionListener listener) {
        onSignTransactionListener = listener;
    }

    public void setOnSignMessageListener(OnSignMessageListener listener) {
        onSignMessageListener = listener;
    }

    public void setOnSignPersonalMessageListener(OnSignPersonalMessageListener listener) {
        onSignPersonalMessageListener = listener;
    }

    public void setOnSignTypedMessageListener(OnSignTypedMessageListener listener) {
        onSignTypedMessageListener = listener;
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        onVerifyListener = listener;
    }

    public void setOnGetBalanceListener(OnGetBalanceListener listener) {
        onGetBalanceListener = listener;
    }

    public void onSignPersonalMessageSuccessful(Message<String> message, String signature) {
        // This resolves the page's pending request with the signature, using the id the page sent.
        callback("onSignSuccessful", message.leafPosition, signature);
    }

    public void onSignTransactionSuccessful(Web3Transaction transaction, String result) {
        callback("onSignSuccessful", transaction.leafPosition, result);
    }

    /**
     * Both cancel overloads send the text "cancelled" to onSignError with that request's id.
     */
    public void onSignCancel(Message<?> message) {
        callback("onSignError", message.leafPosition, "cancelled");
    }

    public void onSignCancel(Web3Transaction transaction) {
        callback("onSignError", transaction.leafPosition, "cancelled");
    }

    /**
     * Asks the node at the rpc URL for the address's balance, then hands it to the page.
     */
    public void onGetBalance(final String address) {
        // The URL is copied before the thread starts, so a later setRpcUrl does not change the
        // node for this request.
        final String node = rpcUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String function = "onGetBalance";
                String result;
                try {
                    // This is a blocking network call, which is why it runs on a new thread. Any
                    // exception from it is caught below.
                    BigInteger wei = Web3j.build(new HttpService(node))
                            .ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
                    // toPlainString avoids exponent form, so the page gets text like 0.5 rather
                    // than 5E-1.
                    result = BalanceUtils.weiToEth(new BigDecimal(wei)).toPlainString();
                } catch (Exception e) {
                    Log.e("web3", "eth_getBalance", e);
                    function = "onGetBalanceError";
                    // valueOf turns a null message into the text "null", so the script stays well
                    // formed.
                    result = String.valueOf(e.getMessage());
                }
                // JSONObject.quote turns both values into quoted, escaped string literals, so
                // quotes inside an address or error text cannot break the call.
                final String script = "window." + function + "(" + JSONObject.quote(address) + ", "
                        + JSONObject.quote(result) + ")";
                // evaluateJavascript has to run on the view's UI thread, so the finished script is
                // posted back to it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        }).start();
    }

    private void callback(String function, long id, String value) {
        // The id goes in as a bare number and the value as a quoted string, for example
        // window.onSignError(7, "cancelled").
        evaluateJavascript("window." + function + "(" + id + ", " + JSONObject.quote(value) + ")", null);
    }

    private static BigInteger number(String value) {
        if (value == null || value.isEmpty()) {
            return BigInteger.ZERO;
        }
        // Only a lower-case 0x prefix counts as hex. For example, "0x10" gives 16 and "10" gives
        // 10, while other non-decimal text throws NumberFormatException.
        return value.startsWith("0x") ? Numeric.toBigInt(value) : new BigInteger(value);
    }

    /**
     * What the page calls as window.web3wallet. It runs on the WebView's own thread, so each request
     * is handed on from the main thread.
     */
    private class Bridge {

        @JavascriptInterface
        public String getWalletAddress() {
            // valueOf gives the text "null" while no address has been set.
            return String.valueOf(walletAddress);
        }

        @JavascriptInterface
        public int getChainId() {
            return chainId;
        }

        @JavascriptInterface
        public String getRpcUrl() {
            return rpcUrl;
        }

        /**
         * Numbers come as 0x hex or decimal text; a missing one is 0.
         */
        @JavascriptInterface
        public void signTransaction(final long id, final String recipient, final String value, final String gasLimit,
                                    final String gasPrice, final String nonce, final String payload) {
            // Bridge calls arrive off the main thread, so the work is posted to the view's UI
            // thread before it touches getUrl or a listener.
            post(new Runnable() {
                @Override
                public void run() {
                    // The contract is left null, gas limit and nonce are narrowed to long, and a
                    // missing payload becomes "0x".
                    Web3Transaction transaction = new Web3Transaction(new Address(recipient), null, number(value),
                            number(gasPrice), number(gasLimit).longValue(), number(nonce).longValue(),
                            payload == null ? "0x" : payload, id);
                    // The request is passed on together with the page's current URL.
                    onSignTransactionListener.onSignTransaction(transaction, getUrl());
                }
            });
        }

        @JavascriptInterface
        public void signMessage(final long id, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    onSignMessageListener.onSignMessage(new Message<>(data, getUrl(), id));
                }
            });
        }

        @JavascriptInterface
        public void signPersonalMessage(final long id, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    onSignPersonalMessageListener.onSignPersonalMessage(new Message<>(data, getUrl(), id));
                }
            });
        }

        /**
         * @param data a JSON array of {type, name, value}
         */
        @JavascriptInterface
        public void signTypedMessage(final long id, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The JSON is parsed here on the main thread, so malformed data throws from
                    // Gson before the listener is reached.
                    TypedData[] typedData = new Gson().fromJson(data, TypedData[].class);
                    onSignTypedMessageListener.onSignTypedMessage(new Message<>(typedData, getUrl(), id));
                }
            });
        }

        @JavascriptInterface
        public void verify(final String value, final String walletType) {
            post(new Runnable() {
                @Override
                public void run() {
                    onVerifyListener.onVerify(value, walletType);
                }
            });
        }

        @JavascriptInterface
        public void getBalance(final String address) {
            // This request carries no id, so its answer, made by onGetBalance, is matched by the
            // address the page asked about.
            post(new Runnable() {
                @Override
                public void run() {
                    onGetBalanceListener.onGetBalance(address);
                }
            });
        }
    }
}
