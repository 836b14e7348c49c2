/*
 * Shows a six-box PIN screen that checks what is typed against a stored hash and then closes
 * itself, leaving a status in MyApp.count. Only ed1 takes typing. The other five boxes get no
 * input type and only show progress through their selected state, driven by a TextWatcher on ed1
 * whose text length decides how many boxes are marked. getValues reads the saved "pin" value at
 * creation and finishes at once if it is empty; otherwise init focuses ed1, opens the keyboard and
 * attaches the watcher. At six characters a match sets count to 2 and finishes, while a mismatch
 * vibrates, shows a retry message, clears ed1 and runs init again.
 */
package com.ixvotro.auwallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvotro.auwallet.constant.MyApp;
import com.ixvotro.auwallet.utils.MD5Utils;
import com.ixvotro.auwallet.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstPswActivity extends AppCompatActivity{

    /**
     * These six boxes are bound by the binding class; ed1 holds the real text while ed2 to ed6 are
     * display-only markers.
     */
    EditText ed1;
    EditText ed2;
    EditText ed3;
    EditText ed4;
    EditText ed5;
    EditText ed6;
    LinearLayout activityFirstPsw;
    TextView pswName;
    LinearLayout edit_linear;
    /**
     * Holds the boxes that hideSelected should unmark; the watcher removes entries from it, so
     * initListEd rebuilds it before each use.
     */
    private List<EditText> ed_list = new ArrayList<EditText>();
    /**
     * Read from shared preferences under "pin" and compared directly with MD5Utils.MD5 of the
     * typed text, so it must hold that same hash form.
     */
    private String pin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_psw);
        // Binding has to run before getValues, because getValues and init use ed1 to ed6 and
        // pswName, which stay null until bound.
        ButterKnife.bind(this);
        getValues();

        // Colors the status and navigation bars with the primary color and light icons;
        // fitsSystemWindows keeps the content out from under the bars.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.primary_color)
                .statusBarColor(R.color.primary_color)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void getValues() {
        // A missing key yields "", which is taken as no PIN having been set.
        pin =  SharedPrefsUtil.getValue(this,"pin","");
        if (!pin.equals("")){
            ed1.setText("");
            initListEd();
            hideSelected(ed_list);
            init();
        }else{
            // With no stored PIN there is nothing to verify, so the screen closes at once and
            // MyApp.count is left unchanged.
            finish();
        }
    }

    /**
     * Makes ed1 the single input and opens the keyboard on it. This runs again after every failed
     * attempt, and each call adds a new TextWatcher through setEdStatu, which is why the failing
     * watcher removes itself first so that only one remains; setOnKeyListener replaces the earlier
     * key listener rather than adding one.
     */
    public void init() {

        ed2.clearFocus();
        // TYPE_NULL keeps ed2 to ed6 from raising a keyboard, so digits only ever go into ed1.
        ed2.setInputType(InputType.TYPE_NULL);
        ed3.clearFocus();
        ed3.setInputType(InputType.TYPE_NULL);
        ed4.clearFocus();
        ed4.setInputType(InputType.TYPE_NULL);
        ed5.clearFocus();
        ed5.setInputType(InputType.TYPE_NULL);
        ed6.clearFocus();
        ed6.setInputType(InputType.TYPE_NULL);
        showSoftInputFromWindow(this, ed1);
        // 设置发送键
        ed1.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // 给第一个输入框设置监听
        setEdStatu(ed1);
        initListEd();

        // 拦截回车键
        ed1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the Enter key-down so it has no effect in the field; every other
                // key returns false and is handled normally.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaving by back stores 3, which differs from the 2 stored after a successful check.
        MyApp.count = 3;
        finish();
    }
    /**
     * 刷新存储ed的List的数据
     */
    private void initListEd() {
        // Clearing first lets this run any number of times; the list always ends as the six boxes
        // in order, with no duplicates.
        ed_list.clear();
        ed_list.add(ed1);
        ed_list.add(ed2);
        ed_list.add(ed3);
        ed_list.add(ed4);
        ed_list.add(ed5);
        ed_list.add(ed6);
    }

    /**
     * 给输入框设置监听，按已输入的位数标记选中状态，满六位时校验密码
     */
    private void setEdStatu(EditText ed) {

        ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads ed1 rather than s; they hold the same text, because this watcher is only
                // ever attached to ed1.
                String res = ed1.getText().toString();
                if (res.trim().equals("") || ed1.getText().toString() == null) {
                    initListEd();
                    hideSelected(ed_list);
                } else {
                    // For length n, the first n boxes are taken out of a fresh list, the remainder
                    // is unmarked, and then those n are marked. For example, at length 3 the list
                    // becomes ed4, ed5, ed6, those three are unselected, and ed1 to ed3 are
                    // selected. Lengths above 6 match no case, so the marks stay as they were.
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
                            ed1.setSelected(true);
                            ed2.setSelected(true);
                            break;
                        case 3:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            hideSelected(ed_list);
                            ed1.setSelected(true);
                            ed2.setSelected(true);
                            ed3.setSelected(true);
                            break;
                        case 4:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            ed_list.remove(ed4);
                            hideSelected(ed_list);
                            ed1.setSelected(true);
                            ed2.setSelected(true);
                            ed3.setSelected(true);
                            ed4.setSelected(true);
                            break;
                        case 5:
                            initListEd();
                            ed_list.remove(ed1);
                            ed_list.remove(ed2);
                            ed_list.remove(ed3);
                            ed_list.remove(ed4);
                            ed_list.remove(ed5);
                            hideSelected(ed_list);
                            ed1.setSelected(true);
                            ed2.setSelected(true);
                            ed3.setSelected(true);
                            ed4.setSelected(true);
                            ed5.setSelected(true);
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
                            ed1.setSelected(true);
                            ed2.setSelected(true);
                            ed3.setSelected(true);
                            ed4.setSelected(true);
                            ed5.setSelected(true);
                            ed6.setSelected(true);
                            if (ed6.isSelected()) {
                                String v = s.toString();
                                if (MD5Utils.MD5(v).equals(pin)){
                                    MyApp.count=2;
                                    // Hides the keyboard before finishing, since
                                    // showSoftInputFromWindow set the window to keep it visible.
                                    hintKbTwo();
                                    finish();
                                }else{
                                    // A 500 ms vibration marks a wrong PIN.
                                    Vibrator vi=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                    vi.vibrate(500);
                                    pswName.setText("驗證失敗，請重試");
                                    // Clearing ed1 fires this watcher again with empty text, which
                                    // already unmarks every box before the explicit reset below
                                    // runs.
                                    ed1.setText("");
                                    initListEd();
                                    hideSelected(ed_list);
                                    // Detaches this watcher before init attaches a fresh one, so
                                    // each retry leaves exactly one watcher on ed1 instead of
                                    // stacking them.
                                    ed1.removeTextChangedListener(this);
                                    init();
                                }
                            }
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
     * 隱藏所有输入框选中状态
     */
    public void hideSelected(List<EditText> mEd) {
        // Only unselects; callers select the boxes they want afterwards.
        for (int i = 0; i < mEd.size(); i++) {
            mEd.get(i).setSelected(false);
        }
    }

    /**
     * 当开启界面显示输入法
     */
    public static void showSoftInputFromWindow(Activity context,
                                               EditText edittext) {
        // The field is made focusable and given focus before the keyboard is requested for it.
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edittext, 0);
        Window window = context.getWindow(); // 得到当前窗口
        // Also sets the window's soft-input mode to always visible, so the keyboard is asked for
        // whenever the window gains focus and not only by the call above.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The binding calls this when the R.id.edit view is clicked, which reopens the keyboard on ed1
     * if it was dismissed.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                showSoftInputFromWindow(this, ed1);
                // 设置发送键
                ed1.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
        }
    }
    /**
     * 隐藏软键盘(只适用于Activity，不适用于Fragment)
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input manager is active and some view has focus; if getCurrentFocus
        // is null, nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
