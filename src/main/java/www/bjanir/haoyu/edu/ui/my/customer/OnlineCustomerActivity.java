/*
 * Builds an online customer-service chat screen on the Tencent IM chat UI kit, serving either a
 * student talking to an assigned agent or an agent answering students. startInitData shows a
 * loading indicator and asks the presenter for the customer record, and setData then picks the
 * role, fills the header and calls loginIM. The login success callback opens a one-to-one
 * conversation and pushes the user's nickname and avatar to the IM profile. Custom messages
 * carrying course or material data are drawn as tappable cards by the draw listener, and
 * onBrowseInfo sends such a card. Typed text is also stored on the backend under servicerId.
 */
package www.bjanir.haoyu.edu.ui.my.customer;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.online.OnlinePresenter;
import app.base.common.LayoutParamsFactory;
import www.bjanir.haoyu.edu.utils.ScreenUtils;
import app.util.DecimalUtil;
import app.util.LogUtil;
import app.util.RoundedCornerTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.CourseBrowseLogBean;
import www.bjanir.haoyu.edu.bean.CusChatInfo;
import www.bjanir.haoyu.edu.bean.CustomerMessageBody;
import www.bjanir.haoyu.edu.bean.OnlineCustomerBean;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.dialog.InquiryListDialog;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class OnlineCustomerActivity extends BaseActivity implements OnlineView {
    public ChatLayout chatLayout;
    public static final String TAG = OnlineCustomerActivity.class.getSimpleName();
    public TextView statusText;
    public TextView nameText;
    public CircleImageView avatarView;
    public RoundedCornerTransform roundedTransform;
    public OnlinePresenter presenter;
    /**
     * Chooses the custom message type in onBrowseInfo: 1 sends type "8" (course card), 2 sends "9"
     * (material card), and any other value leaves the type key out of the JSON.
     */
    public int messageType;//1:课程  2:资料
    public CourseBrowseLogBean browseLog;
    public Gson gson = new Gson();
    /**
     * Rebuilt from scratch by every openChat call, so it always describes the conversation
     * currently shown.
     */
    public CusChatInfo chatInfo;
    /**
     * Holds the JSON of the last card sent by onBrowseInfo, in the same shape that onDraw later
     * decodes.
     */
    public String lastJson = "";
    public MessageLayout messageLayout;
    public InputLayout inputLayout;
    public ImageView inquiryButton;
    public InquiryListDialog inquiryDialog;
    /**
     * Set only in the agent path of loginIM; true when the IM conversation list was non-empty, and
     * it gates the inquiry button.
     */
    public boolean hasInquiries;
    /**
     * Id passed to saveContent for each typed text; a student gets it from setData, an agent from
     * the inquiry picked in the dialog, and it stays 0 until one of these runs.
     */
    public int servicerId;

    @Override
    public View createView() {
        chatLayout = new ChatLayout(mContext);
        chatLayout.initDefault();
        roundedTransform = new RoundedCornerTransform(mContext, AndroidUtilities.dp(5));
        roundedTransform.setExceptCorner(false, false, true, true);
        FrameLayout v = new KeyboardListenRelativeLayout(mContext);
        v.setFocusableInTouchMode(true);
        v.setFocusable(true);
        v.setFitsSystemWindows(true);
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // The header is 60 tall, which matches the top margin given to the chat layout below so
        // the two do not overlap.
        v.addView(ll, LayoutParamsFactory.createFrame(LayoutParams.MATCH_PARENT, 60, 15, 0, 15, 0));
        avatarView = new CircleImageView(mContext);
        avatarView.setImageResource(R.mipmap.ic_avatar);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ll.addView(avatarView, LayoutParamsFactory.createLinear(45, 45, Gravity.CENTER_VERTICAL));
        LinearLayout statusNameColumn = new LinearLayout(mContext);
        statusNameColumn.setOrientation(LinearLayout.VERTICAL);
        ll.addView(statusNameColumn, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));
        statusText = new TextView(mContext);
        statusText.setText("");
        statusText.setTextSize(12);
        statusText.setTextColor(0xff666666);
        statusNameColumn.addView(statusText, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        nameText = new TextView(mContext);
        nameText.setText("");
        nameText.setTextSize(15);
        nameText.setTextColor(0xff0079fe);
        statusNameColumn.addView(nameText, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        inquiryButton = new ImageView(mContext);
        // Stays hidden for students; setData makes it visible only when the record marks the user
        // as an agent.
        inquiryButton.setVisibility(View.GONE);
        inquiryButton.setImageResource(R.mipmap.icon_inquiry);
        v.addView(inquiryButton, LayoutParamsFactory.createFrame(25, 25f, Gravity.RIGHT, 0f, 15f, 15f, 0f));
        inquiryButton.setOnClickListener(lv -> {
            // The dialog exists and hasInquiries is true only after the agent path of loginIM
            // found conversations; in every other case a toast says no student has asked yet.
            if (hasInquiries & inquiryDialog != null) {
                inquiryDialog.show(getSupportFragmentManager(), "INQUIRY_DF");
            } else {
                showToast("还没有学生咨询哦");
            }
        });
        // The top offset of 60 places the chat directly under the header row; the kit's own title
        // bar is hidden next since the header replaces it.
        v.addView(chatLayout, LayoutParamsFactory.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 60, 0, 0));
        chatLayout.getTitleBar().setVisibility(View.GONE);
        messageLayout = chatLayout.getMessageLayout();
        messageLayout.setBackgroundColor(0xfff5f5f5);
        messageLayout.setAvatarRadius(25);
        messageLayout.setOnCustomMessageDrawListener(customMessageDrawListener);
        inputLayout = chatLayout.getInputLayout();
        inputLayout.disableEmojiInput(true);
        // Every text the user sends is also handed to saveContent with the current servicerId.
        inputLayout.setSendMsgListener(new InputLayout.InputLayoutSendMsgListener() {
            @Override
            public void sendMsgText(String text) {
                saveContent(servicerId, text);
            }
        });
        inputLayout.disableMoreInput(true);
        presenter = new OnlinePresenter(this, null);
        return v;
    }

    /**
     * Draws custom messages: the first element is read as a TIMCustomElem, its bytes are decoded
     * as UTF-8 JSON into CustomerMessageBody, and the type picks the card (8 course, 9 material)
     * while isSelf picks the sender-side variant. Other types add nothing. Any exception, such as
     * a failed cast, bad JSON, a non-numeric type or a price parse failure inside a card builder,
     * is caught and logged, so a bad message draws no card.
     */
    public IOnCustomMessageDrawListener customMessageDrawListener = new IOnCustomMessageDrawListener() {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
            try {
                String msgJson = new String(elem.getData(),"UTF-8");
                LogUtil.error(TAG, "自定义消息 msgJson: " + msgJson);
                CustomerMessageBody bean = new Gson().fromJson(msgJson, CustomerMessageBody.class);
                if (null != bean) {
                    // A null or non-numeric type throws NumberFormatException here, which falls to
                    // the catch below.
                    int type = Integer.parseInt(bean.getType());
                    if (type == 8) {
                        if (messageInfo.getTIMMessage().isSelf()) {
                            addSelfCourseCard(parent, bean);
                        } else {
                            addOtherCourseCard(parent, bean);
                        }
                    } else if (type == 9) {
                        if (messageInfo.getTIMMessage().isSelf()) {
                            addSelfMaterialCard(parent, bean);
                        } else {
                            addOtherMaterialCard(parent, bean);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG, "在线客服自定义消息解析 invalid json: " + e.getMessage());
            }
        }
    };

    /**
     * The second argument is always 1 and no callback is passed, so the outcome of the save is not
     * observed here.
     */
    private void saveContent(int servicerId,String content) {
        AppApplication.apiClient.saveCustomerContent(servicerId, 1, content, null);
    }

    /**
     * Inflates the course card, sizes and loads the cover, binds type, counts and pricing, and
     * adds the view to the message bubble; tapping the card opens CourseDetailActivity with the
     * course number.
     */
    private void addSelfCourseCard(ICustomMessageViewGroup parent, CustomerMessageBody bean) {

        final CourseBrowseLogBean log = bean.getData();
        View view = View.inflate(mContext, R.layout.item_layout_im_chat_course_self, null);
        ImageView cover = view.findViewById(R.id.cover_image_view);
        TextView typeTag = view.findViewById(R.id.type_tag);
        TextView lessonCount = view.findViewById(R.id.lesson_count);
        TextView title = view.findViewById(R.id.title_text_view);
        TextView promoteTag = view.findViewById(R.id.promote_tag_text_view);
        TextView promoteText = view.findViewById(R.id.promote_text_view);
        TextView priceText = view.findViewById(R.id.price_text_view);
        TextView originalPriceText = view.findViewById(R.id.original_price_text_view);
        TextView enrollCount = view.findViewById(R.id.enroll_count);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        {//设置课程封面图
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            // The cover spans the screen width minus 118dp, and the height keeps a 360:810 (4:9)
            // ratio. Example: a 1080px screen at density 3 gives 1080 - 354 = 726px wide and
            // (int)(726 * 360 / 810) = 322px high.
            params.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(115) -
                    AndroidUtilities.dp(3);
            params.height = (int) (params.width * 360.0F / 810.0F);
            cover.setLayoutParams(params);
        }
        view.setOnClickListener(lv -> {
            Bundle bundle = new Bundle();
            bundle.putInt("courseNo", log.getCourseNo());
            startPage(new CourseDetailActivity(), bundle);
        });
        AppApplication.glideManager.load(log.getImgUrl())
                .placeholder(R.mipmap.defalut)
                .transform(new CenterCrop(), roundedTransform)
                .into(cover);
        title.setText(log.getTitle());
        {
            // Course type 1 is tagged as recorded; every other value, including unknown ones, is
            // tagged as live.
            if (log.getCourseType() == 1) {
                typeTag.setText("录播");
                typeTag.setBackgroundResource(R.drawable.tag_record_video);
            } else {
                typeTag.setText("直播");
                typeTag.setBackgroundResource(R.drawable.tag_live);
            }
        }
        lessonCount.setText(log.getTotalLessonNum() + "节");
        enrollCount.setText(log.getSubscribeNum() + "人报名");
        // Pricing by payDiff: 3 (group) and 4 (limited time) show rateMoney as the price; 1 (free)
        // and the default show payMoney; viewMoney is always the struck-through original.
        if (log.getPayDiff() == 3) {//团购
            promoteTag.setText("团购");
            promoteText.setText(log.getGroupLimitNum() + "人起即可享受团购价");
            priceText.setText("¥" + log.getRateMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else if (log.getPayDiff() == 4) {//限时
            promoteTag.setText("限时");
            promoteText.setText(log.getCountDownTime() + "恢复原价");
            priceText.setText("¥" + log.getRateMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else if (log.getPayDiff() == 1) {//免费
            promoteTag.setText("免费");
            promoteText.setText("本课程免费学习");
            priceText.setText("¥" + log.getPayMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else {
            // Default discount case: the saving is viewMoney minus payMoney, e.g. "99" and "79"
            // give a difference of 20. A null or non-numeric amount makes parseDouble throw, the
            // card is never added, and onDraw's catch logs it.
            promoteTag.setText("优惠");
            promoteText.setText("本课程优惠" + DecimalUtil.sub(Double.parseDouble(log.getViewMoney()),
                    Double.parseDouble(log.getPayMoney())));
            priceText.setText("¥" + log.getPayMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        }
        parent.addMessageContentView(view);
    }

    /**
     * Inflates the same layout as addSelfCourseCard and binds it identically, so received course
     * cards look the same as sent ones.
     */
    private void addOtherCourseCard(ICustomMessageViewGroup parent, CustomerMessageBody bean) {
        final CourseBrowseLogBean log = bean.getData();
        View view = View.inflate(mContext, R.layout.item_layout_im_chat_course_self, null);
        ImageView cover = view.findViewById(R.id.cover_image_view);
        TextView typeTag = view.findViewById(R.id.type_tag);
        TextView lessonCount = view.findViewById(R.id.lesson_count);
        TextView title = view.findViewById(R.id.title_text_view);
        TextView promoteTag = view.findViewById(R.id.promote_tag_text_view);
        TextView promoteText = view.findViewById(R.id.promote_text_view);
        TextView priceText = view.findViewById(R.id.price_text_view);
        TextView originalPriceText = view.findViewById(R.id.original_price_text_view);
        TextView enrollCount = view.findViewById(R.id.enroll_count);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        {//设置课程封面图
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            params.width = ScreenUtils.getWidth(mContext) - AndroidUtilities.dp(115) -
                    AndroidUtilities.dp(3);
            params.height = (int) (params.width * 360.0F / 810.0F);
            cover.setLayoutParams(params);
        }
        view.setOnClickListener(lv -> {
            Bundle bundle = new Bundle();
            bundle.putInt("courseNo", log.getCourseNo());
            startPage(new CourseDetailActivity(), bundle);
        });
        AppApplication.glideManager.load(log.getImgUrl())
                .placeholder(R.mipmap.defalut)
                .transform(new CenterCrop(), roundedTransform)
                .into(cover);
        title.setText(log.getTitle());
        {
            if (log.getCourseType() == 1) {
                typeTag.setText("录播");
                typeTag.setBackgroundResource(R.drawable.tag_record_video);
            } else {
                typeTag.setText("直播");
                typeTag.setBackgroundResource(R.drawable.tag_live);
            }
        }
        lessonCount.setText(log.getTotalLessonNum() + "节");
        enrollCount.setText(log.getSubscribeNum() + "人报名");
        if (log.getPayDiff() == 3) {//团购
            promoteTag.setText("团购");
            promoteText.setText(log.getGroupLimitNum() + "人起即可享受团购价");
            priceText.setText("¥" + log.getRateMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else if (log.getPayDiff() == 4) {//限时
            promoteTag.setText("限时");
            promoteText.setText(log.getCountDownTime() + "恢复原价");
            priceText.setText("¥" + log.getRateMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else if (log.getPayDiff() == 1) {//免费
            promoteTag.setText("免费");
            promoteText.setText("本课程免费学习");
            priceText.setText("¥" + log.getPayMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        } else {
            promoteTag.setText("优惠");
            promoteText.setText("本课程优惠" + DecimalUtil.sub(Double.parseDouble(log.getViewMoney()),
                    Double.parseDouble(log.getPayMoney())));
            priceText.setText("¥" + log.getPayMoney());
            originalPriceText.setText("¥" + log.getViewMoney());
        }
        parent.addMessageContentView(view);
    }

    /**
     * Builds a material card with cover, title and payMoney price; unlike course covers, no
     * rounded transform is applied. Tapping opens MaterialDetailActivity with the goods number.
     */
    private void addSelfMaterialCard(ICustomMessageViewGroup parent, CustomerMessageBody body) {
        CourseBrowseLogBean log = body.getData();
        LinearLayout v = (LinearLayout) View.inflate(mContext, R.layout.item_customer_material, null);
        v.setOnClickListener(lv -> {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsNo", log.getGoodsNo());
            startPage(new MaterialDetailActivity(), bundle);
        });
        ImageView cover = v.findViewById(R.id.material_image_view);
        TextView title = v.findViewById(R.id.material_title_text_view);
        TextView price = v.findViewById(R.id.price_text_view);
        AppApplication.glideManager.load(log.getImgUrl())
                .placeholder(R.mipmap.defalut)
                .into(cover);
        title.setText(log.getTitle());
        price.setText("¥" + log.getPayMoney());
        parent.addMessageContentView(v);
    }

    /**
     * Same layout and binding as addSelfMaterialCard, used for messages from the other side.
     */
    private void addOtherMaterialCard(ICustomMessageViewGroup parent, CustomerMessageBody body) {
        CourseBrowseLogBean log = body.getData();
        LinearLayout v = (LinearLayout) View.inflate(mContext, R.layout.item_customer_material, null);
        v.setOnClickListener(lv -> {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsNo", log.getGoodsNo());
            startPage(new MaterialDetailActivity(), bundle);
        });
        ImageView cover = v.findViewById(R.id.material_image_view);
        TextView title = v.findViewById(R.id.material_title_text_view);
        TextView price = v.findViewById(R.id.price_text_view);
        AppApplication.glideManager.load(log.getImgUrl())
                .placeholder(R.mipmap.defalut)
                .into(cover);
        title.setText(log.getTitle());
        price.setText("¥" + log.getPayMoney());
        parent.addMessageContentView(v);
    }

    @Override
    public String setTitle() {
        return "在线客服";
    }

    @Override
    public void startInitData() {
        // The loading indicator is cleared in the loginIM callbacks, when no agent is on duty, or
        // by onBrowseInfo / onBrowseInfoError.
        showLoading("加载中...");
        presenter.httpOnlineCustomer();
    }

    /**
     * Logs into IM with sign as the login identifier and the stored user signature. Failure only
     * dismisses loading and logs. On success, a non-empty serviceId (student) opens that chat and
     * fetches the agent's profile; an empty one (agent) checks pending conversations. Both paths
     * then push the user's avatar and nickname to the IM profile.
     */
    public final void loginIM(String sign, String serviceId) {
        TIMManager.getInstance().login(sign, AccountController.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                dissLoading();
                LogUtil.error(TAG, "loginTIMGroup---失败");
            }

            @Override
            public void onSuccess() {
                dissLoading();
                LogUtil.error(TAG, "loginTIMGroup---成功");
                // setData passes an empty serviceId only for agents, so this test splits the
                // student and agent flows.
                if (!TextUtils.isEmpty(serviceId)) {
                    openChat(serviceId);
                    List<String> users = new ArrayList<>();
                    users.add(serviceId);
                    // Only one id is requested, so only the first returned profile is used, to
                    // fill the status text and the avatar.
                    TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.error(TAG, "-请求客服信息getUsersProfile-onError-" + desc);
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> results) {
                            LogUtil.error(TAG, "-请求客服信息getUsersProfile-onSuccess-");
                            statusText.setText("您正在咨询客服中");
                            String avatar = results.get(0).getFaceUrl();
                            AppApplication.glideManager.load(avatar)
                                    .into(avatarView);
                        }
                    });

                } else {
                    // The IM conversation count decides whether the agent has anyone to answer,
                    // and it sets the flag the inquiry button checks.
                    if (TIMManager.getInstance().getConversationList().size() == 0) {
                        hasInquiries = false;
                        showToast("您没有待回复的客户哦");
                    } else {
                        hasInquiries = true;
                        showToast("您有待回复的客户哦,点击右上角查看");
                        // The dialog is created once and reused across logins, but its item
                        // listener is replaced on every successful login.
                        if (inquiryDialog == null) {
                            inquiryDialog = new InquiryListDialog();
                        }
                        inquiryDialog.setOnItemClick(new InquiryListDialog.OnItemClick() {
                            @Override
                            public void onSelected(String id, String private_resource, String name) {
                                statusText.setText("您正在为学员提供咨询服务");
                                nameText.setText("正在与" + name + "沟通中……");
                                // The picked conversation id becomes servicerId, so later texts
                                // saved through saveContent are tied to that conversation; an id
                                // that is not numeric throws here.
                                servicerId = Integer.parseInt(id);
                                openChat(id);
                            }
                        });
                    }
                }


                // Only non-empty avatar and nickname values are sent, so an empty local value does
                // not overwrite the IM profile field.
                HashMap<String, Object> profile = new HashMap<>();
                String avatar = AccountController.getInstance().getUser().getUserImg();
                String userName = AccountController.getInstance().getUser().getNickName();
                if (!TextUtils.isEmpty(avatar)) {
                    profile.put("Tag_Profile_IM_Image", avatar);
                }
                if (!TextUtils.isEmpty(userName)) {
                    profile.put("Tag_Profile_IM_Nick", userName);
                }
                TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // 错误码 code 和错误描述 desc，可用于定位请求失败原因
                        LogUtil.error(TAG, "- modifySelfProfile onError err code = " + code + ", desc = " + desc);

                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.error(TAG, "- modifySelfProfile onSuccess-");

                    }
                });

            }
        });

    }

    /**
     * Replaces chatInfo with a new one-to-one (C2C) conversation for the given id, with voice
     * input and live content turned off, and hands it to the chat layout to switch the displayed
     * conversation.
     */
    private void openChat(String serviceId) {
        chatInfo = new CusChatInfo();
        chatInfo.setChatName("");
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(serviceId);
        chatInfo.setShowAvatar(true);
        chatInfo.setShowName(true);
        chatInfo.setShowCustomer(true);
        chatInfo.setCanSendVoice(false);
        chatInfo.setShowCourse(true);
        chatInfo.setShowLive(false);
        chatLayout.setChatInfo(chatInfo);
    }

    @Override
    public void setData(Object data) {
        OnlineCustomerBean bean = (OnlineCustomerBean) data;
        if (null != bean) {
            int id = bean.getUserNo();
            if (bean.getIsServicer() == 0 && null != bean.getServiceUserInfo()) {//学生
                OnlineCustomerBean.ServiceUserInfo user = bean.getServiceUserInfo();
                int serviceId = user.getServiceUser();
                servicerId = user.getServiceUser();
                // An empty agent name leaves the name line blank instead of showing the suffix
                // alone.
                nameText.setText(TextUtils.isEmpty(user.getServicerName()) ? "" : user.getServicerName() + "正在与您沟通中……");
                loginIM("" + user.getFromUser(), serviceId + "");
            } else if (bean.getIsServicer() == 0 && null != bean.getServiceUserList() && bean.getServiceUserList().size() > 0) {//有多个客服时
                nameText.setText(bean.getServiceUserList().get(0).getServicerName() + "正在与您沟通中……");
                servicerId = bean.getServiceUserList().get(0).getServiceUser();
                loginIM(id + "", bean.getServiceUserList().get(0).getServiceUser() + "");
            } else if (bean.getIsServicer() == 0 &&
                    (null == bean.getServiceUserInfo() || null == bean.getServiceUserList()
                            || bean.getServiceUserList().size() == 0)) {
                // No login happens on this path, so loading must be dismissed here.
                dissLoading();
                showToast("暂无客户接待哦,请稍后重试");
            } else if (bean.getIsServicer() == 1) {//客服人员
                avatarView.setImageResource(R.mipmap.ic_avatar_online);
                inquiryButton.setVisibility(View.VISIBLE);
                // The empty serviceId sends loginIM down the agent path.
                loginIM(id + "", "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 100 && null != data) {
            try {
                AppApplication.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String path = data.getStringExtra("photo_path");
                        final String fileName = AndroidUtilities.compressImage(path);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageInfo msgInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(fileName)), true);
                                chatLayout.sendMessage(msgInfo, false);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                LogUtil.error("", e);
            }
        }
    }

    @Override
    public void onError(int code) {
        handlerError(code);
    }

    @Override
    public void onBrowseInfo(Object data) {
        dissLoading();
        browseLog = (CourseBrowseLogBean) data;
        if (null != browseLog) {
            MessageInfo msgInfo = null;
            HashMap<String, Object> map = new HashMap<>();
            map.put("data", browseLog);
            if (messageType == 1) {
                map.put("type", "8");
            } else if (messageType == 2) {
                map.put("type", "9");
            }
            lastJson = gson.toJson(map);
            msgInfo = MessageInfoUtil.buildCustomMessage(lastJson);
            chatLayout.sendMessage(msgInfo, false);
        }
    }

    @Override
    public void onBrowseInfoError(int code) {
        // Loading is dismissed before error handling, the same as on success, so the indicator
        // never stays up after this callback.
        dissLoading();
        handlerError(code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatLayout.releaseSound();
    }

}
