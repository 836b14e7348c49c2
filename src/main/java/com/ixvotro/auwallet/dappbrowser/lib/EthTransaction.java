/*
 * Wraps a web3j RawTransaction together with the chain id it is to be signed for. create builds
 * the unsigned transaction, sign checks the key and stores the signed RLP bytes, and getEncoded
 * returns those bytes. sign must be called before getEncoded gives anything but null.
 */
package com.ixvotro.auwallet.dappbrowser.lib;

import com.example.mylibrary.src.main.java.com.quincysx.crypto.bip32.ValidationException;
import com.example.mylibrary.src.main.java.com.quincysx.crypto.ethereum.EthECKeyPair;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;

/**
 * An Ethereum transaction, signed for one chain (EIP-155).
 */
public class EthTransaction {

    private final RawTransaction transaction;
    private final int chainId;
    /**
     * Written only by a successful sign. A later sign replaces it.
     */
    private byte[] encoded;

    private EthTransaction(RawTransaction transaction, int chainId) {
        this.transaction = transaction;
        this.chainId = chainId;
    }

    /**
     * @param to the recipient's address without 0x
     */
    public static EthTransaction create(String to, BigInteger value, BigInteger nonce, BigInteger gasPrice,
                                        BigInteger gasLimit, byte[] data, int chainId) {
        // Numeric.toHexString adds the 0x prefix to the data. The recipient is given 0x here
        // because callers pass it without one.
        return new EthTransaction(RawTransaction.createTransaction(nonce, gasPrice, gasLimit, "0x" + to, value,
                Numeric.toHexString(data)), chainId);
    }

    public void sign(EthECKeyPair key) throws ValidationException {
        BigInteger privateKey = key.getPrivateKey();
        // Keys outside 1 to n−1 are rejected, n being the curve order. For example, zero or n
        // itself throws before anything is signed, and encoded keeps its earlier value.
        if (privateKey.signum() <= 0 || privateKey.compareTo(Sign.CURVE_PARAMS.getN()) >= 0) {
            throw new ValidationException("Invalid private key");
        }
        // The chain id goes into the signature as EIP-155 requires, so the result is valid only on
        // that chain.
        encoded = TransactionEncoder.signMessage(transaction, (byte) chainId, Credentials.create(key));
    }

    /**
     * The signed transaction's RLP bytes; null before sign.
     */
    public byte[] getEncoded() {
        return encoded;
    }
}
