package com.example.mylibrary.src.main.java.com.quincysx.crypto.ethereum;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;

import java.math.BigInteger;

/**
 * An Ethereum key pair made from its private key; web3j does the maths.
 */
public class EthECKeyPair extends ECKeyPair {

    public EthECKeyPair(BigInteger privateKey) {
        super(privateKey, Sign.publicKeyFromPrivate(privateKey));
    }

    /**
     * The account's address, 0x and its checksum-cased hex.
     */
    public String getAddress() {
        return Keys.toChecksumAddress(Keys.getAddress(this));
    }
}
