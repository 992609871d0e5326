/*
 * Feeds an expandable list with a course's chapters as groups and their lessons as children, all
 * indexed from the one lessonGroups list that getGroupCount, getChildrenCount, getGroup and
 * getChild read. getGroupView shows a chapter's title, lesson count and an arrow that follows the
 * expanded state. getChildView picks a lesson's status icon, notice text and colours from viewMode
 * and the lesson's flags. setSelcetPosition records the chosen lesson, rewrites every lesson's
 * studying flag so at most that one is set, then refreshes the list so the rows are rebuilt from
 * the new flags.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.text.LogHelper;
import app.util.SpanUtils;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.CourseDetailContentsBean;
import www.bjanir.haoyu.edu.bean.CourseDetailContentsBean.LessonList;

/**
 * 课程目录适配器
 */
public class CourseCatalogAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference from the constructor, not copied; every count and lookup reads it
     * directly, so changes to it show only after notifyDataSetChanged.
     */
    public List<CourseDetailContentsBean> lessonGroups;
    public Context context;
    /**
     * 目录显示模式（1 或 2）
     */
    public int viewMode;

    /**
     * -1 means no lesson has been chosen; set together with selectedChild by setSelcetPosition and
     * read only by the last fallback branch of getChildView.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;

    public CourseCatalogAdapter(List<CourseDetailContentsBean> lessonGroups, Context ct, int viewMode) {
        this.lessonGroups = lessonGroups;
        this.context = ct;
        this.viewMode = viewMode;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's lesson list is non-null, as getChildrenCount and getChildView also
        // do.
        return lessonGroups.get(groupPosition).getLessonList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view;
        // Rows are recycled, so a reused view still carries the icon, texts and colours of the
        // lesson it showed before; each branch below sets what it needs over those values.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_child_course_catalog, null);
        } else {
            view = convertView;
        }

        ImageView video_icon = (ImageView) view.findViewById(R.id.video_icon);
        ImageView mStatusImage = (ImageView) view.findViewById(R.id.iv_live_course_status);
        TextView title = (TextView) view.findViewById(R.id.tv_sectarian_chapter);
        TextView tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);

        LessonList lessonList = lessonGroups.get(groupPosition).getLessonList().get(childPosition);
        title.setText(lessonList.getTitle());
        // Branches are tried in order and the first match wins. For example, with viewMode 2,
        // status 1 and liveStatus 3 the lesson shows as pending update, not live. With viewMode 1,
        // the live-status branches are never reached, and any other viewMode goes straight to the
        // final fallback.
        if (viewMode == 1 && lessonList.getStatus() < 2) {//status 小于 2 为待更新状态
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.icon_daigenx);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 待更新");
            title.setTextColor(0xffaaaaaa);
            tv_notice_time.setTextColor(0xffaaaaaa);

        } else if (viewMode == 1 && lessonList.getIsStudyIng() == 1) {
            title.setTextColor(0xff0079fe);
            tv_notice_time.setTextColor(0xff0079fe);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 学习中");
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.study_icon_catalog);

        } else if (viewMode == 2 && lessonList.getStatus() < 2) {//待更新
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.icon_daigenx);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 待更新");
            title.setTextColor(0xffaaaaaa);
            tv_notice_time.setTextColor(0xffaaaaaa);
        } else if (viewMode == 2 && lessonList.getIsStudyIng() == 1) {
            title.setTextColor(0xff0079fe);
            tv_notice_time.setTextColor(0xff0079fe);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 学习中");
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.study_icon_catalog);
        } else if (viewMode == 2 && lessonList.getLiveStatus() == 3) {//直播中
            title.setTextColor(0xff666666);
            tv_notice_time.setTextColor(0xff666666);
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.study_icon_live);
            // Title and notice time become spanned text built through SpanUtils, with 0xFFFF3C3C
            // passed as the colour for the live marker parts.
            title.setText(SpanUtils.getBuilder(context, "[直播]").setForegroundColor(0xFFFF3C3C).append(lessonList.getTitle()).create());
            tv_notice_time.setText(SpanUtils.getBuilder(context, lessonList.getNoticeTime())
                    .append(" 直播中").setForegroundColor(0xFFFF3C3C).create());
        } else if (viewMode == 2 && lessonList.getLiveStatus() == 4) {//待回放
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.icon_daigenx);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 待回放");
            title.setTextColor(0xffaaaaaa);
            tv_notice_time.setTextColor(0xffaaaaaa);
        } else if (viewMode == 2 && lessonList.getLiveStatus() == 5) {//可回放
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusImage.setImageResource(R.drawable.cankanhuifang);
            tv_notice_time.setText(lessonList.getNoticeTime() + " 可回放");
            title.setTextColor(0xff666666);
            tv_notice_time.setTextColor(0xff666666);
        } else {
            // A selected lesson that reaches this fallback gets nothing reset here, so its row
            // keeps whatever it already showed; every other lesson gets the plain gray notice
            // style.
            if (selectedGroup == groupPosition && selectedChild == childPosition) {
                //当前选中的课时保持原样
            } else {
                mStatusImage.setVisibility(View.VISIBLE);
                mStatusImage.setImageResource(R.drawable.cankanhuifang);
                tv_notice_time.setText(lessonList.getNoticeTime());
                title.setTextColor(0xff666666);
                tv_notice_time.setTextColor(0xff666666);
            }
        }

        // A second, independent chain for the audition icon: the free flag wins over the studied
        // flag, so a lesson with both set to 1 gets icon_audition2. Any viewMode other than 1 or 2
        // hides the icon.
        if (viewMode == 1 && lessonList.getIsFree() == 1) {
            video_icon.setVisibility(View.VISIBLE);
            video_icon.setImageResource(R.drawable.icon_audition2);
        } else if (viewMode == 1 && lessonList.getIsStudy() == 1) {
            video_icon.setVisibility(View.VISIBLE);
            video_icon.setImageResource(R.drawable.icon_audition1);
        } else if (viewMode == 2 && lessonList.getIsFree() == 1) {
            video_icon.setVisibility(View.VISIBLE);
            video_icon.setImageResource(R.drawable.icon_audition2);
        } else if (viewMode == 2 && lessonList.getIsStudy() == 1) {
            video_icon.setVisibility(View.VISIBLE);
            video_icon.setImageResource(R.drawable.icon_audition1);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            video_icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return lessonGroups.get(groupPosition).getLessonList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lessonGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return lessonGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group row is inflated once and reused afterwards; every field below is set on each
        // call so no stale chapter data remains.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_group_course_catalog, null);
        }

        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        TextView tv_sectarian_chapter = (TextView) convertView.findViewById(R.id.tv_sectarian_chapter);
        ImageView img_arrow = (ImageView) convertView.findViewById(R.id.img_slide_arrow);

        StringBuilder lesionTitle = LogHelper.newBuilderString(" ");
        lesionTitle.append(lessonGroups.get(groupPosition).getTitle());
        tv_sectarian_chapter.setText(lesionTitle.toString());

        // The count comes from getLessonTotalNum, not from the size of the lesson list shown as
        // children.
        tv_number.setText(lessonGroups.get(groupPosition).getLessonTotalNum() + "节");
        int arrowId = isExpanded ? R.drawable.isexpand : R.drawable.slid_arrow;
        img_arrow.setImageResource(arrowId);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every lesson is selectable, so child clicks reach the list's child click handling.
        return true;
    }

    /**
     * Marks one lesson as being studied and clears the flag everywhere else. Example: groups of 3
     * and 2 lessons and a call with (1, 0) set all three lessons of group 0 to 0, lesson 0 of
     * group 1 to 1 and lesson 1 to 0. If childPosition is outside the group, every flag ends up 0.
     * Other groups with a null or empty lesson list are skipped, but the chosen group's list is
     * read without that check.
     */
    public void setSelcetPosition(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;

        for (int i = 0; i < lessonGroups.size(); i++) {
            if (i == groupPosition) {
                for (int j = 0; j < lessonGroups.get(groupPosition).getLessonList().size(); j++) {
                    LessonList lessonList = lessonGroups.get(groupPosition).getLessonList().get(j);
                    if (j == childPosition) {
                        lessonList.setIsStudyIng(1);
                    } else {
                        lessonList.setIsStudyIng(0);
                    }
                }
            } else {
                if (lessonGroups.get(i).getLessonList() != null && lessonGroups.get(i).getLessonList().size() > 0) {
                    for (int k = 0; k < lessonGroups.get(i).getLessonList().size(); k++) {
                        lessonGroups.get(i).getLessonList().get(k).setIsStudyIng(0);
                    }
                }
            }
        }
        // Rebinds the rows so the new studying flags and selection reach getChildView.
        notifyDataSetChanged();
    }

}
