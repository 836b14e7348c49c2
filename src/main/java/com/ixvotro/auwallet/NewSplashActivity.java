/*
 * Asks the user for a web address and, when submit is tapped, opens MainActivity with that address
 * in the "webUrl" extra. The url field mirrors the text box: it is read once after binding and
 * refreshed after each edit. onViewClicked checks that copy, not the box itself.
 */
package com.ixvotro.auwallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

public class NewSplashActivity extends AppCompatActivity {

    EditText mEdit;
    Button submit;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
        // Must run before mEdit is read, because binding is what fills the view fields.
        ButterKnife.bind(this);
        url = mEdit.getText().toString();
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps url in step with the box, so a tap on submit sees the current text.
                url = mEdit.getText().toString();
            }
        });
    }

    public void onViewClicked() {
        if (url != null && !url.equals("")) {
            if (url.contains("http://")||url.contains("https://")) {
                Intent intent = new Intent(NewSplashActivity.this, MainActivity.class);
                intent.putExtra("webUrl", url);
                startActivity(intent);
            } else {
                Toast.makeText(NewSplashActivity.this, "请输入正确的网址", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(NewSplashActivity.this, "请输入您的网址", Toast.LENGTH_SHORT).show();
        }
    }
}
