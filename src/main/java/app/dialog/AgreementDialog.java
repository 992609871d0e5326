/*
 * Builds a consent dialog whose body text holds two tappable links, one to the user service
 * agreement and one to the privacy policy, each opening WebActivity on its own page. initView
 * binds the three text views and assembles the styled text. initData then wires the buttons to the
 * clickListener inherited from BaseDialogFragment. Cancel dismisses the dialog before notifying
 * the listener, while confirm only notifies it, so the listener decides when the confirmed dialog
 * closes.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.SpanUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.ui.WebActivity;

public class AgreementDialog extends BaseDialogFragment {

    public TextView agreementView;
    public TextView cancelView;
    public TextView confirmView;

    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_agreement_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        agreementView = view.findViewById(R.id.content_tv);
        cancelView = view.findViewById(R.id.cancel_tv);
        confirmView = view.findViewById(R.id.ok_tv);

        // The body reads roughly "you can read [agreement] and [privacy policy] to learn all the
        // terms". Each bracketed title is appended, coloured 0xff0079fe and given a ClickableSpan
        // in one chain, and create() yields the text set here.
        agreementView.setText(SpanUtils.getBuilder(context, "你可以通过阅读")
                .append("《公考课堂用户服务协议》").setForegroundColor(0xff0079fe).setClickSpan(new ClickableSpan() {
                    // Setting the highlight colour to transparent stops LinkMovementMethod from
                    // tinting the tapped link. The page address and titles travel in a nested
                    // Bundle stored under the "bundle" extra, so WebActivity must read them from
                    // there rather than from the intent's own extras.
                    @Override
                    public void onClick(@NonNull View widget) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        Intent intent = new Intent(context, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", "http://portal.example/htm/policy.php?documentType=userRegisterContracts");
                        bundle.putBoolean("web_title_bar_is_show", true);
                        bundle.putString("web_title", "用户服务协议");
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }

                    // Overrides the default link look from super: the underline and shadow are
                    // removed and the colour is forced to the same blue, so the link matches the
                    // foreground colour set in the chain.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                        ds.setColor(0xff0079fe);
                    }
                }).append("及").append("《公考课堂隐私政策》").setForegroundColor(0xff0079fe).setClickSpan(new ClickableSpan() {
                    // Mirrors the first span, differing only in the page requested and the
                    // "privacy policy" title.
                    @Override
                    public void onClick(@NonNull View widget) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        Intent intent = new Intent(context, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url", "http://portal.example/htm/policy.php?documentType=privacyProtocol");
                        bundle.putBoolean("web_title_bar_is_show", true);
                        bundle.putString("web_title", "隐私政策");
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xff0079fe);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }).append("了解全部的条款内容").create());

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so neither
        // link would open.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {}

    @Override
    public void initArguments(Bundle arguments) {}

    @Override
    public void initData() {
        // Dismisses first and then calls onCancelClick, so the callback runs with the dialog
        // already closing.
        cancelView.setOnClickListener((v) -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        });

        // Confirm passes an empty string and does not dismiss, which leaves closing after
        // agreement to the listener.
        confirmView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }
}
