package com.example.mylibrary.src.main.java.com.quincysx.crypto.bip32;

/**
 * A key or a transaction that cannot be used as it is.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
