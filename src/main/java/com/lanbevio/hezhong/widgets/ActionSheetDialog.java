/*
 * Builds a list of options anchored to the bottom of the screen, on a plain Dialog, using the
 * panel and button helpers from AlertDialog. builder() must be called first, because every other
 * method uses the dialog and content panel it creates. The cancel button is added in builder(),
 * and each option is then inserted at its own index, which keeps all options above cancel in the
 * order they were added.
 */
package com.lanbevio.hezhong.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部弹出的选项列表：builder()后用addSheetItem链式添加选项，最下面是“取消”。
 * 点击选项先关闭对话框，再回调该选项的监听（which为选项序号，从0开始）。
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_content;
    /**
     * Number of options added so far; it is also the next option's position in the panel.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        ll_content = AlertDialog.panel(dialog);
        // Zero padding lets the rows reach the panel edges.
        ll_content.setPadding(0, 0, 0, 0);
        // This runs after panel(), so the full-width bottom layout replaces the 85%-wide layout
        // that panel applies.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Appended at index -1. Options are later inserted at indexes 0, 1, 2 and so on, so cancel
        // always stays last.
        AlertDialog.button(ll_content, "取消", Color.GRAY, -1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // 选项排在“取消”之前
        final int which = itemCount++;
        AlertDialog.button(ll_content, text, color.color, which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // listener must be non-null, since it is called directly here.
                listener.onClick(which);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue(0xFF037BFF);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
