/*
 * Shows a chat-input dialog whose single-line EditText is capped at 30 characters and whose send
 * icon turns yellow while any text is present. The confirm icon, the confirm area and the
 * keyboard's done action all take the trimmed text and hand it to OnTextSendListener, then hide
 * the keyboard, clear the field and dismiss; empty text only raises a toast. show() posts a
 * keyboard request after the window appears. A layout listener measures the keyboard height into
 * mLastDiff so the dialog closes when the keyboard goes away, and dismiss() resets mLastDiff so
 * each showing starts from zero.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.text.LogHelper;

import app.view.widget.ToastUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class InputTextMsgDialog extends Dialog {


    public ImageView confirmBtn;
    public Context mContext;
    public InputMethodManager imm;
    public EditText messageTextView;
    public OnTextSendListener mOnTextSendListener;
    public LinearLayout mConfirmArea;
    public RelativeLayout rlDlg;
    /**
     * Last measured keyboard height in pixels, taken as screen height minus the visible frame's
     * bottom. A value of 0 means no keyboard has been seen yet in this showing.
     */
    public int mLastDiff = 0;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        setContentView(R.layout.fragment_text_edit);
        messageTextView = (EditText) findViewById(R.id.input_message_view);
        messageTextView.setFilters(new InputFilter[]{new MaxTextLengthFilter(30)});
        messageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed text, so whitespace alone turns the icon yellow even though
                // sending trims it to empty and refuses it. confirmBtn is only assigned further
                // down in the constructor, so the text must not change before then.
                confirmBtn.setImageResource(TextUtils.isEmpty(s) ? R.mipmap.bullet_message_send_gray : R.mipmap.bullet_message_send_yellow);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AndroidUtilities.setCursorDrable(messageTextView, R.drawable.message_text_cursor);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Clearing the background with a transparent CLEAR color filter hides the field's default
        // underline.
        messageTextView.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        messageTextView.setHintTextColor(0xffb3b3b3);
        messageTextView.setTextColor(0xff000000);
        messageTextView.setTextSize(15.0f);
        confirmBtn = (ImageView) findViewById(R.id.at_sign);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and gets the toast
                // instead of being sent.
                String content = messageTextView.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (null != mOnTextSendListener) {
                        mOnTextSendListener.onTextSend(content);
                    }
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");// 清空内容
                    dismiss();
                } else {
                    ToastUtil.show(mContext, "内容不能为空");
                }
                messageTextView.setText(null);
            }
        });

        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action ids equal to IME_ACTION_DONE or KEYCODE_ENTER send and return true,
                // consuming the event even when the text was empty and only a toast appears. Every
                // other id returns false, leaving default handling to the editor.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        String content = messageTextView.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            if (null != mOnTextSendListener) {
                                mOnTextSendListener.onTextSend(content);
                            }
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");
                            dismiss();
                        } else {
                            ToastUtil.show(mContext, "内容不能为空");
                        }
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();//按返回键时关闭
                        break;
                }
                return false;
            }
        });

        mConfirmArea = (LinearLayout) findViewById(R.id.confirm_area);

        // Runs the same send sequence as the confirm icon, so a tap anywhere in the confirm area
        // sends.
        mConfirmArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = messageTextView.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (null != mOnTextSendListener) {
                        mOnTextSendListener.onTextSend(content);
                    }
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");// 清空内容
                    dismiss();
                } else {
                    ToastUtil.show(mContext, "内容不能为空");
                }
                messageTextView.setText(null);
            }
        });

        rlDlg = findViewById(R.id.rl_dlg);
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the outer container hide the keyboard before dismissing, so the keyboard
                // does not stay up over the screen beneath.
                if (v.getId() != R.id.rl_edit_area) {
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    dismiss();//点击屏幕其他地方关闭软键盘
                }
            }
        });

        LinearLayout rlEditArea = (LinearLayout) findViewById(R.id.rl_edit_area);
        rlEditArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Recomputed on every layout of the edit area. With a 2000px screen and a visible
                // frame ending at 1200, the keyboard height is 800; once it falls back to 0 after
                // being positive, the keyboard has closed and the dialog follows it.
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                // Requiring a previous positive height stops the dialog from closing on layouts
                // that happen before the keyboard first opens, while the difference is still 0.
                if (heightDifference <= 0 && mLastDiff > 0) {
                    dismiss();
                }
                mLastDiff = heightDifference;
            }
        });
        rlEditArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // mLastDiff is reset after the window closes. A stale positive value would make the first
        // keyboard-less layout of the next showing dismiss the dialog at once.
        super.dismiss();
        mLastDiff = 0;
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
        if (messageTextView != null) {
            // Posting defers the call until the EditText's message queue runs after the dialog is
            // shown, so focus and the soft-input request reach a view that is attached.
            messageTextView.post(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            });
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // 设置可获得焦点
        messageTextView.setFocusable(true);
        // The EditText must hold focus before showSoftInput, which targets the focused view.
        messageTextView.requestFocus();
        // 获取输入法管理对象
        InputMethodManager inputManager = (InputMethodManager) messageTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(messageTextView, 0);
    }

    /**
     * 发送文本接口
     */
    public interface OnTextSendListener {
        /**
         * 发送文本消息
         */
        void onTextSend(String msg);
    }

    /**
     * This is an inner class rather than a static one so it can read the dialog's mContext for the
     * overflow toast.
     */
    public class MaxTextLengthFilter implements InputFilter {

        public int mMaxLength;

        public MaxTextLengthFilter(int maxLength) {
            mMaxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many characters still fit once the replaced range is removed. With limit
            // 30, 28 characters present, nothing selected and 5 pasted, keep is 2, a toast appears
            // and only the first 2 are kept. With 30 present and nothing selected, keep is 0 and
            // the input is dropped. Replacing a 3-character selection in 30 with 2 new characters
            // gives keep 3, so null keeps the input unchanged.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int curLength = end - start;
            if (keep < curLength && mContext != null) {
                Toast.makeText(mContext, LogHelper.newBuilderString("最多只能输入").append(mMaxLength).append("个字").toString(), Toast.LENGTH_SHORT).show();
            }
            if (keep <= 0) {
                return "";
            } else if (keep >= curLength) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);// omit original
            }
        }
    }
}
