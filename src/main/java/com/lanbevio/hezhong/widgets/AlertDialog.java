/*
 * Builds simple prompt dialogs in code, with no layout file. It also supplies package-private
 * helpers that ActionSheetDialog, AgreementDialog and InputAreaPriceDialog reuse: panel() for the
 * rounded white container, label() for text views, button() for button rows, plus mainColor() and
 * dp(). An AlertDialog is used by calling builder() first, then the setters that fill the title,
 * message and button row it creates, and then show(). The title stays hidden until setTitle is
 * called, and each button call adds another button instead of replacing one.
 */
package com.lanbevio.hezhong.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.hezhong.R;

/**
 * 提示框：new AlertDialog(context).builder()后链式设置标题、内容和按钮，再show()。
 * 点击按钮先执行监听，再关闭对话框。
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_msg;
    private LinearLayout ll_buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context);
        LinearLayout layout = panel(dialog);
        tv_title = label(context, "", 18, Color.BLACK);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setVisibility(View.GONE);
        tv_msg = label(context, "", 16, Color.DKGRAY);
        ll_buttons = new LinearLayout(context);
        // The views are added title, message, buttons, which is their top-to-bottom order.
        layout.addView(tv_title);
        layout.addView(tv_msg);
        layout.addView(ll_buttons);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // Inserted at index 0, so the negative button is always leftmost, even when it is set
        // after the positive button.
        button(ll_buttons, text, Color.GRAY, 0).setOnClickListener(dismissAfter(listener));
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        button(ll_buttons, text, mainColor(context), -1).setOnClickListener(dismissAfter(listener));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private View.OnClickListener dismissAfter(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal and must not be null.
                listener.onClick(v);
                dialog.dismiss();
            }
        };
    }

    /**
     * 给对话框设置白色圆角的竖直面板（屏幕宽的85%），返回面板以添加内容。本包的对话框共用。
     */
    static LinearLayout panel(Dialog dialog) {
        Context context = dialog.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        // Bottom padding is left at 0, so the button row ends at the panel's lower edge.
        layout.setPadding(padding, padding, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);
        // Android requires window features to be requested before setContentView; dropping the
        // title frees the space a default title would take.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the rounded panel visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 85% of the screen width in pixels, e.g. 1080 × 85 / 100 = 918. Callers may
        // replace this layout afterwards, as ActionSheetDialog does.
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 85 / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return layout;
    }

    static TextView label(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(context, 8), 0, dp(context, 8));
        return textView;
    }

    /**
     * 在按钮行的index处（-1为末尾）加一个按钮：横向行里平分宽度，竖向面板里占满一行
     */
    static TextView button(LinearLayout row, String text, int color, int index) {
        TextView button = label(row.getContext(), text, 16, color);
        boolean horizontal = row.getOrientation() == LinearLayout.HORIZONTAL;
        int height = dp(row.getContext(), 48);
        // In a horizontal row, width 0 with weight 1 shares the space equally, so two buttons get
        // half each. An index of -1 appends the button.
        row.addView(button, index, horizontal
                ? new LinearLayout.LayoutParams(0, height, 1) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return button;
    }

    static int mainColor(Context context) {
        return context.getResources().getColor(R.color.colorPrimary);
    }

    static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
