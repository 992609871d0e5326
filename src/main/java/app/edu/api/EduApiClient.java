/*
 * Wraps each server endpoint of the education app in one method that builds a request path, a
 * string parameter map and a tagged ResponseCallback. It then hands all three to a send helper of
 * the parent CcApiClient, usually postForm. No method returns a result: replies reach the caller's
 * OnCcListener through the callback, which each method pairs with its own fixed tag. Most methods
 * read the logged-in phone through currentAccountTel, so the account should be loaded in
 * AccountController first. Callers get a client from instance, which copies the account's access
 * token into the parent beforehand; methods that upload content, images or orders carry their
 * parameters, token included, in the path's query string.
 */
package app.edu.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;

public class EduApiClient extends CcApiClient {

    /**
     * Does no setup of its own beyond the parent constructor, so a client made directly here does
     * not refresh the access token from the account; instance does that before constructing.
     */
    public EduApiClient(Context context) {
        super(context);
    }

    /**
     * Pushes the account's current token into the parent through the static setAccessToken before
     * the client exists, so requests sent through the returned client use the latest token. A new
     * client is built on every call rather than reused.
     */
    public static EduApiClient instance(Context context) {
        setAccessToken(AccountController.getInstance().getAccessToken());
        return new EduApiClient(context);
    }

    /**
     * Returns an empty string when AccountController holds no user, so methods that send
     * accountTel still include the key, with an empty value, instead of failing before login. If a
     * user exists but its phone is null, null is returned and put into the map as is.
     */
    private String currentAccountTel() {
        UserInfoBean userInfoBean = AccountController.getInstance().getUser();
        return userInfoBean == null ? "" : userInfoBean.getAccountTel();
    }

    /* *****************************************************************************************
    *
    *  顶部tab
    *
    ******************************************************************************************/
    public void httpBannerData(String pageType, OnCcListener onHttpResultCallback) {
        // The caller's page type is sent under the key bannerType; every reply arrives through the
        // listener tagged homeBanner.
        String path = "open/bannerList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeBanner");
        Map<String, String> params = new HashMap<>();
        params.put("bannerType", pageType);
        postForm(path, params, responseCallback);
    }

    /**
     * 获取顶部Tabs
     */
    public void homeTabs(OnCcListener onHttpResultCallback) {
        // Sends an empty parameter map; the endpoint is expected to need no account or paging
        // information.
        String path = "open/homeItemList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeCommonTab");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 搜索
     *
     * @param viewType  搜索类型
     * @param words     关键词
     * @param pageIndex 页码
     */
    public void homeSearch(int viewType, String words, int pageIndex, OnCcListener onHttpResultCallback) {
        // Shares the searchResults.action endpoint with circleSearch, but always uses the
        // homeSearch tag regardless of viewType, whereas circleSearch picks a tag from viewType.
        String path = "open/searchResults.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeSearch");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("viewType", String.valueOf(viewType));
        params.put("words", words);
        params.put("currentPage", String.valueOf(pageIndex));
        // The page size sent is the value of the inherited timeout field; every paged request in
        // this class takes its page size from that field except httpCouponListData, which takes an
        // explicit pageSize argument.
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /* *****************************************************************************************
    *
    *  精品课程
    *
    ******************************************************************************************/

    /**
     * 精品课程接口
     *
     * @param homeViewNo 首页页面ID
     * @param pageIndex  页码
     */
    public void httpCourseMoreListData(int homeViewNo, String pageType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages by homeViewNo on every call, unlike the homeList.action methods below, which add
        // paging keys only when the item number is above zero.
        String path = "open/homeViewCourseList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeMoreList");
        Map<String, String> params = new HashMap<>();
        params.put("homeViewNo", String.valueOf(homeViewNo));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 首页列表接口（常规tab），只有页面ID大于0时才分页
     *
     * @param homeItemNo 首页自定义页面ID
     * @param pageType   页面类型
     * @param pageIndex  页码
     */
    public void httpHomeTabsListData(int homeItemNo, String pageType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Four methods post to this same homeList.action path with itemNo and viewType and differ
        // mainly in the callback tag; this one is the only one of the four that also sends the
        // account phone.
        String path = "open/homeList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeTabsList");
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", String.valueOf(homeItemNo));
        params.put("viewType", pageType);
        params.put("accountTel", currentAccountTel());

        // Paging keys are sent only for positive item numbers: with homeItemNo 7 and pageIndex 2
        // the map gets currentPage 2 and pageSize; with homeItemNo 0 or a negative number only
        // itemNo, viewType and accountTel are sent, so pageIndex is ignored.
        if (homeItemNo > 0) {
            params.put("currentPage", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(timeout));
        }

        postForm(path, params, responseCallback);
    }

    /**
     * 首页资料列表接口
     *
     * @param homeItemNo 首页自定义页面ID
     * @param pageType   页面类型
     * @param pageIndex  页码
     */
    public void httpMaterialOthersList(int homeItemNo, String pageType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Same endpoint and paging rule as httpHomeTabsListData, but without accountTel and with
        // the tag homeMaterialOthersList so the listener can route the reply to the material list.
        String path = "open/homeList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeMaterialOthersList");
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", String.valueOf(homeItemNo));
        params.put("viewType", pageType);
        // For homeItemNo 0 the request carries only itemNo 0 and viewType; pageIndex has no
        // effect.
        if (homeItemNo > 0) {
            params.put("currentPage", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(timeout));
        }

        postForm(path, params, responseCallback);
    }

    /**
     * 首页推荐列表接口
     *
     * @param homeItemNo 首页自定义页面ID
     * @param pageType   页面类型
     * @param pageIndex  页码
     */
    public void httpRecommendListData(int homeItemNo, String pageType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Same request shape as httpMaterialOthersList; only the tag homeMaterialRecommend
        // differs, so the two replies can be told apart when one listener handles both.
        String path = "open/homeList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeMaterialRecommend");
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", String.valueOf(homeItemNo));
        params.put("viewType", pageType);
        if (homeItemNo > 0) {
            params.put("currentPage", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(timeout));
        }

        postForm(path, params, responseCallback);
    }

    /**
     * 首页其它课程列表接口
     *
     * @param homeItemNo 首页自定义页面ID
     * @param pageType   页面类型
     * @param pageIndex  页码
     */
    public void httpCourseOthersList(int homeItemNo, String pageType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Same request shape again under the tag homeOthersTabsList; it keeps the positive-item
        // paging rule shared by all homeList.action calls.
        String path = "open/homeList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "homeOthersTabsList");
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", String.valueOf(homeItemNo));
        params.put("viewType", pageType);
        if (homeItemNo > 0) {
            params.put("currentPage", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(timeout));
        }
        postForm(path, params, responseCallback);
    }

    /**
     * 获取题目分类
     */
    public void httpQuestionListData(OnCcListener onHttpResultCallback) {
        // Sends no parameters; the classification list is requested the same way for every user.
        String path = "open/questionClassifyList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "questionList");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 课程详情
     *
     * @param courseNo 课程编号
     */
    public void courseDetail(int courseNo, OnCcListener onHttpResultCallback) {
        // Adds the account phone next to courseNo, so a logged-out caller sends an empty
        // accountTel.
        String path = "open/courseInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "courseInfo");
        Map<String, String> params = new HashMap<>();
        params.put("courseNo", String.valueOf(courseNo));
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 课程章节接口
     *
     * @param courseNo   课程编号
     * @param courseType 课程类型
     */
    public void courseContents(int courseNo, int courseType, OnCcListener onHttpResultCallback) {
        // Both numbers are converted with String.valueOf, so a course number of 0 is sent as the
        // text 0 rather than omitted.
        String path = "open/courseCatalogList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "courseInfoContents");
        Map<String, String> params = new HashMap<>();
        params.put("courseNo", String.valueOf(courseNo));
        params.put("courseType", String.valueOf(courseType));
        postForm(path, params, responseCallback);
    }

    /**
     * 课程下的评论显示
     *
     * @param keyNo       课程、直播、商品编号
     * @param commentType 评论类型，3 是资料
     * @param pageIndex   页码
     */
    public void courseComments(int keyNo, int commentType, int pageIndex, OnCcListener onHttpResultCallback) {
        // The tag depends only on commentType: 3 gives materialInfoComments and any other value,
        // such as 1, gives courseInfoComments, while the endpoint stays the same.
        String callback = (commentType == 3) ? "materialInfoComments" : "courseInfoComments";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, callback);
        Map<String, String> params = new HashMap<>();
        // The caller's keyNo, which may identify a course, live session or goods, is always sent
        // under the key goodsNo.
        params.put("goodsNo", String.valueOf(keyNo));
        params.put("commentType", String.valueOf(commentType));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm("open/commentList.action", params, responseCallback);
    }

    /**
     * 获取直播详情
     */
    public void httpLiveInfo(int liveNo, int courseNo, OnCcListener onHttpResultCallback) {
        // Unlike the open/ endpoints, this path sits under edu/ and sends the account phone with
        // both liveNo and courseNo.
        String path = "edu/liveInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "liveInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("liveNo", String.valueOf(liveNo));
        params.put("courseNo", String.valueOf(courseNo));
        postForm(path, params, responseCallback);
    }

    /**
     * 资料包详情接口
     */
    public void materialDetail(int goodsNo, OnCcListener onHttpResultCallback) {
        // Sends only goodsNo; no account phone is included, so the reply does not depend on the
        // logged-in user.
        String path = "open/goodsInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "materialInfo");
        Map<String, String> params = new HashMap<>();
        params.put("goodsNo", String.valueOf(goodsNo));
        postForm(path, params, responseCallback);
    }

    /**
     * 获取用户浏览信息
     *
     * @param goodsNo   商品编号
     * @param goodsType 商品类型
     */
    public void getUserBrowseInfo(int goodsNo, int goodsType, OnCcListener onHttpResultCallback) {
        // Sends goodsNo and goodsType without accountTel, even though the reply is tagged as user
        // browse information.
        String path = "open/getUserBrowseInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "userBrowseInfo");
        Map<String, String> params = new HashMap<>();
        params.put("goodsNo", String.valueOf(goodsNo));
        params.put("goodsType", String.valueOf(goodsType));
        postForm(path, params, responseCallback);
    }

    /**
     * 记录视频的播放状态
     *
     * @param courseNo       课程编号
     * @param courseContentNo 课程内容编号
     * @param playType       播放状态
     */
    public void saveStudyRecord(int courseNo, int courseContentNo, int playType, OnCcListener onHttpResultCallback) {
        // Records one play state per call; courseContentNo selects the chapter item and playType
        // carries the state value the caller passes unchanged.
        String path = "user/saveStudyRecord.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveStudyRecord");
        Map<String, String> params = new HashMap<>();
        params.put("courseNo", String.valueOf(courseNo));
        params.put("accountTel", currentAccountTel());
        params.put("playType", String.valueOf(playType));
        params.put("courseContentNo", String.valueOf(courseContentNo));
        postForm(path, params, responseCallback);
    }


    /**
     * 记录直播观看状态
     *
     * @param liveNo     直播No
     * @param watchType  观看类型
     */
    public void saveWatchLiveRecord(int liveNo, String watchType, OnCcListener onHttpResultCallback) {
        // watchType is a string and is sent exactly as given, with no conversion.
        String path = "user/saveWatchLiveRecord.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveWatchLiveRecord");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("liveNo", String.valueOf(liveNo));
        params.put("watchType", watchType);
        postForm(path, params, responseCallback);
    }

    /**
     * 评论后回调进行保存
     *
     * @param infoNo        课程、资料、直播编号
     * @param commentType   评论类型
     * @param conetent      内容信息
     * @param selectedPaths 图片
     */
    public void saveComment(int infoNo, int commentType, String conetent, List<String> selectedPaths, OnCcListener onHttpResultCallback) {
        // Parameters ride in the query string rather than a params map because circleSaveComments
        // takes the comment text and image paths separately; the path therefore also has to carry
        // the access token itself.
        String path = "user/saveComment.action?fromType=android" +
                "&goodsNo=" + infoNo + "&commentType=" + commentType + "&accountTel=" + currentAccountTel()
                + "&accessToken=" + accessToken;
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveComment");
        // The text and the selected image paths go to the parent helper together, so one call
        // submits the comment with its pictures.
        circleSaveComments(path, conetent, selectedPaths, responseCallback);
    }

    /* *****************************************************************************************
    *
    *  直播列表
    *
    ******************************************************************************************/

    //直播课程列表
    public void httpLivingListData(int liveType, int pageIndex, OnCcListener onHttpResultCallback) {
        // Posts to the same edu/studyList.action path as httpExamRecodingListData; the two differ
        // only in the tag, with liveType sent as type.
        String path = "edu/studyList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "livingCourseList");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("type", String.valueOf(liveType));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 获取资料列表
     */
    public void httpMaterialList(int homeViewNo, int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages through goods of one home view; homeViewNo goes unchanged and paging is always
        // sent.
        String path = "open/homeViewGoodsList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "materialList");
        Map<String, String> params = new HashMap<>();
        params.put("homeViewNo", String.valueOf(homeViewNo));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 购物车 下单
     */
    public void shoppingCar(String cartContent, OnCcListener onHttpResultCallback) {
        // The cart content is passed as a separate argument to shoppingCarList, so the account
        // phone and token travel in the query string instead of a form map.
        String path = "open/shopCart.action?fromType=android" + "&accountTel=" + currentAccountTel()
                + "&accessToken=" + accessToken;
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "shoppingCar");
        shoppingCarList(path, cartContent, responseCallback);
    }

    //  ************************************************************ 分类

    /**
     * 获取连麦信息
     */
    public void httpTIMUsersig(OnCcListener onHttpResultCallback) {
        // Requests the signature for the signed-in account; with no user loaded the account phone
        // is empty.
        String path = "user/getTIMUserSig.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "userSig");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 获取地区列表
     */
    public void selectDistrictList(int provinceId, String AreaType, OnCcListener onHttpResultCallback) {
        // The provinceId argument is sent under the key type and AreaType under parentCode, so
        // callers must pass values in that order.
        String path = "open/selectCityList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "selectDistrictList");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("type", String.valueOf(provinceId));
        params.put("parentCode", AreaType);
        postForm(path, params, responseCallback);
    }

    /**
     * 提交个人信息
     */
    public void saveUserPortrait(String cityIds, String markId, OnCcListener onHttpResultCallback) {
        // cityIds and markId are sent as the caller built them, under cityID and selectItem,
        // without any splitting or validation.
        String path = "user/saveUserPortrait.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveUserPortrait");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("cityID", cityIds);
        params.put("selectItem", markId);
        postForm(path, params, responseCallback);
    }

    /**
     * 获取全部的城市列表
     */
    public void cityList(OnCcListener onHttpResultCallback) {
        // Takes no arguments and sends an empty map.
        String path = "open/cityList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "cityList");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }
    //  ************************************************************

    /**
     * 获取模拟考试
     */
    public void httpMockTestListData(int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages the exam activity list and includes the account phone.
        String path = "open/examActivitiesList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "mockTestList");
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("accountTel", currentAccountTel());
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 获学习记录
     */
    public void httpExamRecodingListData(int type, int pageIndex, OnCcListener onHttpResultCallback) {
        // Same endpoint as httpLivingListData; the type argument chooses which study list the
        // server returns and the tag examRecodingList routes the reply.
        String path = "edu/studyList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "examRecodingList");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("type", String.valueOf(type));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 获取试题的分类
     */
    public void httpSubQuestionListData(int classifyId, int pageIndex, OnCcListener onHttpResultCallback) {
        // classifyId is sent under the key classifyNo, together with the standard paging keys.
        String path = "open/questionSubjectList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "subQuestionList");
        Map<String, String> params = new HashMap<>();
        params.put("classifyNo", String.valueOf(classifyId));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 生成试卷
     */
    public void generateExamPaper(int subjectNo, int questionNums, OnCcListener onHttpResultCallback) {
        // The questionNums argument is sent as questionNum; both numbers go as decimal text.
        String path = "edu/generateExamPaper.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "generateExamPaper");
        Map<String, String> params = new HashMap<>();
        params.put("subjectNo", String.valueOf(subjectNo));
        params.put("questionNum", String.valueOf(questionNums));
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * @param examRecNo     试卷编号
     * @param questionRecNo 考试活动编号，-1 时不传
     */
    public void examQuestionlist(int examRecNo, int questionRecNo, OnCcListener onHttpResultCallback) {
        // The examRecNo argument is sent as paperNo.
        String path = "edu/examQuestionlist.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "examQuestionlist");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("paperNo", String.valueOf(examRecNo));
        // A questionRecNo of -1 leaves paperActivitiesNo out: with 5 the map gets
        // paperActivitiesNo 5, with -1 only accountTel and paperNo are sent.
        if (questionRecNo != -1) {
            params.put("paperActivitiesNo", String.valueOf(questionRecNo));
        }
        postForm(path, params, responseCallback);
    }

    /**
     * 提交模拟考试成绩
     *
     * @param paperActivitiesNo 考试类型
     * @param examRecNo         试卷编号
     * @param consumTime        开始时间
     * @param eaxmPaperNo       考试活动编号
     * @param selectedMaps      回答答案
     */
    public void saveExamResults(int paperActivitiesNo, int examRecNo, String consumTime, int eaxmPaperNo, String selectedMaps, OnCcListener onHttpResultCallback) {
        // Builds the query string piece by piece because submitQuestions takes the answers
        // separately; the argument named paperActivitiesNo is sent as examType, while eaxmPaperNo
        // is the one sent as paperActivitiesNo.
        StringBuilder path = new StringBuilder();
        path.append("edu/saveExamResults.action?fromType=android");
        path.append("&accountTel=");
        path.append(currentAccountTel());
        path.append("&examType=");
        path.append(paperActivitiesNo);
        path.append("&paperNo=");
        path.append(examRecNo);
        path.append("&paperActivitiesNo=");
        path.append(eaxmPaperNo);
        path.append("&beginTime=");
        path.append(consumTime);
        path.append("&accessToken=");
        path.append(accessToken);
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveExamResults");
        // The selected answers go as one string to submitQuestions; the reply arrives under the
        // tag saveExamResults.
        submitQuestions(path.toString(), selectedMaps, responseCallback);
    }

    /**
     * Same request as the overload above without the paperActivitiesNo key, for results that are
     * not tied to an exam activity; both overloads share the tag saveExamResults.
     */
    public void saveExamResults(int paperActivitiesNo, int examRecNo, String consumTime, String selectedMaps, OnCcListener onHttpResultCallback) {
        StringBuilder path = new StringBuilder();
        path.append("edu/saveExamResults.action?fromType=android");
        path.append("&accountTel=");
        path.append(currentAccountTel());
        path.append("&examType=");
        path.append(paperActivitiesNo);
        path.append("&paperNo=");
        path.append(examRecNo);
        path.append("&beginTime=");
        path.append(consumTime);
        path.append("&accessToken=");
        path.append(accessToken);
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveExamResults");
        submitQuestions(path.toString(), selectedMaps, responseCallback);
    }

    /**
     * 获取考试成绩
     */
    public void examResults(int paperNo, OnCcListener onHttpResultCallback) {
        // The paperNo argument is sent under the key examRecNo.
        String path = "edu/examResults.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "examResults");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("examRecNo", String.valueOf(paperNo));
        postForm(path, params, responseCallback);
    }

    /**
     * 查找对应试卷， 点击
     */
    public void lookQuestionAnswerInfo(String paperNo, int recoderType, OnCcListener onHttpResultCallback) {
        // paperNo is already a string here and is sent as examRecNo without conversion.
        String path = "edu/lookQuestionAnswerInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "lookQuestionAnswerInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("examRecNo", paperNo);
        // A recoderType of 1 omits isRight so the full answer set is asked for; any other value,
        // such as 0, adds isRight with that value as a filter.
        if (recoderType != 1) {
            params.put("isRight", String.valueOf(recoderType));
        }
        postForm(path, params, responseCallback);
    }

    /**
     * 模拟考试查看报告
     */
    public void makeExamActivities(int paperNo, OnCcListener onHttpResultCallback) {
        // The paperNo argument is sent as paperActivitiesNo.
        String path = "user/makeExamActivities.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "makeExamActivities");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("paperActivitiesNo", String.valueOf(paperNo));
        postForm(path, params, responseCallback);
    }

    //  ***********************************************************  圈子

    /**
     * 热门话题
     */
    public void hotTopic(OnCcListener onHttpResultCallback) {
        // Sends no parameters.
        String path = "open/hotTopicList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "hotTopic");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 更多话题
     */
    public void moreTopicList(int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages the topic list with the shared page size.
        String path = "open/topicList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "moreTopicList");
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 圈子列表(话题列表)
     */
    public void circleList(int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages the talk list; no account phone is sent.
        String path = "open/topicTalkList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "circleList");
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 发布话题 (获取发布话题)
     */
    public void publishTopicList(OnCcListener onHttpResultCallback) {
        // Takes no paging and no account; the whole list arrives under publishTopicList.
        String path = "open/hotTopicTalkList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "publishTopicList");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 圈子搜索
     *
     * @param viewType  1视频 3帖子 其它为资料
     * @param words     关键词
     * @param pageIndex 页码
     */
    public void circleSearch(int viewType, String words, int pageIndex, OnCcListener onHttpResultCallback) {
        // The tag is chosen from viewType: 3 gives CircleSearch, 1 gives courseSearch, and any
        // other value, for example 2, gives materialSearch; the request itself is the same in
        // every case.
        String callBack = viewType == 3 ? "CircleSearch" : viewType == 1 ? "courseSearch" : "materialSearch";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, callBack);
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("viewType", String.valueOf(viewType));
        params.put("words", words);
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm("open/searchResults.action", params, responseCallback);
    }

    /**
     * 获取搜索的非关键词（圈子，主页）
     *
     * @param viewType 3圈子 其它为主页
     */
    public void circleNoSearch(int viewType, OnCcListener onHttpResultCallback) {
        // viewType 3 gives the tag circleNoSearch and any other value homeNoSearch, while both
        // post to searchInfo.action with the same keys.
        String callBack = viewType == 3 ? "circleNoSearch" : "homeNoSearch";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, callBack);
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("viewType", String.valueOf(viewType));
        postForm("open/searchInfo.action", params, responseCallback);
    }


    /**
     * 发布帖子
     *
     * @param topicId 话题ID
     * @param contant 发帖内容
     * @param images  上传图片
     */
    public void publishCircle(int topicId, String contant, List<String> images, OnCcListener onHttpResultCallback) {
        // Topic id, phone and token go into the query string because buildPublishCircle takes the
        // post text and images separately; feedBackSubmit uses the same helper.
        String path = "user/saveTopicTalk.action?fromType=android" +
                "&topicNo=" + topicId + "&accountTel=" + currentAccountTel()
                + "&accessToken=" + accessToken;
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "publishCircle");
        buildPublishCircle(path, contant, images, responseCallback);
    }

    /**
     * 圈子详情
     */
    public void CircleTopicDetail(int talkNo, int pageIndex, OnCcListener onHttpResultCallback) {
        // Sends talkNo with paging, so later pages of one talk are fetched by raising pageIndex.
        String path = "open/topicTalkInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "circleTopicDetail");
        Map<String, String> params = new HashMap<>();
        params.put("talkNo", String.valueOf(talkNo));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 话题详情
     *
     * @param topicId  话题ID
     * @param pageSize 页码
     */
    public void hotTopicDetail(int topicId, int pageSize, OnCcListener onHttpResultCallback) {
        // The argument named pageSize is sent as currentPage; the page size itself again comes
        // from timeout.
        String path = "open/topicInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "topicDetail");
        Map<String, String> params = new HashMap<>();
        params.put("topicNo", String.valueOf(topicId));
        params.put("currentPage", String.valueOf(pageSize));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    //  *********************************************************** 分类

    /**
     * 发送短信验证码，发送前清空访问令牌
     *
     * @param accountTel 手机号码
     */
    public void VerifyCode(String accountTel, OnCcListener onHttpResultCallback) {
        // The type key is fixed at 1 for every code request.
        String path = "open/sendValidateSMS.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "verifyCode");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", accountTel);
        params.put("type", "1");
        // The inherited token is cleared before posting, so the code request goes out without the
        // previous session's token.
        accessToken = "";
        postForm(path, params, responseCallback);
    }

    /**
     *登陆界面
     *
     * @param address 手机号码
     * @param verifyCode 验证码
     * @param inviteCode 邀请码
     */
    public void loginUser(String address, String verifyCode, String inviteCode,OnCcListener onHttpResultCallback) {
        // The address argument is the phone number and is sent as accountTel; registerType is
        // fixed at 1.
        String path = "basic/loginSign.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "loginUser");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", address);
        params.put("smsCode", verifyCode);
        // TextUtils.isEmpty is true for null and for an empty string, so in both cases no
        // inviterCode key is sent.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviterCode", inviteCode);
        }
        params.put("registerType", "1");
        postForm(path, params, responseCallback);
    }

    /**
     *获取邀请人信息
     *
     */
    public void inviteList( OnCcListener onHttpResultCallback) {
        // Sends only the account phone; the reply arrives under the tag inviterUser.
        String path = "user/inviterUserInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "inviterUser");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     *一键登陆完成的回复
     *
     * @param umToken 秘钥
     * @param inviteCode 邀请码
     */
    public void oneKeyLogin(String inviteCode,String umToken,OnCcListener onHttpResultCallback) {
        // Uses the same loginUser tag as loginUser, so a shared listener handles both login paths
        // with one branch; the token from the one-tap login step is sent as umtoken.
        String path = "basic/oneKeyLogin.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "loginUser");
        Map<String, String> params = new HashMap<>();
        // As in loginUser, a null or empty invite code leaves inviterCode out of the map.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviterCode", inviteCode);
        }
        params.put("registerType", "1");
        params.put("umtoken",umToken);
        postForm(path, params, responseCallback);
    }

    /**
     * 退出登录
     */
    public void loginout(OnCcListener onHttpResultCallback) {
        // Sends the current phone; it does not clear the local account or token itself.
        String path = "basic/loginOut.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "loginout");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 系统通知
     *
     * @param pageIndex 页码
     */
    public void systemNotify(int pageIndex, OnCcListener onHttpResultCallback) {
        // Pages the user's template messages.
        String path = "user/getTemplateMessage.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "systemNotify");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     *   签到+积分
     */
    public void signPointInfo(OnCcListener onHttpResultCallback) {
        // Sends only the account phone.
        String path = "open/signPointInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "signPointInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 保存客服消息
     *
     * @param serviceUser 客服用户
     * @param typeKey     内容类型
     * @param contant     内容
     */
    public void saveCustomerContent(int serviceUser, int typeKey, String contant, OnCcListener onHttpResultCallback) {
        // Sends no account phone; serviceUser, typeKey and the text go as serviceUser, conType and
        // content.
        String path = "user/saveCustomerContent.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveCustomerContent");
        Map<String, String> params = new HashMap<>();
        params.put("serviceUser", String.valueOf(serviceUser));
        params.put("conType", String.valueOf(typeKey));
        params.put("content", contant);
        postForm(path, params, responseCallback);
    }

    /**
     * 上传图片
     *
     * @param paths 图片资源的路径
     */
    public void uploadImg(String paths, OnCcListener onCcListener) {
        // Single-file upload: the one path goes to upLoad with the account phone and the server
        // folder /upload/user/.
        String path = "/upload/user/";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "uploadImg");
        upLoad(currentAccountTel(), paths, path, responseCallback);
    }

    /**
     * 批量上传
     */
    public void uploadImg(List<String> selectedPaths, OnCcListener onCcListener) {
        // Overload taking many paths at once; it uploads them into /upload/user/video/ but reports
        // under the same uploadImg tag as the single-file version.
        String path = "/upload/user/video/";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "uploadImg");
        upLoad(currentAccountTel(), selectedPaths, path, responseCallback);
    }

    /**
     * 获取用户提交的标签
     */
    public void userTag(OnCcListener onCcListener) {
        // Sends an empty map; the tag examItemList routes the reply.
        String path = "open/examItemList.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "examItemList");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }
    //  ***********************************************************

    /**
     * 获取商品地址
     */
    public void goodsAddress(OnCcListener onCcListener) {
        // Asks for the account's saved addresses.
        String path = "user/postAddress.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "goodsAddress");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 更新商品地址
     */
    public void updateAddress(LocalAddressEntity addressBean, OnCcListener onCcListener) {
        // Sends every address field, including addressNo to pick the record to change;
        // String.valueOf turns a null object from any getter into the text null.
        String path = "user/updatePostAddress.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "updateAddress");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("receiveUser", String.valueOf(addressBean.getReceiveUser()));
        params.put("receiveTel", String.valueOf(addressBean.getReceiveTel()));
        params.put("provinceId", String.valueOf(addressBean.getProvinceId()));//省ID
        params.put("cityId", String.valueOf(addressBean.getCityId()));//市ID
        params.put("addressNo", String.valueOf(addressBean.getAddressNo()));//地址ID
        params.put("areaId", String.valueOf(addressBean.getAreaId()));//区ID
        params.put("street", String.valueOf(addressBean.getStreet()));//地址
        params.put("isDefault", String.valueOf(addressBean.getIsDefault()));//默认
        postForm(path, params, responseCallback);
    }

    /**
     * 添加商品地址
     */
    public void addAddress(LocalAddressEntity addressBean, OnCcListener onCcListener) {
        // Same fields as updateAddress except addressNo, which the server is expected to assign.
        String path = "user/addPostAddress.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "addAddress");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("receiveUser", String.valueOf(addressBean.getReceiveUser()));
        params.put("receiveTel", String.valueOf(addressBean.getReceiveTel()));
        params.put("provinceId", String.valueOf(addressBean.getProvinceId()));//省ID
        params.put("cityId", String.valueOf(addressBean.getCityId()));//市ID

        params.put("areaId", String.valueOf(addressBean.getAreaId()));//区ID
        params.put("street", String.valueOf(addressBean.getStreet()));//地址
        params.put("isDefault", String.valueOf(addressBean.getIsDefault()));//默认
        postForm(path, params, responseCallback);
    }

    /**
     * 删除商品地址
     */
    public void deleteAddress(String addressInfo, OnCcListener onCcListener) {
        // addressInfo is already a string; String.valueOf only changes a null argument into the
        // text null.
        String path = "user/deletePostAddress.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "deleteAddress");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("addressNo", String.valueOf(addressInfo));
        postForm(path, params, responseCallback);
    }

    //  ******************************************************** 积分
    /**
     * 签到
     */
    public void GoUserSign(OnCcListener onCcListener) {
        // Sends only the account phone; the reply arrives as userSign.
        String path = "user/userSign.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "userSign");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 领取签到积分
     *
     * @param bounsAll 领取分数
     */
    public void receivePoint(int bounsAll, OnCcListener onCcListener) {
        // The bounsAll argument is sent as pointRecord.
        String path = "user/receivePoint.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "receivePoint");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("pointRecord", String.valueOf(bounsAll));
        postForm(path, params, responseCallback);
    }
    //  ***********************************************************


    /**
     * 获取用户信息（积分用户信息）
     */
    public void accountInfo(OnCcListener onCcListener) {
        // Sends only the account phone.
        String path = "user/myInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "accountInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 更新用户信息
     *
     * @param avatars  头像
     * @param nickName 昵称
     * @param realName 名字
     * @param birthday 年龄
     * @param userSex  性别
     */
    public void updateUserInfo(String avatars, String nickName, String realName, String birthday, int userSex, OnCcListener onHttpResultCallback) {
        // The birthday argument is sent under userAge and the avatars string under userImg;
        // userSex goes as decimal text.
        String path = "user/updateUserInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "updateUserInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("userImg", avatars);
        params.put("nickName", nickName);
        params.put("userAge", birthday);
        params.put("userSex", String.valueOf(userSex));
        params.put("realName", realName);
        postForm(path, params, responseCallback);
    }

    /**
     * The type argument is sent as keyNo and isaver as shareType.
     */
    public void saveShare(int type, int isaver, OnCcListener onHttpResultCallback) {
        String path = "user/share.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "share");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("keyNo", String.valueOf(type));
        params.put("shareType", String.valueOf(isaver));
        postForm(path, params, responseCallback);
    }

    /**
     * Sends no parameters.
     */
    public void likeCourseList(OnCcListener onHttpResultCallback) {
        String path = "open/likeCourseList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "likeCourse");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * typeKey is sent as keyNo, linkKey as type, and isLikeSatus unchanged as linkType.
     */
    public void like(int typeKey, int linkKey, String isLikeSatus, OnCcListener onHttpResultCallback) {
        String path = "user/link.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "supportLike");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("keyNo", String.valueOf(typeKey));
        params.put("type", String.valueOf(linkKey));
        params.put("linkType", isLikeSatus);
        postForm(path, params, responseCallback);
    }

    /**
     * 更新消息已读状态
     */
    public void redMsg(OnCcListener onHttpResultCallback) {
        // The type key is always 0; callers cannot choose another value.
        String path = "user/updateUserMsgReadState.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "updateUserMsgReadState");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("type", "0");
        postForm(path, params, responseCallback);
    }

    /**
     * 保存打卡记录
     *
     * @param className 类名
     * @param type      类型
     */
    public void saveCheckPoint(String className, String type, OnCcListener onHttpResultCallback) {
        // className and type are sent exactly as passed.
        String path = "user/saveCheckPoint.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "saveCheckPoint");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("className", className);
        params.put("type", type);
        postForm(path, params, responseCallback);
    }

    /* *****************************************************************************************
    *
    *  订单
    *
    ******************************************************************************************/

    /**
     * 生成订单专用接口
     *
     * @param orderType  订单类型
     * @param payMoney   实付金额
     * @param buyType    2:拼团，0 时附带地址ID
     * @param groupBuyNo 拼团购买
     * @param addressNo  地址ID
     * @param costPoint  消费积分
     * @param orderMoney 订单金额
     */
    public void createOrder(int orderType, String payMoney, int buyType, int groupBuyNo, int addressNo, String costPoint, String orderMoney, OnCcListener onHttpResultCallback) {
        // Stays empty only until one of the two branches below fills it.
        String path = "";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "createOrderSubmit");

        // buyType 2 adds groupBuyNo and never addressNo; other buy types take the else branch.
        if (buyType == 2) {
            // The orderMoney key in the query carries payMoney; the separate orderMoney argument
            // goes to createOrderSubmit instead.
            path = "basic/produceOrder.action?fromType=android" + "&orderType=" + orderType + "&orderMoney=" + payMoney + "&buyType=" + buyType
                    + "&groupBuyNo=" + groupBuyNo + "&accountTel=" + currentAccountTel()
                    + "&accessToken=" + accessToken;
        } else {
            path = "basic/produceOrder.action?fromType=android" + "&orderType=" + orderType + "&orderMoney=" + payMoney + "&buyType=" + buyType;
            // Only buyType 0 adds the address: orderType 1, payMoney 9.90, buyType 0, addressNo 12
            // gives a path ending in orderType=1&orderMoney=9.90&buyType=0&addressNo=12 before the
            // phone and token; buyType 1 sends neither addressNo nor groupBuyNo.
            if (buyType == 0)
                path = path + "&addressNo=" + addressNo;
            path = path + "&accountTel=" + currentAccountTel() + "&accessToken=" + accessToken;
        }

        // The same phone, order type, pay money and fromType are also put in a map, so
        // createOrderSubmit receives them both in the path and in params.
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderType", orderType + "");
        params.put("orderMoney", payMoney);
        params.put("fromType", "android");
        // costPoint and orderMoney are handed over as their own arguments, separate from the map.
        createOrderSubmit(path, costPoint, params, orderMoney, responseCallback);
    }

    /**
     * 获取微信支付信息
     *
     * @param orderNo  订单编号
     * @param payMoney 实付金额
     * @param payTitle 支付标题
     */
    public void wxpayOrder(String orderNo, String payMoney, String payTitle, OnCcListener onHttpResultCallback) {
        // payTitle is sent unchanged next to orderNo and payMoney.
        String path = "basic/wxpayOrder.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "wxpayOrder");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        params.put("payMoney", payMoney);
        params.put("payTitle", payTitle);
        postForm(path, params, responseCallback);
    }

    //  ****************************************************支付
    /**
     * 获取阿里支付信息
     *
     * @param orderNo  订单编号
     * @param payMoney 实付金额
     * @param payName  支付标题
     */
    public void alipayOrder(String orderNo, String payMoney, String payName, OnCcListener onHttpResultCallback) {

        // Same keys as wxpayOrder; payName is sent under payTitle.
        String path = "basic/alipayOrder.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "wxpayOrder");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        params.put("payMoney", payMoney);
        params.put("payTitle", payName);
        postForm(path, params, responseCallback);
    }

    /**
     * 验证本次支付信息
     *
     * @param orderNo         订单编号
     * @param tempPlus        红包或优惠券No
     * @param deductionpoints 消费积分
     */
    public void payPrepare(String orderNo, int tempPlus, String deductionpoints, OnCcListener onHttpResultCallback) {
        // The tempPlus number is sent as couponNo and deductionpoints as costPoint.
        String path = "basic/validatePayMoney.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "payPrepare");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        params.put("couponNo", String.valueOf(tempPlus));
        params.put("costPoint", deductionpoints);
        postForm(path, params, responseCallback);
    }

    /**
     * 优惠券列表
     *
     * @param limitMoney 限制金额，"0" 时不传
     * @param status     优惠券状态
     * @param pageIndex  页码
     * @param pageSize   每页数量
     */
    public void httpCouponListData(String limitMoney, int status, int pageIndex, int pageSize, OnCcListener onHttpResultCallback) {
        // The only paged method here that takes its page size from the caller instead of the
        // inherited timeout field.
        String path = "user/couponList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "couponList");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        // The exact text 0 leaves limitMoney out; 0.00 or an empty string is still sent, and a
        // null argument puts a null value in the map because "0".equals(null) is false.
        if (!"0".equals(limitMoney)) {
            params.put("limitMoney", limitMoney);
        }
        params.put("status", String.valueOf(status));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        postForm(path, params, responseCallback);
    }

    //  *********************************************************
    /**
     * 完成订单
     *
     * @param orderNo 商品订单编号
     */
    public void paySussessInfo(String orderNo, OnCcListener onHttpResultCallback) {
        // Sends the account phone with the order number.
        String path = "user/paySussessInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "paySussessInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        postForm(path, params, responseCallback);
    }

    /**
     * 个人订单
     *
     * @param orderType 订单类型
     * @param pageIndex 页码
     */
    public void orderList(String orderType, int pageIndex, OnCcListener onHttpResultCallback) {
        // orderType is a string and is sent under the key type.
        String path = "user/orderList.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "orderList");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("type", orderType);
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(timeout));
        postForm(path, params, responseCallback);
    }

    /**
     * 确认订单信息 以及 订单详情
     *
     * @param orderNo     商品编号
     * @param orderType   订单类型，3是资料包
     */
    public void orderInfo(String orderNo, String orderType, OnCcListener onHttpResultCallback) {
        String callback;
        // Calling equals on orderType means a null order type throws NullPointerException; 3
        // selects the materialOrderInfo tag and any other value selects orderInfo.
        if (orderType.equals("3")) {
            callback = "materialOrderInfo";
        } else {
            callback = "orderInfo";
        }

        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, callback);
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        params.put("orderType", orderType);
        // Both tags post to the same orderConfirm.action path with the same keys.
        postForm("user/orderConfirm.action", params, responseCallback);
    }

    /**
     * 物流信息
     *
     * @param orderNo 订单编号
     */
    public void OrderLogistics(String orderNo, OnCcListener onHttpResultCallback) {
        // Sends the account phone and order number.
        String path = "user/getOrderLogistics.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "OrderLogistics");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        postForm(path, params, responseCallback);
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单编号
     */
    public void confirmReceiptGoods(String orderNo, OnCcListener onHttpResultCallback) {
        // Sends the account phone and order number.
        String path = "user/confirmReceiptGoods.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "confirmReceiptGoods");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        postForm(path, params, responseCallback);
    }

    /**
     * 获取拼团详情
     *
     * @param orderNo 订单编号
     */
    public void groupBuyInfo(String orderNo, OnCcListener onHttpResultCallback) {
        // The group buy is looked up by the order number, not by a group buy id.
        String path = "user/groupBuyInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onHttpResultCallback, "groupBuyInfo");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        params.put("orderNo", orderNo);
        postForm(path, params, responseCallback);
    }

    //  **************************************
    /**
     * 点击页面，记录用户是否浏览过
     *
     * @param helpType 帮助ID
     * @param ifHelp   判断用户是否浏览过
     */
    public void isHaveHelp(int helpType, int ifHelp, OnCcListener onCcListener) {
        // helpType is sent as helpContentNo and ifHelp as isHaveHelp, together with the phone.
        String path = "user/isHaveHelp.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "helpSave");
        Map<String, String> params = new HashMap<>();
        params.put("helpContentNo", String.valueOf(helpType));
        params.put("accountTel", currentAccountTel());
        params.put("isHaveHelp", String.valueOf(ifHelp));
        postForm(path, params, responseCallback);
    }

    /**
     *客服
     *
     */
    public void customerService( OnCcListener onCcListener) {
        // Sends only the account phone.
        String path = "user/customerService.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "customerService");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    /**
     * 获取帮助列表
     *
     * @param helpType 帮助ID
     */
    public void helpList(int helpType, OnCcListener onCcListener) {
        // helpType is sent as helpNo; no account phone is needed.
        String path = "open/helpList.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "helpList");
        Map<String, String> params = new HashMap<>();
        params.put("helpNo", String.valueOf(helpType));
        postForm(path, params, responseCallback);
    }

    /**
     * 获取首页提示
     */
    public void getHomeTip(OnCcListener onCcListener) {
        // Sends only the account phone.
        String path = "user/getHomeTip.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "getHomeTip");
        Map<String, String> params = new HashMap<>();
        params.put("accountTel", currentAccountTel());
        postForm(path, params, responseCallback);
    }

    //  ****************************************  意见反馈
    /**
     * 获取帮助详情
     *
     * @param feedBackType 帮助详情ID
     */
    public void helpInfo(int feedBackType, OnCcListener onCcListener) {
        // feedBackType is sent as helpContentNo, the same key isHaveHelp uses.
        String path = "open/helpInfo.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "helpInfo");
        Map<String, String> params = new HashMap<>();
        params.put("helpContentNo", String.valueOf(feedBackType));
        postForm(path, params, responseCallback);
    }

    /**
     * 获取反馈分类列表
     */
    public void feedBackType(OnCcListener onCcListener) {
        // Sends an empty map.
        String path = "open/helpClassifyList.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "feedBackType");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 提交意见反馈
     */
    public void feedBackSubmit(int feedBackID, String feedBackContant, List<String> selectImgs, OnCcListener onCcListener) {
        // Builds the query-string form used by publishCircle, then reuses buildPublishCircle to
        // send the feedback text and images.
        String path = "user/savehelpAdvice.action?fromType=android" +
                "&helpNo=" + feedBackID + "&accountTel=" + currentAccountTel()
                + "&accessToken=" + accessToken;

        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "feedBackSubmit");
        buildPublishCircle(path, feedBackContant, selectImgs, responseCallback);
    }

    /**
     * Sends an empty map; the tag aboutApp routes the reply.
     */
    public void aboutApp(OnCcListener onCcListener) {
        String path = "open/aboutApp.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "aboutApp");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

    /**
     * 应用初始化（更新通知）
     */
    public void updateNotice(OnCcListener onCcListener) {
        // Sends an empty map and reports under the tag appInit.
        String path = "open/appInit.action";
        ResponseCallback responseCallback = new ResponseCallback(onCcListener, "appInit");
        Map<String, String> params = new HashMap<>();
        postForm(path, params, responseCallback);
    }

}
