/*
 * Shows the chat UI kit's conversation list in a dialog fragment laid out as a left-hand panel.
 * onAttach keeps the context. onCreateView inflates the layout and configures the list, and
 * onStart sizes the window to 70% of the screen width at full height, anchored left. Tapping a
 * conversation hands its id and title to the OnItemClick listener and closes the dialog.
 */
package www.bjanir.haoyu.edu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;
import www.bjanir.haoyu.edu.R;

public class InquiryListDialog extends DialogFragment {

    public Context context;
    public Window window;
    public View view;
    public ConversationLayout conversationLayout;
    public OnItemClick onItemClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onStart, which needs it to read the screen width.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
         // Requesting no title has to happen before the inflated view becomes the dialog's
         // content.
         getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

          view = inflater.inflate(R.layout.dialog_inquiry_list, null);
          initView();
          return view;
        }

        private void initView(){
            conversationLayout = view.findViewById(R.id.conversation_layout);
            // initDefault runs before the title bar and list are fetched and styled; the kit's own
            // title bar is then hidden.
            conversationLayout.initDefault();
            ConversationLayout layout = conversationLayout;
            layout.getTitleBar().setVisibility(View.GONE);

            ConversationListLayout conversationList = conversationLayout.getConversationList();
             conversationList.setItemBackgroundColor(0xffEEEEEE);
            conversationList.setItemAvatarRadius(25);
             conversationList.setItemTopTextSize(12); //会话标题字体大小
            conversationList.setItemBottomTextSize(10); /*会话信息字体大小*/

            conversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                         // With no listener a tap does nothing and the dialog stays open. The
                         // middle argument is always an empty string.
                         if(onItemClickListener!=null){
                            onItemClickListener.onSelected(conversationInfo.getId(),"",conversationInfo.getTitle());
                             dismiss();
                          }
                   }
                });


            // Arguments are optional; without a bundle the list stays null.
            Bundle bundle = getArguments();
            List tims = null;
            if (bundle != null) {
                tims = (List) bundle.getSerializable("timUsers");
            }
        }

@Override
        public void onStart() {
                super.onStart();
                window = getDialog().getWindow();
                // A transparent window background leaves only the layout's own background visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The int cast truncates: a 1080-pixel screen gives 756.
                attributes.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7); //手机宽度从左向右占屏70%
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;         //手机高度填满全屏
                attributes.gravity = Gravity.LEFT;                                   //布局靠左显示
                window.setAttributes(attributes);
            }
             
            public interface OnItemClick {
                void onSelected(String id, String no, String name);
            }
/**
 * Must be set before the user taps, or taps are ignored.
 */
public void setOnItemClick(OnItemClick onItemClickListener) {
                this.onItemClickListener = onItemClickListener;
            }
        }
