/*
 * Turns JSON reply strings from the server into one result object that a caller reads after the
 * call. Each parse or from method reads statusCode. When a data key is present and the code is
 * 2000 or more, it maps data into the bean or List for that endpoint, using a Gson from createGson
 * that reads booleans as 0/1. On a lower code it stores the reply's msg text instead: in message
 * for most methods, in data for a few list and address parsers. Every parse method mutates and
 * returns the same instance, and an exception inside one sets status to 500. Callers then test
 * isOk, which uses the same 2000 threshold, and cast getData to the type the chosen method
 * produces.
 */
package www.bjanir.haoyu.edu.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import app.util.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import www.bjanir.haoyu.edu.bean.AboutAppBean;
import www.bjanir.haoyu.edu.bean.AppUpdateBean;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.CircleNoSearchBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.bean.CircleTopicDetailBean;
import www.bjanir.haoyu.edu.bean.CityListBean;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.bean.CourseBrowseLogBean;
import www.bjanir.haoyu.edu.bean.CourseDetailContentsBean;
import www.bjanir.haoyu.edu.bean.CourseSearchPage;
import www.bjanir.haoyu.edu.bean.CreateOrderSuccessBean;
import www.bjanir.haoyu.edu.bean.FeedBackBean;
import www.bjanir.haoyu.edu.bean.GroupCourseBean;
import www.bjanir.haoyu.edu.bean.HomeNoSearchBean;
import www.bjanir.haoyu.edu.bean.HomeTipsBean;
import www.bjanir.haoyu.edu.bean.HotTopicListBean;
import www.bjanir.haoyu.edu.bean.ImageBean;
import www.bjanir.haoyu.edu.bean.InviteListBean;
import www.bjanir.haoyu.edu.bean.LearnExamRecordListBean;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.bean.LiveInfoBean;
import www.bjanir.haoyu.edu.bean.MaterialOrderInfoBean;
import www.bjanir.haoyu.edu.bean.MaterialSearchPage;
import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.bean.OnlineCustomerBean;
import www.bjanir.haoyu.edu.bean.OrderInfoBean;
import www.bjanir.haoyu.edu.bean.OrderLogisticsBean;
import www.bjanir.haoyu.edu.bean.OrderPrepareBean;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.bean.PaySuccessBean;
import www.bjanir.haoyu.edu.bean.ProblemDetailBean;
import www.bjanir.haoyu.edu.bean.ProblemListBean;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.bean.ShoppingCartList;
import www.bjanir.haoyu.edu.bean.SignBean;
import www.bjanir.haoyu.edu.bean.SystemNotifyListBean;
import www.bjanir.haoyu.edu.bean.TimUserSigBean;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.bean.UserTagBean;

/**
 * Mutable holder for one server reply. Each parse or from method overwrites status and, depending
 * on the reply, data or message on this same instance and returns this. The method a caller picks
 * therefore decides the runtime type that data will hold.
 */
public class CcApiResult {

    /**
     * Holds whatever the last parse stored: a bean, a List of beans, a raw string, or the server's
     * msg text in the methods that put failures here. It is null until something sets it, and
     * callers must cast it to the type their parse method produces.
     */
    public Object data;
    /**
     * Server statusCode after a parse, 500 if parsing threw, or the constructor's value. Values of
     * 2000 and above count as success in isOk and in the success branch of the bean parsers.
     */
    public int status;
    /**
     * Server msg text. Most parse methods fill it through setMessage on a failing status, and so
     * do the two- and three-argument constructors.
     */
    public String message;

    public CcApiResult(int status) {
        this.status = status;
    }

    /**
     * 创建订单成功信息
     */
    public CcApiResult parseCreateOrderSuccess(String res) {

        // A fresh Gson with the 0/1 Boolean adapter is built on every call; nothing is cached
        // between parses.
        Gson gson = createGson();

        try {
            JSONObject obj = new JSONObject(res);

            // Status is stored before the payload is read, so a later exception in the same block
            // replaces the server's code with 500. A reply without statusCode throws right here
            // and also ends at 500.
            status = obj.getInt("statusCode");

            // When the reply has no data key nothing else is touched. For example,
            // {"statusCode":4001,"msg":"x"} on a new instance yields status 4001 with message
            // still null, because msg is only read inside this branch.
            if (obj.has("data")) {
                // This uses the same threshold as isOk: 2000 and above is success. statusCode is
                // read from the JSON a second time rather than taken from the stored field.
                if (obj.getInt("statusCode") >= 2000) {
                    // data must be a JSON object here; an array or a JSON null makes getJSONObject
                    // throw, and the catch turns the result into status 500. The object is
                    // re-serialized to text and handed to Gson for mapping.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CreateOrderSuccessBean.class);
                } else {
                    // On a failing status the msg key is required. If it is missing, getString
                    // throws and status becomes 500 instead of the server's own code.
                    setMessage(obj.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Any exception, from malformed JSON to a Gson mapping error, is swallowed here
            // without logging, and data keeps whatever it held before.
            status = 500;
        }

        // Returning this lets a caller chain the call, as in new
        // CcApiResult().parseCreateOrderSuccess(res).isOk().
        return this;
    }

    /**
     * 订单准备信息
     */
    public CcApiResult parseOrderPrepare(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // Same flow as parseCreateOrderSuccess; the data object is mapped to
                    // OrderPrepareBean, and an array in data ends at status 500.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), OrderPrepareBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 原生数据
     */
    public CcApiResult parseRawData(String res) {

        try {

            JSONObject obj = new JSONObject(res);

            // Unlike the bean parsers, statusCode is optional here. If it is absent, status keeps
            // its previous value, which is -1000 on a default instance.
            if (obj.has("statusCode")) {

                status = obj.getInt("statusCode");

            }

            if (obj.has("data")) {

                // data is kept as a string through getString with no threshold check, so failing
                // replies also keep their data, and message is never set.
                data = obj.getString("data");

            }

        } catch (Exception e) {

            // This variant logs the exception before marking the result as 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 支付成功信息
     */
    public CcApiResult parsePaySuccess(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to PaySuccessBean; a failing code puts msg into
                    // message, not data.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), PaySuccessBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 答疑详情
     */
    public CcApiResult parseProblemDetail(String res) {

        Gson gson = createGson();

        try {
            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to ProblemDetailBean; the flow matches
                    // parseCreateOrderSuccess.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), ProblemDetailBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 购物车列表
     */
    public CcApiResult parseShoppingCart(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object becomes a ShoppingCartList, so data must be a JSON object
                    // even though the bean holds a list.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), ShoppingCartList.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 签到
     */
    public CcApiResult parseSign(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to SignBean on success.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), SignBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // Here a parse failure is logged through LogUtil.e before status is forced to 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 系统通知列表
     */
    public CcApiResult parseSystemNotifyList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to SystemNotifyListBean; a failing code keeps the
                    // server status and fills message.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), SystemNotifyListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 话题详情
     */
    public CcApiResult parseTopicDetail(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to TopicDetailBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), TopicDetailBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 用户信息
     */
    public CcApiResult parseUserInfo(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to UserInfoBean; on a code below 2000 the text
                    // comes from msg, which must then be present.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), UserInfoBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * TIM用户签名UserSig
     */
    public CcApiResult parseTimUserSig(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to TimUserSigBean on success.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), TimUserSigBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 用户标签列表
     */
    public CcApiResult parseUserTagList(String res) {

        Gson gson = createGson();

        List<UserTagBean> userTagList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // Here data must be a JSON array. The anonymous TypeToken subclass keeps the
                    // generic element type, so Gson builds a List of UserTagBean rather than a
                    // list of generic maps.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<UserTagBean>>() {
                    }.getType());

                } else {

                    // In this method the failure text goes into data, not message, so callers read
                    // the error from getData() and must check isOk before casting data to a List.
                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 关于APP
     */
    public CcApiResult parseAboutApp(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to AboutAppBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), AboutAppBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 仅含有提示信息的数据
     */
    public CcApiResult parseMessageOnly(String res) {

        try {

            JSONObject obj = new JSONObject(res);

            // statusCode and msg are both optional, and msg is stored in data with no threshold
            // check. For example, {"statusCode":2000,"msg":"ok"} gives status 2000 and data "ok",
            // while a failing reply surfaces its text the same way.
            if (obj.has("statusCode")) {

                status = obj.getInt("statusCode");

            }

            if (obj.has("msg")) {

                data = obj.getString("msg");

            }

        } catch (Exception e) {

            // A parse failure is logged before status is set to 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * APP升级
     */
    public CcApiResult parseAppUpdate(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to AppUpdateBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), AppUpdateBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 课程浏览记录
     */
    public CcApiResult parseCourseBrowseLogs(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to CourseBrowseLogBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CourseBrowseLogBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // Parse exceptions are logged in this method before status becomes 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 圈子搜索前页面
     */
    public CcApiResult parseCircleNoSearch(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to CircleNoSearchBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CircleNoSearchBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 圈子搜索结果页面
     */
    public CcApiResult parseCircleSearchPage(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // This maps into the nested CircleSearchPage, so data keeps both the rows
                    // count and searchResultList rather than the list alone.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CircleSearchPage.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * Payload shape for circle search results. It combines the rows count inherited from
     * ResultPage with searchResultList, which Gson fills from a JSON key of that exact name
     * because Gson maps by field name.
     */
    public class CircleSearchPage extends ResultPage {

        public List<CircleSearchBean> searchResultList;

        public List<CircleSearchBean> getSearchResultList() {
            return searchResultList;
        }

        public void setSearchResultList(List<CircleSearchBean> searchResultList) {
            this.searchResultList = searchResultList;
        }

    }

    /**
     * 课程详情内容
     */
    public CcApiResult fromCourseInfoContents(String res) {

        Gson gson = createGson();

        List<CourseDetailContentsBean> courseDetailContentsBeanList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // data must be a JSON array, mapped through a TypeToken into a List of
                    // CourseDetailContentsBean.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<CourseDetailContentsBean>>() {
                    }.getType());

                } else {

                    // The failure text is placed in data, so on failure getData() returns a
                    // String, not a List.
                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            // Exceptions are logged before status becomes 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 我的收货地址
     */
    public CcApiResult fromGoodsAddress(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to MyGoodsAddress. On failure, in contrast to most
                    // object parsers, msg is stored in data.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), MyGoodsAddress.class);

                } else {

                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }


    /**
     * 喜欢的课程列表
     */
    public CcApiResult fromLikeCourse(String res) {

        Gson gson = createGson();

        List<LikeCourseBean> likeCourseBeanList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // data must be a JSON array and becomes a List of LikeCourseBean; failing
                    // codes store msg in data.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<LikeCourseBean>>() {
                    }.getType());

                } else {

                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 选择区域
     */
    public CcApiResult fromSelectDistrictList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The array elements are typed SelectProvinceList, so the result is a List of
                    // those objects, and msg goes to data on failure.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<SelectProvinceList>>() {
                    }.getType());

                } else {

                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 上传图片
     */
    public CcApiResult fromUploadImg(String res) {

        Gson gson = createGson();

        List<ImageBean> imageBeanList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data array becomes a List of ImageBean. A JSON object in data makes
                    // getJSONArray throw, which ends at status 500.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<ImageBean>>() {
                    }.getType());

                } else {

                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 圈子话题详情
     */
    public CcApiResult parseCircleTopicDetail(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to CircleTopicDetailBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CircleTopicDetailBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 城市列表
     */
    public CcApiResult parseCityList(String res) {

        Gson gson = createGson();

        List<CityListBean> cityList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data array becomes a List of CityListBean through TypeToken.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<CityListBean>>() {
                    }.getType());

                } else {

                    // On a failing code the msg string replaces data; no exception is logged in
                    // this method.
                    data = obj.getString("msg");

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 未使用优惠券列表
     */
    public CcApiResult parseCouponUnusedList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to CouponUnusedListBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CouponUnusedListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 课程搜索结果列表
     */
    public CcApiResult parseCourseSearchPage(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // CourseSearchPage here is the imported bean, not one of the nested page
                    // classes in this file.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), CourseSearchPage.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * Page shape pairing the inherited rows count with talkList, a list of CircleListBean filled
     * by Gson from a talkList key.
     */
    public class FindEntityPager extends ResultPage {

        public List<CircleListBean> talkList;

        public List<CircleListBean> getTalkList() {
            return talkList;
        }

        public void setTalkList(List<CircleListBean> talkList) {
            this.talkList = talkList;
        }

    }

    /**
     * Page shape used by parseHotTopicList; Gson fills topicList from a JSON key of that name.
     */
    public class MoreTopicPage extends ResultPage {

        public List<HotTopicListBean> topicList;

        public List<HotTopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<HotTopicListBean> topicList) {
            this.topicList = topicList;
        }

    }

    /**
     * Base for the nested page shapes. Gson fills rows from a JSON key named rows, and getTotal
     * and setTotal read and write that same field.
     */
    public class ResultPage implements Serializable {

        /**
         * Version tag for Java serialization; changing it makes previously serialized pages fail
         * to deserialize.
         */
        public static final long serialVersionUID = -7927260852311198860L;

        public int rows;

        /**
         * Returns rows. Gson sets the field directly rather than calling the setter below.
         */
        public int getTotal() {
            return rows;
        }

        public void setTotal(int rows) {
            this.rows = rows;
        }

    }

    /**
     * 在线客服
     */
    public CcApiResult parseOnlineCustomer(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to OnlineCustomerBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), OnlineCustomerBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // Exceptions are logged here before status becomes 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 考试记录列表
     */
    public CcApiResult parseLearnExamRecordList(String res) {
        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to LearnExamRecordListBean; exceptions are not
                    // logged.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), LearnExamRecordListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;
    }

    /**
     * 布尔值以 0/1 形式读写的 Gson
     */
    public final Gson createGson() {

        GsonBuilder builder = new GsonBuilder();

        // The adapter is registered for the boxed Boolean type. Gson treats primitive boolean as a
        // separate type, so fields declared as boolean keep its default true/false reading.
        builder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());

        return builder.create();

    }

    /**
     * Reads and writes Boolean values as the integers 0 and 1 for the Gson built in createGson.
     */
    public class BooleanTypeAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Worked cases: 1 gives TRUE, 0 gives FALSE, 2 gives null, and the string "1" parses
            // to TRUE. A JSON true or false cannot be read as an int, so it throws, aborts
            // fromJson and drives the calling parse method to status 500.
            int code = json.getAsInt();
            return code == 0 ? Boolean.FALSE : (code == 1 ? Boolean.TRUE : null);
        }

        @Override
        public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes 1 for true and 0 for false, matching the read mapping so a value survives a
            // round trip.
            return new JsonPrimitive(src ? 1 : 0);
        }

    }

    /**
     * 反馈列表
     */
    public CcApiResult parseFeedBackList(String res) {

        Gson gson = createGson();

        List<FeedBackBean> feedBackBeanList = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // data must be a JSON array, mapped into a List of FeedBackBean.
                    data = gson.fromJson(obj.getJSONArray("data").toString(), new TypeToken<List<FeedBackBean>>() {
                    }.getType());

                } else {

                    // Unlike the other list parsers, this one puts the failure text in message,
                    // leaving data untouched.
                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }


    /**
     * 首页提示
     */
    public CcApiResult parseHomeTips(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to HomeTipsBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), HomeTipsBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // Exceptions are logged before status becomes 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 拼团课程
     */
    public CcApiResult parseGroupCourse(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to GroupCourseBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), GroupCourseBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // This method also logs its exception before returning status 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 答疑列表
     */
    public CcApiResult parseProblemList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to ProblemListBean, so data must be an object
                    // here, not an array.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), ProblemListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 首页
     */
    public CcApiResult parseHomeNoSearch(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to HomeNoSearchBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), HomeNoSearchBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 个人邀請函
     */
    public CcApiResult parseInviteList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to InviteListBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), InviteListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 直播信息
     */
    public CcApiResult parseLiveInfo(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to LiveInfoBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), LiveInfoBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 我的直播课程列表
     */
    public CcApiResult parseLearnLiveCourseList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to LearnLiveCourseListBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), LearnLiveCourseListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 资料订单信息
     */
    public CcApiResult parseMaterialOrderInfo(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to MaterialOrderInfoBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), MaterialOrderInfoBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 资料搜索结果页面
     */
    public CcApiResult parseMaterialSearchPage(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // MaterialSearchPage is the imported bean; the whole data object is mapped
                    // into it.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), MaterialSearchPage.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 热门话题列表
     */
    public CcApiResult parseHotTopicList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // Only topicList is kept, so the rows count is dropped and data is a List of
                    // HotTopicListBean. If the object has no topicList key, data becomes null
                    // while isOk can still be true.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), MoreTopicPage.class).getTopicList();

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 订单详情
     */
    public CcApiResult parseOrderInfo(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to OrderInfoBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), OrderInfoBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            status = 500;

        }

        return this;

    }

    /**
     * 待付款订单列表
     */
    public CcApiResult parseOrderUnpaidList(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to OrderUnpaidListBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), OrderUnpaidListBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // Exceptions are logged before status becomes 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    /**
     * 订单物流
     */
    public CcApiResult parseOrderLogistics(String res) {

        Gson gson = createGson();

        try {

            JSONObject obj = new JSONObject(res);

            status = obj.getInt("statusCode");

            if (obj.has("data")) {

                if (obj.getInt("statusCode") >= 2000) {

                    // The data object is mapped to OrderLogisticsBean.
                    data = gson.fromJson(obj.getJSONObject("data").toString(), OrderLogisticsBean.class);

                } else {

                    setMessage(obj.getString("msg"));

                }

            }

        } catch (Exception e) {

            // A parse failure is logged before status is forced to 500.
            LogUtil.e(CcApiResult.class.getSimpleName(), e);

            status = 500;

        }

        return this;

    }

    public CcApiResult(int status, String message) {

        this.status = status;
        // The message goes through setMessage, like the failure branches of the parse methods.
        setMessage(message);

    }

    public CcApiResult(int status, String message, Object data) {

        // Builds a complete result without parsing; data is stored as given, with no type check.
        this.status = status;
        setMessage(message);
        this.data = data;

    }

    public CcApiResult() {
        // -1000 sits below the 2000 success threshold, so a fresh result reports isOk false until
        // a parse stores a server code.
        this.status = -1000;
    }

    public int getstatus() {
        return this.status;
    }

    public boolean isOk() {
        // For example, 2000 and 2001 give true, while 1999, 500 and the default -1000 give false.
        return getstatus() >= 2000;
    }

    public Object getData() {
        // The runtime type depends on the parse method used and on success. The list parsers that
        // store msg in data return a String on failure.
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
