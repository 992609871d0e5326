/*
 * Shows a landscape chat panel as a dialog pinned to the right half of the screen, with two tabs,
 * a message list and an input bar. Callers pass room and role values through setBundleValue before
 * showing it, and onCreateView reads them back from the arguments. Messages from addMsg and ones
 * typed here both collect in msgList, which outlives the view and is pushed into the adapter once
 * onCreateView builds it. Sending builds a text IM message, hands it with the selected tab to
 * SendMsgListener, and echoes it locally with the current user's avatar.
 */
package www.bjanir.haoyu.edu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import app.util.LogUtil;
import app.core.common.base.ui.adapter.LiveLandScapeMsgAdapter;
import app.view.widget.ToastUtil;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.LiveLandScapeMsgBean;

public class LiveLandScapeDialog extends DialogFragment {
    /**
     * Receives each outgoing message; when it is null, sendMessage still echoes the text locally
     * but leaves the input box filled.
     */
    public LiveLandScapeDialog.SendMsgListener sendMsgListener;
    public String isManager;
    //讲课(teacher)
    public String isLiveTeacher;
    public ArrayList<String> managerList;
    public Window dialogWindow;
    public Context context;
    public View rootView;
    public RecyclerView msgRecyclerView;
    public LiveLandScapeMsgAdapter adapter;
    //当前选中的标签页(1或2)
    public int currentTab;
    public ImageView closeImage;
    public RelativeLayout inputBar;
    public TextView tabOne, tabTwo;
    public EditText inputEdit;
    public Button sendButton;
    public String TAG = LiveLandScapeDialog.class.getSimpleName();
    /**
     * Holds every message shown, including ones added before the view exists; the adapter is
     * always given this whole list, never just the new part.
     */
    public List<LiveLandScapeMsgBean> msgList = new ArrayList<>();
    //当前老师(app端)所在直播间对应的自己id
    public String liveOwnNo = "";

    //接收消息
    public void addMsg(List<LiveLandScapeMsgBean> timMessageList) {
        // Messages are buffered even with no adapter yet; once it exists the adapter is cleared
        // and reloaded with the full list, then scrolled to the last row, e.g. 3 held plus 2 new
        // gives 5 rows and a scroll to position 4.
        LogUtil.e(TAG, "-addMsg-" + timMessageList.size() + (adapter == null));
        if (adapter != null) {
            msgList.addAll(timMessageList);
            adapter.clear();
            adapter.setList(msgList);
            msgRecyclerView.scrollToPosition(adapter.getItemCount() - 1);

        } else {
            msgList.addAll(timMessageList);
        }
    }

    //发送消息
    public final void sendMessage(String messageStr) {
        TIMMessage timMessage = new TIMMessage();
        //发送文本消息
        TIMTextElem timTextElem = new TIMTextElem();
        timTextElem.setText(messageStr);
        timMessage.addElement(timTextElem);
        // currentTab is passed as it stands, so it is 0 if no tab has been clicked yet. The box is
        // cleared after the hand-off, which is safe because the text was already captured in
        // messageStr.
        if (sendMsgListener != null) {
            sendMsgListener.onSendMsg(timMessage, currentTab);
            inputEdit.setText("");
        }
        // The local copy carries the current account's avatar, and it needs adapter and
        // msgRecyclerView, so sending only works after onCreateView.
        LiveLandScapeMsgBean messageBean = new LiveLandScapeMsgBean();
        messageBean.setTimMessage(timMessage);
        messageBean.setSenderFaceUrl(AccountController.getInstance().getUser().getUserImg());
        LogUtil.e(TAG, "-timMessage.getSenderNickname()-" + timMessage.getSenderNickname() + "---timMessageID" + timMessage.getSender());
        msgList.add(messageBean);
        adapter.setList(msgList);
        msgRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    //获取监听
    public SendMsgListener getSendMsgListener() {
        return sendMsgListener;
    }

    //设置监听
    public void setSendMsgListener(LiveLandScapeDialog.SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    //初始化数据
    //liveOwnNo:当前老师(app端)所在直播间对应的自己id
    //isManager: 当前用户是否为管理员
    //isLiveTeacher:判断当前用户是否为讲课老师
    //managerList:当前直播间的管理员列表
    public void setBundleValue(String liveOwnNo, String isManager, String isLiveTeacher, ArrayList<String> managerList) {
        // The keys do not match what they carry: dialog_title holds liveOwnNo, dialog_desc
        // isManager and dialog_other isLiveTeacher; onCreateView reads the same keys, so both
        // sides must change together. managerList must be non-null because its size is logged.
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", liveOwnNo);
        bundle.putString("dialog_desc", isManager);
        bundle.putString("dialog_other", isLiveTeacher);
        bundle.putStringArrayList("managerList", managerList);
        LogUtil.e(TAG, "-setBundleValue-" + liveOwnNo + "-isManager-" + isManager + "-isLiveTeacher-" + isLiveTeacher + "-managerList.size()-" + managerList.size());
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close the dialog; only the close image calls
        // dismiss.
        setCancelable(false);
        rootView = inflater.inflate(R.layout.dialog_landscape_layout, null, false);
        tabOne = (TextView) rootView.findViewById(R.id.tab_one);
        tabTwo = (TextView) rootView.findViewById(R.id.tab_two);
        closeImage = (ImageView) rootView.findViewById(R.id.close_image);
        inputBar = (RelativeLayout) rootView.findViewById(R.id.input_bar);
        sendButton = (Button) rootView.findViewById(R.id.send_button);
        inputEdit = (EditText) rootView.findViewById(R.id.input_edit);
        msgRecyclerView = rootView.findViewById(R.id.message_list_recycler);

        tabOne.setOnClickListener(view -> {
            currentTab = 1;
            tabOne.setTextColor(0XFF0079FE);
            tabTwo.setTextColor(0XFF333333);
            inputBar.setVisibility(View.VISIBLE);
        });
        tabTwo.setOnClickListener(view -> {
            currentTab = 2;
            tabOne.setTextColor(0XFF333333);
            tabTwo.setTextColor(0XFF0079FE);
            // Tab two allows sending only for a manager or the lecturing teacher, each flagged by
            // the string "1"; anyone else loses the input bar while this tab is selected.
            if (isManager.equals("1") || isLiveTeacher.equals("1")) {
                inputBar.setVisibility(View.VISIBLE);
            } else {
                inputBar.setVisibility(View.GONE);
            }
        });
        closeImage.setOnClickListener(view -> dismiss());
        sendButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                sendMessage(inputEdit.getText().toString().trim());
            } else {
                ToastUtil.show(context, "请输入您要发送的内容");
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        msgRecyclerView.setLayoutManager(mLayoutManager);
        //设置半透明背景
        msgRecyclerView.setBackgroundColor(0X99FFFFFF);
        adapter = new LiveLandScapeMsgAdapter(context);
        msgRecyclerView.setAdapter(adapter);
        // The arguments are null unless setBundleValue ran before the dialog was shown, and every
        // read below depends on them.
        Bundle args = getArguments();
        liveOwnNo = args.getString("dialog_title");
        isManager = args.getString("dialog_desc");
        isLiveTeacher = args.getString("dialog_other");
        managerList = args.getStringArrayList("managerList");
        LogUtil.e(TAG, "-liveOwnNo-" + liveOwnNo + "-isManager-" + isManager + "-isLiveTeacher-" + isLiveTeacher + "-managerList.size()-" + managerList.size());
        // Shows any messages buffered by addMsg before the view existed; the scroll is skipped for
        // zero or one row, since those already sit at the top.
        adapter.setList(msgList);
        if (adapter.getItemCount() > 1) {
            msgRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog宽度为屏幕的一半
        lp.width = ScreenUtils.getWidth(context) / 2;
        // With a screen width of 1920 pixels the panel gets 960; full height and right gravity pin
        // it to the right edge.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Implemented by the host to deliver the message; currentTab tells it which tab the text was
     * typed in.
     */
    public interface SendMsgListener {
        void onSendMsg(TIMMessage timMessage, int currentTab);
    }
}
