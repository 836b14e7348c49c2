/*
 * Stand-in for the app's remote hosts, which cannot be had here; a hosts file (stubs/hosts, given to
 * the JVM as jdk.net.hosts.file) points their names at this machine:
 * - mainnet.infura.io, https: the Ethereum node, answering eth_getBalance from the accounts;
 * - wallet-api.example, https: the wallet API's hd_transaction/prepare and send;
 * - openapi.faceid.com, https: FaceID's get_biz_token.
 * The accounts (token, address, balance in ETH, nonce) come from stubs/server/accounts.json. The https
 * key is the one in the JVM's trust store (javax.net.ssl.trustStore, made by build/aapt.sh). The tests
 * start it with start(); main runs it alone. Port 443 needs root.
 */
package com.ixvotro.auwallet.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.web3j.crypto.Hash;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final BigInteger GAS = BigInteger.valueOf(100000);
    static final BigInteger GAS_PRICE = BigInteger.valueOf(1000000000);
    static final String USD_PRICE = "2000";

    public static class Account {
        public String token;
        public String address;
        public BigDecimal balance;
        public long nonce;
    }

    private static List<Account> accounts;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving wallet-api.example, mainnet.infura.io and openapi.faceid.com on :443");
    }

    public static synchronized void start() throws Exception {
        if (accounts != null) {
            return;
        }
        accounts = new Gson().fromJson(new FileReader("stubs/server/accounts.json"),
                new TypeToken<List<Account>>() { }.getType());
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.start();
    }

    public static synchronized Account account(String tokenOrAddress) {
        for (Account account : accounts) {
            if (account.token.equals(tokenOrAddress) || account.address.equalsIgnoreCase(tokenOrAddress)) {
                return account;
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        synchronized (StubServer.class) {
            if (path.endsWith("/hd_transaction/prepare")) {
                answer = prepare(account(exchange.getRequestHeaders().getFirst("XX-Hd-Token")));
            } else if (path.endsWith("/hd_transaction/send")) {
                answer = send(account(exchange.getRequestHeaders().getFirst("XX-Hd-Token")), form(body));
            } else if (path.endsWith("/sdk/get_biz_token")) {
                answer = bizToken(multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
                status = answer instanceof String ? 400 : 200;
            } else if (path.startsWith("/v3/")) {
                answer = rpc(new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class));
            } else {
                answer = "NOT_FOUND";
                status = 404;
            }
        }
        if (answer instanceof String) {
            answer = Map.of("error_message", answer);
        }
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static Object prepare(Account account) {
        if (account == null) {
            return Map.of("code", 0, "message", "invalid token");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", account.balance.toPlainString());
        data.put("nonce", Numeric.toHexStringWithPrefix(BigInteger.valueOf(account.nonce)));
        data.put("gas", Numeric.toHexStringWithPrefix(GAS));
        data.put("gas_price", Numeric.toHexStringWithPrefix(GAS_PRICE));
        data.put("usd_price", USD_PRICE);
        data.put("coin_symbol", "ETH");
        data.put("coin_decimal", 18);
        return Map.of("code", 1, "data", data);
    }

    private static Object send(Account account, Map<String, String> params) {
        String why = null;
        try {
            SignedRawTransaction transaction = (SignedRawTransaction) TransactionDecoder.decode(params.get("raw"));
            BigDecimal value = Convert.fromWei(new BigDecimal(transaction.getValue()), Convert.Unit.ETHER);
            BigDecimal fee = Convert.fromWei(new BigDecimal(transaction.getGasPrice().multiply(transaction.getGasLimit())),
                    Convert.Unit.ETHER);
            if (account == null) {
                why = "invalid token";
            } else if (!transaction.getFrom().equalsIgnoreCase(account.address)) {
                why = "signer is not the account";
            } else if (transaction.getNonce().longValue() != account.nonce) {
                why = "nonce " + transaction.getNonce() + " is not the account's " + account.nonce;
            } else if (!transaction.getTo().equalsIgnoreCase(params.get("to_address"))) {
                why = "recipient is not to_address";
            } else if (account.balance.compareTo(value.add(fee)) < 0) {
                why = "insufficient funds";
            } else {
                account.balance = account.balance.subtract(value).subtract(fee);
                account.nonce++;
                Account recipient = account(transaction.getTo());
                if (recipient != null) {
                    recipient.balance = recipient.balance.add(value);
                }
                return Map.of("code", 1, "message", Hash.sha3(params.get("raw")));
            }
        } catch (Exception e) {
            why = "bad transaction: " + e.getMessage();
        }
        return Map.of("code", 0, "message", why);
    }

    private static Object bizToken(Map<String, String> fields) {
        for (String name : new String[] {"sign", "sign_version", "liveness_type", "comparison_type", "idcard_name",
                "idcard_number"}) {
            if (fields.get(name) == null || fields.get(name).isEmpty()) {
                return "MISSING_ARGUMENTS: " + name;
            }
        }
        return Map.of("biz_token", UUID.randomUUID().toString(), "request_id", UUID.randomUUID().toString());
    }

    /**
     * Only eth_getBalance is answered; every other method gets JSON-RPC error -32601, whereas a
     * real Ethereum node serves many more, such as eth_blockNumber or eth_gasPrice.
     */
    private static Object rpc(Map<?, ?> request) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("jsonrpc", "2.0");
        answer.put("id", ((Number) request.get("id")).longValue());
        if ("eth_getBalance".equals(request.get("method"))) {
            // Only the address parameter is read. A real node returns the balance at the requested
            // block, but here the block parameter is ignored, so the stored current balance is
            // always given.
            Account account = account((String) ((List<?>) request.get("params")).get(0));
            BigDecimal balance = account == null ? BigDecimal.ZERO : account.balance;
            answer.put("result", Numeric.toHexStringWithPrefix(Convert.toWei(balance, Convert.Unit.ETHER).toBigInteger()));
        } else {
            answer.put("error", Map.of("code", -32601, "message", "method not found"));
        }
        return answer;
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                fields.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return fields;
    }

    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.UTF_8).split(boundary)) {
            int nameAt = part.indexOf("name=\"");
            int valueAt = part.indexOf("\r\n\r\n");
            if (nameAt >= 0 && valueAt >= 0) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                fields.put(name, part.substring(valueAt + 4, Math.max(valueAt + 4, part.length() - 2)));
            }
        }
        return fields;
    }
}
