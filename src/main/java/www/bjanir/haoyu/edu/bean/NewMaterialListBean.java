/*
 * Models a listing in three levels: the outer bean holds a row count and a list of HomeListBean
 * sections, and each section has a number, a title and its own list of ProductListBean items.
 * Readers walk homeList and then each section's productList, so they must check for a null list at
 * both levels before iterating. Both nested classes are static and Serializable, so a section or
 * an item can be built or passed on without an outer instance. The accessors only read or assign
 * the public fields.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class NewMaterialListBean implements Serializable {

    /**
     * Set independently of homeList; nothing here keeps the two in step.
     */
    public int rows;
    public List<HomeListBean> homeList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<HomeListBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<HomeListBean> homeList) {
        this.homeList = homeList;
    }

    /**
     * One section of the listing. Its productList is separate from every other section's and stays
     * null until assigned.
     */
    public static class HomeListBean implements Serializable  {

        /**
         * An int, so a section that never got a value reports 0.
         */
        public int homeViewNo;
        public String title;
        public List<ProductListBean> productList;

        public int getHomeViewNo() {
            return homeViewNo;
        }

        public void setHomeViewNo(int homeViewNo) {
            this.homeViewNo = homeViewNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Nested inside HomeListBean but static, so it holds no link to the section that lists it;
         * code that needs to know an item's section must keep the HomeListBean reference as well.
         */
        public static class ProductListBean implements Serializable {


                public String isGroup;
                public String isLimitTime;
                public int isPoint;
                public String shareTag;
                /**
                 * A String here, although groupLimitNum is an int in NewCourseListBean and
                 * NewMateriaOtherslListBean, so values copied between these beans need conversion.
                 */
                public String groupLimitNum;
                public String countDownTime;

            /**
             * Prices are doubles in this class, so they default to 0.0 rather than null and can be
             * compared directly, while the same-named fields in the other listing beans are
             * Strings.
             */
            public double payMoney;
            public double viewMoney;
            public String itemName;
            public String subTitle;
            public String imgUrl;
            /**
             * A String value stored exactly as received; the bean does not interpret it.
             */
            public String isFreeMail;
            public int goodsNo;
            public String title;

                public String getIsGroup() {
                    return isGroup;
                }

                public void setIsGroup(String isGroup) {
                    this.isGroup = isGroup;
                }

                public String getIsLimitTime() {
                    return isLimitTime;
                }

                public void setIsLimitTime(String isLimitTime) {
                    this.isLimitTime = isLimitTime;
                }

                public int getIsPoint() {
                    return isPoint;
                }

                public void setIsPoint(int isPoint) {
                    this.isPoint = isPoint;
                }

                public String getShareTag() {
                    return shareTag;
                }

                public void setShareTag(String shareTag) {
                    this.shareTag = shareTag;
                }

                public String getGroupLimitNum() {
                    return groupLimitNum;
                }

                public void setGroupLimitNum(String groupLimitNum) {
                    this.groupLimitNum = groupLimitNum;
                }

                public String getCountDownTime() {
                    return countDownTime;
                }

                public void setCountDownTime(String countDownTime) {
                    this.countDownTime = countDownTime;
                }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public double getViewMoney() {
                return viewMoney;
            }

            public void setViewMoney(double viewMoney) {
                this.viewMoney = viewMoney;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIsFreeMail() {
                return isFreeMail;
            }

            public void setIsFreeMail(String isFreeMail) {
                this.isFreeMail = isFreeMail;
            }

            public int getGoodsNo() {
                return goodsNo;
            }

            public void setGoodsNo(int goodsNo) {
                this.goodsNo = goodsNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
