/*
 * Pairs a player quality definition with the display name looked up through the Aliyun VOD
 * player's QualityLanguage.
 */
package app.player.quality;

import android.content.Context;

import com.aliyun.vodplayer.utils.QualityLanguage;

public class QualityOption {

    public String name;

    public QualityOption(String source, String name) {
        this.name = name;
    }

    /**
     * 根据分辨率名称获得分辨率对应的显示名称
     */
    public static QualityOption getItem(Context context, String source, boolean mts) {
        if (mts) {
            String chineseQualityName = QualityLanguage.getMtsLanguage(context, source);
            return new QualityOption(source, chineseQualityName);
        } else {
            String englishQualityName = QualityLanguage.getSaasLanguage(context, source);
            return new QualityOption(source, englishQualityName);
        }
    }

    public String getName() {
        return name;
    }


}
