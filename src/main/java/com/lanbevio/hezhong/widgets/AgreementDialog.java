/*
 * Shows the service-agreement and privacy-policy prompt as an AgreementDialog, assembled by
 * Builder from AlertDialog's panel, label and button helpers. Two bracketed titles in the fixed
 * text become clickable spans that open H5ContentActivity with a page address and a title. Both
 * button listeners must be set before a button is tapped, because the click handlers call them
 * directly. create() returns the dialog unshown, so the caller calls show() and closes it from a
 * listener.
 */
package com.lanbevio.hezhong.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.H5ContentActivity;

/**
 * 用户协议和隐私政策弹窗：正文中的《服务协议》《隐私政策》可点击查看，按钮为“不同意”和“同意”。
 * 按钮只回调监听，由监听关闭对话框；返回键和点击外部不能关闭。
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Fixed body text. The link phrases are found in it by exact match, so any edit must keep
         * both bracketed titles.
         */
        private static final String CONTENT = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供网上购物等服务，我们需要收集你的设备信息，操作日志等个人信息。\n你可以在“设置“中查看、变更、删除个人信息并管理你的授权。阅读《服务协议》和《隐私政策》了解详情。如你同意，请点击“同意”开始接受我们的服务。";
        private Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public AgreementDialog create() {
            final AgreementDialog dialog = new AgreementDialog(context);
            dialog.setCancelable(false);
            LinearLayout layout = AlertDialog.panel(dialog);
            layout.addView(AlertDialog.label(context, "用户协议和隐私政策", 18, Color.BLACK));
            // The builder starts as a copy of CONTENT, so offsets found in CONTENT are valid in
            // ssb.
            SpannableStringBuilder ssb = new SpannableStringBuilder(CONTENT);
            link(ssb, "《服务协议》", "http://h5.example/Article?id=1", "用户协议");
            link(ssb, "《隐私政策》", "http://h5.example/Article?id=3", "隐私政策");
            // Created empty and filled once the spans are set. START gravity replaces the centered
            // gravity that label() gives.
            TextView tv_content = AlertDialog.label(context, "", 14, Color.DKGRAY);
            tv_content.setGravity(Gravity.START);
            // Without LinkMovementMethod, the TextView does not deliver taps to a ClickableSpan.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(ssb, TextView.BufferType.SPANNABLE);
            layout.addView(tv_content);
            // A new LinearLayout is horizontal by default, so button() gives the two buttons equal
            // widths, with the decline button on the left and the agree button on the right.
            LinearLayout ll_buttons = new LinearLayout(context);
            layout.addView(ll_buttons);
            AlertDialog.button(ll_buttons, "不同意", Color.GRAY, -1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DialogInterface constant lets a single listener tell which button was
                    // tapped.
                    negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                }
            });
            AlertDialog.button(ll_buttons, "同意", AlertDialog.mainColor(context), -1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, BUTTON_POSITIVE);
                }
            });
            return dialog;
        }

        /**
         * 把正文中的text设为链接，点击打开url页面
         */
        private void link(SpannableStringBuilder ssb, String text, final String url, final String title) {
            // indexOf finds the first occurrence, and text must be present in CONTENT, since -1
            // would give an invalid span range. The bracketed form differs from the earlier quoted
            // mention of the same title, so only the bracketed phrase becomes a link.
            int start = CONTENT.indexOf(text);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in the app's primary color without an underline.
                    ds.setColor(AlertDialog.mainColor(context));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, H5ContentActivity.class);
                    // The page address and title travel as the "Url" and "Title" extras.
                    intent.putExtra("Url", url);
                    intent.putExtra("Title", title);
                    context.startActivity(intent);
                }
            }, start, start + text.length(), 0);
        }
    }
}
