/*
 * Builds a dialog that shows an icon, a message and one button from the dialog_sucessful_info
 * layout. The constructor is private, so instances come only from Builder. Its constructor creates
 * the dialog and inflates and attaches the layout, the setters fill the views and return the
 * builder for chaining, and create wires the button and returns the dialog. Each Builder owns one
 * dialog, so calling create twice returns the same instance.
 */
package com.evlalia.demo.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalia.demo.R;

/**
 * 提示成功信息Dialog
 */

public class SucessInfoDialog extends Dialog{

    /**
     * SucessInfoDialog私有化构造方法
     *
     * @param context  上下文
     * @param themeResId 主题id
     */
    private SucessInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 构造器，用于构造SucessInfoDialog
     */
    public static class Builder {

        //整个Dialog布局文件
        private View mLayout;
        //用于构造Dialog
        private SucessInfoDialog mDialog;
        //提示信息组件
        private ImageView mIcon;
        private TextView mMessage;
        private Button mButton;
        private View.OnClickListener mButtonClickListener;

        /**
         * Builder构造函数
         *
         * @param context 传入的上下文
         */
        public Builder(Context context) {

            //新建SucessInfoDialog
            mDialog = new SucessInfoDialog(context, R.style.Theme_AppCompat_Dialog);

            //获取布局并配置SucessInfoDialog
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_sucessful_info, null, false);

            //将布局加入Dialog
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //初始化提示信息组件
            mIcon = (ImageView) mLayout.findViewById(R.id.dialog_icon);
            // findViewById searches only the inflated layout, so these ids must exist in
            // dialog_sucessful_info; a missing id leaves the field null and the matching setter
            // throws.
            mMessage = (TextView) mLayout.findViewById(R.id.dialog_message);
            mButton = (Button) mLayout.findViewById(R.id.dialog_button);
        }

        /**
         * 设置SucessInfoDialog的提示图标
         *
         * @param resId 提示图标id
         */
        public Builder setIcon(int resId) {
            // Setters change the views at once, so they take effect whether they are called before
            // or after create.
            mIcon.setImageResource(resId);

            return this;
        }

        /**
         * 设置SucessInfoDialog的提示图标
         *
         * @param bitmap 提示图标bitmap
         */
        public Builder setIcon(Bitmap bitmap) {
            mIcon.setImageBitmap(bitmap);

            return this;
        }

        /**
         * 设置SucessInfoDialog的提示信息
         *
         * @param str 提示信息
         */
        public Builder setMessage(@NonNull String str) {
            mMessage.setText(str);

            return this;
        }

        /**
         * 设置SucessInfoDialog按钮的文字和点击监听器
         *
         * @param str 按钮文字
         */
        public Builder setButton(@NonNull String str, View.OnClickListener listener) {
            mButton.setText(str);
            // The listener is only stored; create's click handler reads this field when the button
            // is clicked, so a later setButton call still replaces the action.
            mButtonClickListener = listener;

            return this;
        }

        /**
         * 创建一个SucessInfoDialog
         */
        public SucessInfoDialog create() {

            //设置按钮监听器
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the caller's listener runs; with a null
                    // listener the click just closes it.
                    mDialog.dismiss();
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onClick(v);
                    }
                }
            });

            //设置SucessInfoDialog的属性
            mDialog.setContentView(mLayout);
            // The back key cancels the dialog, but a touch outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);

            return mDialog;
        }
    }
}
