/*
 * Debug settings screen whose only wired action sends the app's log file by email: a tap on the
 * send-log row reaches onClick, which calls sendMail to flush the log, attach it with device
 * details and let the user pick a mail app.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;

import cn.velbetia.android.util.JGLog;

import java.io.File;

public class DebugSettingActivity extends SimpleTitleActivity {

    private View rlSendLog;
    private RadioButton rbReleaseServe;
    private RadioButton rbDebugServe;
    private RadioButton rbDiyServe;

    @Override
    public int setContentView() {
        return R.layout.activity_debug_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_debug_seting_title));

        rlSendLog = findViewById(R.id.rl_send_log);
        rlSendLog.setOnClickListener(this);

        rbReleaseServe = (RadioButton) findViewById(R.id.rb_release_serve);
        rbDebugServe = (RadioButton) findViewById(R.id.rb_debug_serve);
        rbDiyServe = (RadioButton) findViewById(R.id.rb_diy_serve);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_send_log:
                sendMail();
                break;
            default:
                break;
        }
    }

    private void sendMail() {
        // The log is written to file before its path is read below, so the attachment reflects
        // logging up to this tap.
        JGLog.logToFile();
        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] tos = {"debug-logs@mail.example"};
        String[] ccs = {"debug-logs@mail.example"};
        String[] bccs = {"debug-logs@mail.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, tos);
        intent.putExtra(Intent.EXTRA_CC, ccs);
        intent.putExtra(Intent.EXTRA_BCC, bccs);
        intent.putExtra(Intent.EXTRA_SUBJECT, "[USENSE]错误日志");
        // The body lists brand, model, product, Android release and incremental build, one per
        // line, so the report identifies the device without opening the attachment.
        intent.putExtra(Intent.EXTRA_TEXT, Build.BRAND + " \n" + Build.MODEL + " \n"
                        + Build.PRODUCT + " \n" + Build.VERSION.RELEASE + " \n" + Build.VERSION.INCREMENTAL);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(JGLog.getLogFilePath())));
        // A text MIME type with EXTRA_STREAM limits the chooser to apps that accept a text
        // attachment.
        intent.setType("text/*");
        // The chooser is always shown, with an empty title, rather than sending straight to a
        // default app.
        startActivity(Intent.createChooser(intent, ""));
    }
}
