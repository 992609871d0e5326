/*
 * Shows live-room chat messages in a vertical list that jumps to the newest entry whenever data is
 * set or appended. The outer view owns a RecyclerView and an inner adapter. setData and addData
 * hand the list to the adapter and then call scrollBottom, so callers should go through these
 * methods rather than the adapter to keep the view pinned to the end. The adapter maps each
 * TCChatEntity's message type to one of three cell classes, and a decoration puts a gap above
 * every row except the first.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.live.cell.BaseBottomMsgItemView;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOfflineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOnlineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * @describe 直播间消息界面
 */
public class LiveMessageView extends LinearLayout{

    public final MRecyclerView mRecyclerView;
    public final LiveMessageAdapter adapter;

    public LiveMessageView(Context context){
        super(context);

        mRecyclerView = new MRecyclerView(context);
        // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions, so it
        // can skip a full relayout on each update.
        mRecyclerView.setHasFixedSize(true);

        // 自定义分割线
        mRecyclerView.addItemDecoration(new MyDiv());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LiveMessageAdapter(context);
        mRecyclerView.setAdapter(adapter);

        addView(mRecyclerView, LayoutParamsFactory.createLinear(-2,-2));
    }


    public void setData(List<TCChatEntity> data){
        adapter.setList(data);
        scrollBottom();
    }

    public void addData(List<TCChatEntity> data){
        adapter.addList(data);
        scrollBottom();
    }


    /**
     * Scrolls to the last index of the adapter's list, so with three messages it goes to position
     * 2; it reads objectList directly and runs after the adapter has been updated.
     */
    public void scrollBottom(){
        mRecyclerView.scrollToPosition(adapter.objectList.size()-1);
    }


    public class LiveMessageAdapter extends BaseRecycleAdapter<TCChatEntity,BaseBottomMsgItemView<TCChatEntity>> {

        public static final int msg_type_online_course = 2;// 在线课程
        public static final int msg_type_offline_course = 3;// 线下课程


        public LiveMessageAdapter(Context context){
            super(context);
        }

        /**
         * Returns null rather than throwing when the list is null or the position is past its end.
         */
        public TCChatEntity getItem(int position) {
            if (objectList != null && position < objectList.size()) {
                return objectList.get(position);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            TCChatEntity entity = getItem(position);
            if(entity == null){
                return -1;
            }
            if(entity.getMsgType() == msg_type_online_course){
                // 在线课程
                return msg_type_online_course;
            }else if(entity.getMsgType() == msg_type_offline_course){
                // 线下课程
                return msg_type_offline_course;
            }
            return -1;
        }

        @Override
        public void setData(TCChatEntity entity, BaseBottomMsgItemView<TCChatEntity> cell, int position) {
            if(cell!=null){
                cell.setData(entity);
            }
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseBottomMsgItemView items = null;
            if(viewType == msg_type_online_course){    // 在线课程
                items = new LiveCourseOnlineMessageItem(mContext);
            }else if(viewType == msg_type_offline_course){    // 线下课程
                items = new LiveCourseOfflineMessageItem(mContext);
            }else {
                items = new LiveMessageItem(mContext);
            }
            return new CellHolder(items);
        }

        @Override
        public void setListener(BaseBottomMsgItemView<TCChatEntity> cell, TCChatEntity entity, int position) {
            if(cell!=null){
                cell.setOnLiveBottomMessageItemClickListener(new BaseBottomMsgItemView.OnLiveBottomMessageItemClickListener() {
                    @Override
                    public void onItem(Object entity) {

                    }
                });
            }
        }

        @Override
        public BaseBottomMsgItemView<TCChatEntity> setViewCell() {
            return null;
        }
    }

    public class MyDiv extends RecyclerView.ItemDecoration{

        private MyDiv() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first row gets no offset, so the list starts flush with its top while each later
            // row sits 5 dp below the one before.
            int pos = parent.getChildAdapterPosition(view);
            if(pos != 0){
                outRect.set(0,AndroidUtilities.dp(5),0,0);
            }
        }

    }

}
