/*
 * Base for dialog fragments. onCreateView removes the title bar and inflates the subclass layout,
 * then calls initView, initData and, only when arguments exist, initArguments, in that order.
 * onStart makes the window background transparent, applies an animation style, and lets the
 * subclass edit the window layout params in setParams before writing them back. A
 * CusDialogClickListener can be stored so subclasses can report cancel or an OK string.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import www.bjanir.haoyu.edu.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public Context context;
    public View dialogView;
    public Window window;

    public interface CusDialogClickListener {
        void onCancelClick();
        void onOkClick(String string);
    }

    public CusDialogClickListener clickListener;

    public void setDialogClickListener(CusDialogClickListener cusDialogClickListener) {
        this.clickListener = cusDialogClickListener;
    }


    public abstract void setParams(WindowManager.LayoutParams params);
    public abstract int getAnimations();
    public void initData() {
    }
    public void initView(View view){
    }
    public void initArguments(Bundle args){
    }
    public int getDialogLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subclasses must override getDialogLayoutId, because the default 0 is not a layout
        // resource.
        dialogView = inflater.inflate(getDialogLayoutId(),null);
        initView(dialogView);
        // initArguments runs after initView and initData, so those two cannot use values read from
        // the arguments.
        initData();
        Bundle bundle = getArguments();
        if(bundle != null){
            initArguments(bundle);
        }
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(setAnimations());
        WindowManager.LayoutParams lp = window.getAttributes();
        // setParams edits lp in place; setAttributes then applies it to the window.
        setParams(lp);
        window.setAttributes(lp);
    }

    /**
     * A getAnimations result of 0 falls back to the fade style; any other value is used as the
     * style.
     */
    public int setAnimations(){
        return getAnimations() == 0 ? R.style.dialog_fade_animation : getAnimations();
    }
}
