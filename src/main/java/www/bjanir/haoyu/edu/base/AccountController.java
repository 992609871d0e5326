package www.bjanir.haoyu.edu.base;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.util.Prefs;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.bean.User;
import www.bjanir.haoyu.edu.bean.UserInfoBean;

/**
 * The logged-in account, its token and the small per-user state (shopping cart, address, guide
 * shown), kept in Prefs so they outlive the process.
 */
public class AccountController {

    private static final String KEY_LOGIN = "account_is_login";
    private static final String KEY_USER = "account_user";
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_SIG = "account_user_sig";
    private static final String KEY_CART = "account_shopping_cart";
    private static final String KEY_ADDRESS = "account_address";
    private static final String KEY_USER_TAG = "account_user_tag";
    private static final String KEY_GUIDE = "guide_shown";

    private static volatile AccountController instance;
    private final Gson gson = new Gson();
    private UserInfoBean user;

    public static AccountController getInstance() {
        if (instance == null) {
            synchronized (AccountController.class) {
                if (instance == null) {
                    instance = new AccountController();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return Prefs.getBoolean(KEY_LOGIN, false);
    }

    public void setIsLogin(boolean login) {
        Prefs.setBoolean(KEY_LOGIN, login);
    }

    public UserInfoBean getUser() {
        if (user == null) {
            String json = Prefs.getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                user = gson.fromJson(json, UserInfoBean.class);
            }
        }
        return user;
    }

    public void setUser(UserInfoBean userInfo) {
        user = userInfo;
        Prefs.setString(KEY_USER, userInfo == null ? "" : gson.toJson(userInfo));
    }

    public String getAccessToken() {
        return Prefs.getString(KEY_TOKEN, "");
    }

    /** Keeps the token and hands it to the request layer, which sends it from now on. */
    public void setAccessToken(String token) {
        Prefs.setString(KEY_TOKEN, token == null ? "" : token);
        CcApiClient.setAccessToken(token);
    }

    public String getUserSig() {
        return Prefs.getString(KEY_SIG, "");
    }

    public void setUserSig(String userSig) {
        Prefs.setString(KEY_SIG, userSig == null ? "" : userSig);
    }

    public String getShoppingCart() {
        return Prefs.getString(KEY_CART, "");
    }

    public void setShoppingCart(String cartJson) {
        Prefs.setString(KEY_CART, cartJson == null ? "" : cartJson);
    }

    public String getAddress() {
        return Prefs.getString(KEY_ADDRESS, "");
    }

    public void setAddress(String addressJson) {
        Prefs.setString(KEY_ADDRESS, addressJson == null ? "" : addressJson);
    }

    public void setUserTag(boolean missing) {
        Prefs.setBoolean(KEY_USER_TAG, missing);
    }

    /** True once the guide pages have been seen. */
    public boolean showGuide() {
        return Prefs.getBoolean(KEY_GUIDE, false);
    }

    public void setShowGuide(boolean shown) {
        Prefs.setBoolean(KEY_GUIDE, shown);
    }

    /** Forgets the user, the login flag, the token and the IM signature. */
    public void clear() {
        user = null;
        Prefs.setString(KEY_USER, "");
        Prefs.setBoolean(KEY_LOGIN, false);
        Prefs.setString(KEY_TOKEN, "");
        CcApiClient.setAccessToken(null);
        Prefs.setString(KEY_SIG, "");
    }

    public void getAccount(OnAccountListener listener) {
        if (listener != null) {
            listener.onInfo(getUser());
        }
    }

    public void getAccount(boolean refresh, OnAccountListener listener) {
        if (listener == null) {
            return;
        }
        UserInfoBean info = getUser();
        User u = new User();
        if (info != null) {
            u.setNickName(info.getNickName());
            u.setUserImg(info.getUserImg());
            u.setUserId(info.getUserId());
        }
        listener.onInfo(u);
    }

    public static abstract class OnAccountListener {
        public void onInfo(UserInfoBean userInfo) {
        }

        public void onInfo(User user) {
        }
    }
}
