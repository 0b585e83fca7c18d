/*
 * Prompts for a price with a title, a name label and a decimal number field; the whole
 * InputAreaPriceDialog is built in the Builder's constructor. The setters fill those views, the
 * button setters add buttons to a horizontal row, and create() returns the same dialog every time.
 * Buttons only report the tap, passing the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE; the
 * caller reads et1 and dismisses the dialog.
 */
package com.lanbevio.hezhong.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入地区价格的对话框。按钮只回调监听，不自动关闭，由监听决定是否dismiss。
 */
public class InputAreaPriceDialog extends Dialog {

    public InputAreaPriceDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private InputAreaPriceDialog dialog;
        private TextView tv_title;
        private TextView tv_name;
        private LinearLayout ll_buttons;
        /**
         * Public so callers can read the entered text.
         */
        public EditText et1;

        public Builder(Context context) {
            dialog = new InputAreaPriceDialog(context);
            LinearLayout layout = AlertDialog.panel(dialog);
            tv_title = AlertDialog.label(context, "", 18, Color.BLACK);
            tv_name = AlertDialog.label(context, "", 16, Color.DKGRAY);
            et1 = new EditText(context);
            // Accepts digits with a decimal point and no sign.
            et1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            LinearLayout ll_input = new LinearLayout(context);
            ll_input.addView(tv_name);
            // Width 0 with weight 1 gives the field all the width left after the name label.
            ll_input.addView(et1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ll_buttons = new LinearLayout(context);
            layout.addView(tv_title);
            layout.addView(ll_input);
            layout.addView(ll_buttons);
        }

        public Builder setTitle(String title) {
            tv_title.setText(title);
            return this;
        }

        public Builder setName(String name) {
            // A full-width colon is appended, so "Area" is shown as "Area：".
            tv_name.setText(name + "：");
            return this;
        }

        public Builder setPrice(String price) {
            et1.setText(price);
            // Moves the cursor after the preset price so typing continues at the end.
            et1.setSelection(et1.length());
            return this;
        }

        public Builder setHint(String hint) {
            et1.setHint(hint);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            // Index 0 puts the negative button left of any positive button, whatever the call
            // order.
            AlertDialog.button(ll_buttons, text, Color.GRAY, 0).setOnClickListener(click(listener, BUTTON_NEGATIVE));
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            AlertDialog.button(ll_buttons, text, AlertDialog.mainColor(dialog.getContext()), -1)
                    .setOnClickListener(click(listener, BUTTON_POSITIVE));
            return this;
        }

        public InputAreaPriceDialog create() {
            return dialog;
        }

        private View.OnClickListener click(final DialogInterface.OnClickListener listener, final int which) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener must be non-null. The dialog stays open until the listener
                    // dismisses it.
                    listener.onClick(dialog, which);
                }
            };
        }
    }
}
