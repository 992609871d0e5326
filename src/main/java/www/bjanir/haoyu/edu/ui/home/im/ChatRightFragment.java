/*
 * Builds the live room's teacher-message panel: a list of managers' messages above an input bar
 * with a send button. LiveActivity hands over the manager ids through setManagerList, then passes
 * each incoming group message to setTimMessage. setTimMessage turns a manager's text message into
 * a LiveManagerMsgBean and appends it to messageList. The send button builds a text message,
 * passes it to LiveActivity.managerSendMsg and appends a matching entry to messageList. onVisible
 * reads the arguments and shows the input bar only to managers or the lecturing teacher.
 * messageList is the one list both paths append to and the adapter is given.
 */
package www.bjanir.haoyu.edu.ui.home.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import www.bjanir.haoyu.edu.R;

import app.base.common.LayoutParamsFactory;
import app.util.LogUtil;
import app.list.adapter.LiveManagerAdapter;
import app.view.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.LiveManagerMsgBean;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.live.LiveActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Teacher tab of LiveActivity. It lists only messages from ids in managerList and lets managers or
 * the lecturing teacher post into the group through the message tab.
 */
public class ChatRightFragment extends BaseFragment {
    /**
     * Created in createView, so setTimMessage and sendTextMsg must not run before the view has
     * been built.
     */
    public LiveManagerAdapter adapter;
    /**
     * The isManager argument as text, where "1" means yes; it is set in onVisible.
     */
    public String isManager;
    public String TAG = ChatRightFragment.class.getSimpleName();
    /**
     * Set once by getInstance. Every caller of getInstance gets this same fragment and, with it,
     * the same messageList.
     */
    public static ChatRightFragment instance;
    public FrameLayout inputLl;
    public MRecyclerView recyclerView;
    public EditText inputEt;
    /**
     * The last message passed to setTimMessage, whether or not its sender is a manager.
     */
    public TIMMessage timMessage;
    /**
     * Read from the liveOwnNo argument each time onVisible runs.
     */
    public String liveOwnNo = "";
    /**
     * Sender ids whose messages get listed; null until setManagerList is called.
     */
    public List<String> managerList;
    /**
     * Grows for the fragment's lifetime; this class only appends to it and never removes entries.
     */
    public List<LiveManagerMsgBean> messageList = new ArrayList<>();

    /**
     * Creates the single instance lazily. The second null check inside the class lock stops a
     * thread that waited on the lock from building a second fragment.
     */
    public static ChatRightFragment getInstance() {
        if (instance == null) {
            synchronized (ChatRightFragment.class) {
                if (instance == null) {
                    instance = new ChatRightFragment();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is a RelativeLayout so that the rules below can pin the input bar to the bottom
        // and stack the list above it.
        RelativeLayout linearLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams frameLayoutParams;
        //底部输入layout
        inputLl = new FrameLayout(mContext);
        // The id is needed so that the message list can be placed above this bar.
        inputLl.setId(R.id.bottomlayout);
        inputLl.setBackgroundColor(0xfff7f7f7);
        frameLayoutParams = LayoutParamsFactory.createRelative(-1, 48);
        frameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.addView(inputLl, frameLayoutParams);
        //edittext聊天输入
        inputEt = new EditText(mContext);
        inputEt.setHint("请输入内容");
        inputEt.setGravity(Gravity.CENTER_VERTICAL);
        inputEt.setTextSize(14);
        inputEt.setFocusable(true);
        inputEt.setTextColor(0xff181818);
        inputEt.setPadding(AndroidUtilities.dp(5), 0, 5, 0);
        inputEt.setBackgroundResource(R.drawable.msg_editor_border);
        // The right margin of 58 leaves room for the 48-wide send button plus its 5 + 5 margins:
        // 48 + 5 + 5 = 58.
        inputLl.addView(inputEt, LayoutParamsFactory.createFrame(-1, 38, Gravity.CENTER_VERTICAL, 10, 0, 58, 0));
        //发送
        TextView tv = new TextView(mContext);
        tv.setText("发送");
        tv.setTextColor(0xffffffff);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(5), AndroidUtilities.dp(8),
                AndroidUtilities.dp(5));
        tv.setBackgroundResource(R.drawable.compose_sendbutton);
        inputLl.addView(tv, LayoutParamsFactory.createFrame(48, 30, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 5, 0, 5, 0));
        //设置点击事件
        tv.setOnClickListener(view -> {
            sendTextMsg();
        });
        //横屏右边消息列表
        recyclerView = new MRecyclerView(mContext);
        //不嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The list's own size does not depend on the adapter's content, so content changes do not
        // trigger a re-measure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(0XFFF4F4F4);
        recyclerView.setMaxHeight(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        frameLayoutParams = LayoutParamsFactory.createRelative(-1, -1);
        // The list fills the space between the top and the input bar.
        frameLayoutParams.addRule(RelativeLayout.ABOVE, R.id.bottomlayout);
        frameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearLayout.addView(recyclerView, frameLayoutParams);
        //显示横屏消息列表
        adapter = new LiveManagerAdapter(mContext);
        recyclerView.setAdapter(adapter);
        return linearLayout;
    }

    @Override
    public void onVisible() {
        // Arguments are re-read on every onVisible. A missing Bundle lands in the catch and leaves
        // the input bar's visibility unchanged; a missing flag reads as 0.
        try {
            Bundle args = getArguments();
            liveOwnNo = args.getString("liveOwnNo");
            isManager = String.valueOf(args.getInt("isManager"));
            String isLiveTeacher = String.valueOf(args.getInt("isLiveTeacher"));
            LogUtil.e(TAG, "-onVisible()->" + liveOwnNo + "-isManager-" + isManager + "-isLiveTeacher-" + isLiveTeacher);
            // "1" means yes. INVISIBLE keeps the bar's 48-high space, so the list above it does
            // not grow.
            if (isManager.equals("1") || isLiveTeacher.equals("1")) {
                inputLl.setVisibility(View.VISIBLE);
            } else {
                inputLl.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "-e.getMessage()->" + e.getMessage());
        }
    }

    /**
     * Left empty because this fragment has no player to connect.
     */
    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * Called through LiveActivity.setTimMessage from the message tab's listener. managerList must
     * be set first through setManagerList, because a null list throws, and createView must have
     * built the adapter.
     */
    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
        // Compares the sender with each id in order. For example, with ids ["a","b"] and sender
        // "b", one entry is added on the second pass.
        for (String mangerId : managerList) {
            LogUtil.e(TAG, "-mangerId-" + mangerId + "-timMessage.getSender()-" + timMessage.getSender());
            // The sender id must match a managerList entry exactly. Messages from anyone else are
            // kept in timMessage but are not listed.
            if (timMessage.getSender().equals(mangerId)) {
                LiveManagerMsgBean liveManagerMsgBean = new LiveManagerMsgBean();
                liveManagerMsgBean.setManagerId(timMessage.getSender());
                liveManagerMsgBean.setManagerName(timMessage.getSenderNickname());
                // Every manager entry gets the same fixed avatar URL.
                liveManagerMsgBean.setManagerUrl("http://files.example/upload/userimg/logo.jpg");
                LogUtil.e(TAG, "-timMessage.getSenderNickname()-" + timMessage.getSenderNickname() + "---timMessageID" + timMessage.getSender());
                // Only the first element is read, so the message must have at least one. If that
                // element is not text, the entry is still added but carries no message text.
                TIMElem timElem = timMessage.getElement(0);
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    TIMTextElem timCustomElem = (TIMTextElem) timElem;
                    LogUtil.e(TAG, "-消息内容()-" + timCustomElem.getText().trim());
                    liveManagerMsgBean.setManagerMsg(timCustomElem.getText().trim());
                }
                messageList.add(liveManagerMsgBean);
                // Stops after the first match, so a duplicated id in managerList cannot add the
                // same message twice.
                break;
            }
        }
        // The list is reset even when nothing was added.
        adapter.clear();
        adapter.setList(messageList);
    }

    public List<String> getManagerList() {
        return managerList;
    }

    /**
     * Must be called before the first setTimMessage. The list is kept by reference, so the
     * caller's later changes to it affect the matching.
     */
    public void setManagerList(List<String> managerList) {
        this.managerList = managerList;
    }

    //发送消息
    private void sendTextMsg() {

        // Whitespace-only input is rejected, and the trimmed text is what gets sent.
        if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
            ToastUtil.show(mContext, "发送内容不能为空");
            return;
        }
        // A new message is built for each send. This local variable shadows the timMessage field,
        // which keeps the last received message.
        TIMMessage timMessage = new TIMMessage();
        //发送文本消息
        TIMTextElem timTextElem = new TIMTextElem();
        timTextElem.setText(inputEt.getText().toString().trim());
        timMessage.addElement(timTextElem);
        //通过群聊发送消息
        ((LiveActivity) getActivity()).managerSendMsg(timMessage);
        LiveManagerMsgBean liveManagerMsgBean = new LiveManagerMsgBean();
        // Sender id and nickname come from the newly built message, not from the account.
        liveManagerMsgBean.setManagerId(timMessage.getSender());
        liveManagerMsgBean.setManagerName(timMessage.getSenderNickname());
        liveManagerMsgBean.setManagerUrl("http://files.example/upload/userimg/logo.jpg");
        LogUtil.e(TAG, "-timMessage.getSenderNickname()-" + timMessage.getSenderNickname() + "---timMessageID" + timMessage.getSender());
        // The message was just built with one text element, so the text branch below always runs
        // here.
        TIMElem timElem = timMessage.getElement(0);
        //文本消息
        if (timElem.getType() == TIMElemType.Text) {
            TIMTextElem timCustomElem = (TIMTextElem) timElem;
            LogUtil.e(TAG, "-消息内容()-" + timCustomElem.getText().trim());
            liveManagerMsgBean.setManagerMsg(timCustomElem.getText().trim());
        }
        messageList.add(liveManagerMsgBean);
        // The same messageList is passed again, now ending with this entry.
        adapter.setList(messageList);
        // The input is cleared only after the entry has been added to the list.
        inputEt.setText("");
    }
}
