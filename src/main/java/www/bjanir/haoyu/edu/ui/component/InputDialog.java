/*
 * Builds a comment-entry panel as a plain LinearLayout: a semi-transparent backdrop with a white
 * strip at the bottom holding a bordered multi-line EditText, a close icon and a send button.
 * Every callback goes out through one OnInputListener set with setmOnInputListener, and each call
 * site checks it for null. Tapping send first checks AccountController for a signed-in user. If
 * there is one, a non-blank entry goes to send(), and then the field is cleared and the keyboard
 * hidden. If there is none, a one-key login flow starts instead. The keyboard closing reports
 * hide(), and the close icon reports shutdown().
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;
import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.SoftKeyboardStateHelper;
import www.bjanir.haoyu.edu.R;

public class InputDialog extends LinearLayout{
    public LinearLayout layout;
    public OnInputListener mOnInputListener;
    public EditText input;
    /**
     * Maximum number of characters the EditText accepts, enforced by a LengthFilter; it is 300
     * when the one-argument constructor is used.
     */
    public int wordCount;
    public LinearLayout inputCon;
    public TextView send;
    /**
     * Text shown on the send button.
     */
    public String commitText;
    public Context mContext;
    public InputDialog(Context context) {
        // Defaults to a 300-character limit and the standard send label.
        this(context, 300, "发送");
    }

    public InputDialog(Context context, int wordCount, String commitText) {
        super(context);
        this.wordCount = wordCount;
        this.commitText = commitText;
        this.mContext = context;
        // An alpha of 0x70 over black dims whatever lies behind the panel.
        setBackgroundColor(Color.parseColor("#70000000"));
        layout = new LinearLayout(context);
        // The white panel is pinned to the bottom with a fixed height of 204, in whatever units
        // LayoutParamsFactory applies.
        addView(layout, LayoutParamsFactory.createLinear(LayoutParams.FILL_PARENT, 204, Gravity.BOTTOM));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // This must run after wordCount, commitText and layout are assigned, because onCreateView
        // reads all three.
        onCreateView(context);
    }

    /**
     * Enables the send button only when the field holds at least one character.
     */
    private void isSendAble(boolean imputHave) {
        if (!imputHave) {
            send.setEnabled(false);
            AndroidUtilities.setCornerBackground(send, 3, 3, 3, 3, 0xFF0079FE);
        } else {
            AndroidUtilities.setCornerBackground(send, 3, 3, 3, 3, 0xFF0079FE);
            send.setEnabled(true);
        }
    }

    /**
     * Clears the entry and hides the soft keyboard. Clearing fires the TextWatcher with length 0,
     * so it also disables the send button.
     */
    public void closeInput() {
        input.setText("");
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(inputCon.getWindowToken(), 0);

    }

    public EditText getEdite() {
        return input;
    }
    /**
     * The constructor runs this once. Calling it again would append a second row to layout and
     * point input, inputCon and send at the new views.
     */
    public void onCreateView(final Context context){
        DivLinView divLinView = new DivLinView(context);
        layout.addView(divLinView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(linearLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        inputCon = new LinearLayout(context);
        inputCon.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(1, 0xffe1e1e1);
        gd.setCornerRadius(AndroidUtilities.dp(3));
        inputCon.setBackground(gd);
        // A width of 0 with weight 1 lets the bordered input box take all the width the send
        // column leaves.
        linearLayout.addView(inputCon, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.FILL_PARENT, 1f, 15, 10, 5, 15));
        input = new EditText(context);
        input.setHint("请输入...");
        input.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(10), 0, 0);
        input.setSingleLine(false);
        AndroidUtilities.setCursorDrable(input, R.drawable.input_cursor);
        input.setHintTextColor(0xffb8b8b8);
        input.setTextColor(0xff333333);
        input.setGravity(Gravity.LEFT);
        input.setTextSize(15);

        // Caps typed text, pasted text and text set through setText at wordCount characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(wordCount)});

        input.setHorizontalScrollBarEnabled(false);
        input.setHorizontallyScrolling(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button starts enabled and is only toggled here, once the text first
                    // changes.
                    isSendAble(s.length() > 0 ? true : false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        input.setBackgroundResource(R.drawable.input_edit_bg);
        // A height of 0 with weight 1 makes the EditText fill the bordered box.
        inputCon.addView(input, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.FILL_PARENT, 0, 1f));
        FrameLayout frameLayout = new FrameLayout(context);
        linearLayout.addView(frameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT, 10f, 0f, 15f, 15f));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.input_close_icon);
        frameLayout.addView(imageView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInputListener != null) {
                    mOnInputListener.shutdown();
                }
            }
        });
        send = new TextView(context);
        send.setText(commitText);
        send.setTextSize(15f);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a signed-in user nothing is sent and the field is left as it is; only
                // the login flow starts.
                if (AccountController.getInstance().getUser() != null) {
                    // Blank or whitespace-only text gets a toast, and so does any tap while no
                    // listener is set. Accepted text is passed on untrimmed.
                    if (mOnInputListener != null && !TextUtils.isEmpty(input.getText().toString().trim())) {
                        mOnInputListener.send(input.getText().toString());
                    } else {
                        ToastUtil.show(context, "评论内容不能为空哦");
                    }
                    // Runs whether or not anything was sent, so a rejected entry is cleared as
                    // well.
                    closeInput();
                } else {
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                    oneKeyLoginHelper.sdkInit(mContext);
                }
            }

            @Override
            public String toString() {
                return "$classname{}";
            }
        });

        AndroidUtilities.setCornerBackground(send, 3, 3, 3, 3, 0xFF0079FE);
        send.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(3), AndroidUtilities.dp(10), AndroidUtilities.dp(3));
        send.setTextColor(Color.WHITE);
        frameLayout.addView(send, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The helper watches input for the keyboard showing and hiding. Opening focuses the field,
        // and closing tells the listener to hide the panel.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(input);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                input.requestFocus();
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mOnInputListener != null) {
                    mOnInputListener.hide();
                }
            }
        });


    }

    /**
     * Fills the field and moves the cursor to the end. The LengthFilter also applies to setText,
     * so longer content is cut. With wordCount 300 and 350 characters, setSelection(350) is past
     * the 300-character text and throws. The empty catch then leaves the cursor at its default
     * place, and a null content ends there too.
     */
    public void setInputContent(String content) {
        input.setText(content);
        try {
            input.setSelection(content.length());
        } catch (Exception e) {
        }

    }

    public void setmOnInputListener(OnInputListener mOnInputListener) {
        this.mOnInputListener = mOnInputListener;
    }

    /**
     * hide() fires when the keyboard closes, send() receives the accepted text, and shutdown()
     * comes from the close icon.
     */
    public interface OnInputListener{
        void hide();
        void send(String word);
        void shutdown();
    }
}
