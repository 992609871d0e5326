/*
 * Decides whether the device may run the patching work. It first checks the build model and SDK
 * level against a static list of blocked models, and only when none matches does it read system
 * properties through reflection on SystemProperties.get. Entries must be added with
 * addModelToBlackList before isInBlackList is called to affect its result.
 */
package app.patch.crypto;

import android.os.Build;
import android.text.TextUtils;

import app.patch.core.AppContextHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SupportUtils {
    public static List<BlackModel> blackList = new ArrayList<>();

    // Returns true when the device is supported, false when it is blacklisted.
    public static boolean isInBlackList() {
        boolean supported = true;
        String modelName = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        for (BlackModel model : blackList) {
            // A stored SDK version of 0 matches every SDK level: an entry ("ABC", 0) blocks model
            // ABC on all versions, while ("ABC", 23) blocks it only on SDK 23.
            if (sdkVersion == model.sdkVersion || model.sdkVersion == 0) {
                if (modelName.equals(model.modelName)) {
                    supported = false;
                    break;
                }
            }
        }
        if (supported) {
            try {
                Class<?> systemPropertiesClazz = Class.forName("android.os.SystemProperties");
                Method method = ReflectUtils.getMethod(systemPropertiesClazz, "get", String.class);
                String runtimeVersion = (String) method.invoke(null, "ro.yunos.version");
                // The OS version value is only logged; it never changes the result.
                if (!TextUtils.isEmpty(runtimeVersion)) {
                    com.taobao.sophix.e.d_2.c("SupportUtils", "isInBlackList", "yun os version", runtimeVersion);
                }
                // On SDK 23 with artAllowed unset, a usejit property of exactly "true" marks the
                // device unsupported.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !AppContextHolder.artAllowed) {
                    // 6.0 with art enabled and jit enabled
                    String vm = (String) method.invoke(null, "dalvik.vm.usejit");
                    if (!TextUtils.isEmpty(vm) && vm.equals("true")) {
                        supported = false;
                        com.taobao.sophix.e.d_2.e("SupportUtils", "isInBlackList",
                                "don't support art device with jit enabled of low version");
                    }
                }
            } catch (Exception e) {
                // A reflection failure keeps the result of the list check, which is true at this
                // point.
                com.taobao.sophix.e.d_2.b("SupportUtils", "isInBlackList", e);
            }
        }
        return supported;
    }

    public static void addModelToBlackList(String modelName, int sdkVersion) {
        com.taobao.sophix.e.d_2.b("SupportUtils", "addModelToBlackList", "modelName", modelName, "sdkVersion", sdkVersion);
        BlackModel blackModel = new BlackModel(modelName, sdkVersion);
        blackList.add(blackModel);
    }

    public static class BlackModel {
        public BlackModel(String modelName, int sdkVersion) {
            this.modelName = modelName;
            this.sdkVersion = sdkVersion;
        }

        public String modelName;
        public int sdkVersion;
    }
}
