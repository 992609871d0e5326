/*
 * Describes one group-buy offer for a course: its time window, group counts, the role and join
 * status of the current viewer, and its members. Two inner classes hang off it, GoodsInfo with the
 * product and price details and GroupState with a set of int state flags, while the members come
 * as a list of the top-level GroupUserList. Since GoodsInfo and GroupState are non-static, each
 * instance belongs to some GroupCourseBean, and serializing one also writes that enclosing bean.
 * Getters return the stored objects and lists themselves, so changes made through them affect this
 * bean directly.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class GroupCourseBean implements Serializable {

    public String customTel;
    public String endTime;
    /**
     * groupNum, overGroupNum and the member list are each set separately, and nothing here
     * recomputes one from the others.
     */
    public int groupNum;
    public GoodsInfo goodsInfo;
    public GroupState groupState;
    public int groupCreator;
    public int isJoinGroup;
    /**
     * groupRole is text while groupCreator and isJoinGroup are ints, so each is read on its own
     * terms.
     */
    public String groupRole;
    public String startTime;
    public int groupBuyNo;
    public int status;
    public int orderType;
    public int overGroupNum;//剩余成团名额
    /**
     * The goods number is held on the outer bean, apart from courseNo inside GoodsInfo, and the
     * two are not kept in sync here.
     */
    public int goodsNo;

    /**
     * Members use the top-level GroupUserList class, so they can be created without a
     * GroupCourseBean instance, unlike GoodsInfo and GroupState.
     */
    public List<GroupUserList> groupUserList;

    public int getOverGroupNum() {
        return overGroupNum;
    }

    public void setOverGroupNum(int overGroupNum) {
        this.overGroupNum = overGroupNum;
    }

    public int getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(int goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Five independent int state flags with no shared enum, and no ranges are checked on any of
     * them.
     */
    public class GroupState implements Serializable {

        public int buyUserPayMoneyState;
        public int inviteJoinState;
        public int limitTimeState;
        public int createGroupState;
        public int groupBuyEndState;

        public int getBuyUserPayMoneyState() {
            return buyUserPayMoneyState;
        }

        public int getCreateGroupState() {
            return createGroupState;
        }

        public int getGroupBuyEndState() {
            return groupBuyEndState;
        }

        public int getInviteJoinState() {
            return inviteJoinState;
        }

        public int getLimitTimeState() {
            return limitTimeState;
        }

        public void setBuyUserPayMoneyState(int buyUserPayMoneyState) {
            this.buyUserPayMoneyState = buyUserPayMoneyState;
        }

        public void setCreateGroupState(int createGroupState) {
            this.createGroupState = createGroupState;
        }

        public void setGroupBuyEndState(int groupBuyEndState) {
            this.groupBuyEndState = groupBuyEndState;
        }

        public void setInviteJoinState(int inviteJoinState) {
            this.inviteJoinState = inviteJoinState;
        }

        public void setLimitTimeState(int limitTimeState) {
            this.limitTimeState = limitTimeState;
        }
    }

    /**
     * Holds product and price details; creating one requires an existing GroupCourseBean, as in
     * bean.new GoodsInfo().
     */
    public class GoodsInfo implements Serializable {

        public String title;
        public String subTitle;
        /**
         * The countdown exists as both a String and a long, set by separate setters, so updating
         * one leaves the other unchanged.
         */
        public String countDownTime;
        public String imgUrl;
        /**
         * All three money values are Strings with no parsing or format check, so callers must
         * convert them before comparing or adding.
         */
        public String payMoney;
        public String viewMoney;
        public String rateMoney;
        public String validTime;

        public long countDownLongTime;

        public int isPoint;
        public int totalLessonNum;
        public int groupLimitNum;
        public int groupBuyState;
        /**
         * payDiff is an int, unlike the String money fields around it.
         */
        public int payDiff;
        public int buyState;
        public int courseType;
        public int courseNo;

        public int getBuyState() {
            return buyState;
        }

        public long getCountDownLongTime() {
            return countDownLongTime;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public int getCourseNo() {
            return courseNo;
        }

        public int getCourseType() {
            return courseType;
        }

        public int getGroupBuyState() {
            return groupBuyState;
        }

        public int getGroupLimitNum() {
            return groupLimitNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public int getPayDiff() {
            return payDiff;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getRateMoney() {
            return rateMoney;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalLessonNum() {
            return totalLessonNum;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public void setBuyState(int buyState) {
            this.buyState = buyState;
        }

        public void setCountDownLongTime(long countDownLongTime) {
            this.countDownLongTime = countDownLongTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setGroupBuyState(int groupBuyState) {
            this.groupBuyState = groupBuyState;
        }

        public void setGroupLimitNum(int groupLimitNum) {
            this.groupLimitNum = groupLimitNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
        }

        public void setPayDiff(int payDiff) {
            this.payDiff = payDiff;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setRateMoney(String rateMoney) {
            this.rateMoney = rateMoney;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalLessonNum(int totalLessonNum) {
            this.totalLessonNum = totalLessonNum;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }
    }

    public String getCustomTel() {
        return customTel;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * May return null when no goods info has been set, since the field has no default object.
     */
    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public int getGroupBuyNo() {
        return groupBuyNo;
    }

    public int getGroupCreator() {
        return groupCreator;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public GroupState getGroupState() {
        return groupState;
    }

    public List<GroupUserList> getGroupUserList() {
        return groupUserList;
    }

    public int getIsJoinGroup() {
        return isJoinGroup;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCustomTel(String customTel) {
        this.customTel = customTel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Accepts any GoodsInfo, including one created through a different GroupCourseBean instance;
     * the stored object keeps its own enclosing reference.
     */
    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setGroupBuyNo(int groupBuyNo) {
        this.groupBuyNo = groupBuyNo;
    }

    public void setGroupCreator(int groupCreator) {
        this.groupCreator = groupCreator;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public void setGroupState(GroupState groupState) {
        this.groupState = groupState;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up here.
     */
    public void setGroupUserList(List<GroupUserList> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public void setIsJoinGroup(int isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
