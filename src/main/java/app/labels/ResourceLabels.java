package app.labels;

/**
 * Tab titles. The screens that use them take the tab count from the array length and map
 * positions to pages in this order.
 */
public class ResourceLabels {

    /**
     * MyOrderActivity: all / unpaid / course orders / material orders / completed.
     */
    public static final String[] orderStatuses = {"全部", "待付款", "课程", "资料", "已完成"};

    /**
     * MaterialDetailActivity: introduction / purchase notes / comments.
     */
    public static final String[] detailTabs = {"介绍", "购买须知", "评论"};

    /**
     * TabsFragment (study records): live / recorded / exams.
     */
    public static final String[] courseTypes = {"直播", "录播", "考试"};
}
