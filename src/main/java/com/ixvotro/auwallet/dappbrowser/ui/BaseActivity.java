package com.ixvotro.auwallet.dappbrowser.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The screens that the dApp browser opens to confirm a request.
 */
public class BaseActivity extends AppCompatActivity {
}
