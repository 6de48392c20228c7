/*
 * Holds the tuning values for ad display intervals, the ad switch, a download url, a list of
 * recommended apps and the review-prompt throttles. Each field carries a ParamKey key string and
 * starts from an in-code default, and the class extends JsonBase. The field list is repeated by
 * hand in equals, hashCode and toString. A new field must be added to all three, or two instances
 * that differ only in that field will compare equal and print alike.
 */
package app.model

import json.parse.JsonBase
import app.annotation.ParamKey

/**
 * JvmField exposes every property as a public JVM field, so Java code and reflection read and
 * write them directly instead of through getters and setters.
 */
class AdParameter: JsonBase()
{
    /**
     * banner flow ad show interval, banner 信息流广告展示间隔
     */

    //main banner show interval. Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-1") var mainBannerInterval = 1

    //setting banner show interval. 设置页Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-2") var settingBannerInterval = 1

    //hotspot banner interval.  热点Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-10") var hotspotBannerInterval = 1

    //photo banner interval.  图片Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-8") var photoBannerInterval = 1

    //video banner interval.  视频Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-11") var videoBannerInterval = 1

    //apps banner interval.  Apps Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-9") var appsBannerInterval = 1

    //music banner interval.  Music Banner广告展示间隔
    @JvmField @ParamKey(key = "p0-12") var musicBannerInterval = 1


    /**
     * full screen ad interval 全屏广告展示间隔
     */
    //launcher ad interval. 启动广告插屏间隔
    @JvmField @ParamKey(key = "p1-2") var launcherInterval = 5

    //resume ad interval. 切换app回到本app插屏间隔
    @JvmField @ParamKey(key = "p1-1") var resumeInterval = 5

    //before transfer ad interval. 传输前插屏间隔
    @JvmField @ParamKey(key = "p1-3") var transferInterval = 10

    //after transfer ad interval. 传输成功后插屏间隔
    @JvmField @ParamKey(key = "p1-4") var transferFinishInterval = 10


    /**
     * 其他配置广告参数
     */

    //是否启动开关
    @JvmField @ParamKey(key = "p2") var adEnable = false

    //推荐安装到应用市场时候的download url
    @JvmField @ParamKey(key = "p3") var downloadUrl = ""

    //recommended apps. 推荐应用列表
    @JvmField @ParamKey(key = "p4") var recommendApps: List<RecommendApkItem> = listOf()



    /**
     * 引导用户评论广告参数
     */

    @JvmField @ParamKey(key = "p10-0") var commentTimeIntervalMs = 60 * 60 * 1000L

    //user share a app, ad interval   用户分享应用
    @JvmField @ParamKey(key = "p10-1") var shareCommentCountInterval = 1

    //user transfer success, ad interval  用户传输成功
    @JvmField @ParamKey(key = "p10-2") var transferCommentCountInterval = 1

    //user resume  & act types, ad interval  用户resume this app
    @JvmField @ParamKey(key = "p10-3") var resumeCommentCountInterval = 5


    /**
     * Compares all eighteen fields one by one and returns false at the first mismatch; the
     * identity check ends self-comparison early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other type return false here; after this line the smart cast lets other's
        // fields be read without a cast.
        if (other !is AdParameter) return false

        if (mainBannerInterval != other.mainBannerInterval) return false
        if (settingBannerInterval != other.settingBannerInterval) return false
        if (hotspotBannerInterval != other.hotspotBannerInterval) return false
        if (photoBannerInterval != other.photoBannerInterval) return false
        if (videoBannerInterval != other.videoBannerInterval) return false
        if (appsBannerInterval != other.appsBannerInterval) return false
        if (musicBannerInterval != other.musicBannerInterval) return false
        if (launcherInterval != other.launcherInterval) return false
        if (resumeInterval != other.resumeInterval) return false
        if (transferInterval != other.transferInterval) return false
        if (transferFinishInterval != other.transferFinishInterval) return false
        if (adEnable != other.adEnable) return false
        if (downloadUrl != other.downloadUrl) return false
        // List equality goes element by element in order, and RecommendApkItem is a data class, so
        // a change in any item's progress or installed flag also makes two parameter sets unequal.
        if (recommendApps != other.recommendApps) return false
        if (commentTimeIntervalMs != other.commentTimeIntervalMs) return false
        if (shareCommentCountInterval != other.shareCommentCountInterval) return false
        if (transferCommentCountInterval != other.transferCommentCountInterval) return false
        if (resumeCommentCountInterval != other.resumeCommentCountInterval) return false

        return true
    }

    /**
     * Folds every field into one Int with the usual multiply-by-31 scheme, covering exactly the
     * fields equals checks so that equal objects hash alike; Int overflow simply wraps. With the
     * first two fields at their default of 1, the second step gives 31 * 1 + 1 = 32.
     */
    override fun hashCode(): Int {
        var result = mainBannerInterval
        result = 31 * result + settingBannerInterval
        result = 31 * result + hotspotBannerInterval
        result = 31 * result + photoBannerInterval
        result = 31 * result + videoBannerInterval
        result = 31 * result + appsBannerInterval
        result = 31 * result + musicBannerInterval
        result = 31 * result + launcherInterval
        result = 31 * result + resumeInterval
        result = 31 * result + transferInterval
        result = 31 * result + transferFinishInterval
        // Maps the Boolean to 1 or 0 so it can join the Int fold.
        result = 31 * result + (if (adEnable) 1 else 0)
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + recommendApps.hashCode()
        // Long.hashCode xors the high and low 32 bits; the default 60 * 60 * 1000 = 3,600,000 fits
        // in the low half, so it contributes its own value.
        result = 31 * result + commentTimeIntervalMs.hashCode()
        result = 31 * result + shareCommentCountInterval
        result = 31 * result + transferCommentCountInterval
        result = 31 * result + resumeCommentCountInterval
        return result
    }


    /**
     * Prints every field by name, and recommendApps renders through each item's data-class
     * toString.
     */
    override fun toString(): String
    {
        return "AdParameter(mainBannerInterval=$mainBannerInterval, settingBannerInterval=$settingBannerInterval, hotspotBannerInterval=$hotspotBannerInterval, photoBannerInterval=$photoBannerInterval, videoBannerInterval=$videoBannerInterval, appsBannerInterval=$appsBannerInterval, musicBannerInterval=$musicBannerInterval, launcherInterval=$launcherInterval, resumeInterval=$resumeInterval, transferInterval=$transferInterval, transferFinishInterval=$transferFinishInterval, adEnable=$adEnable, downloadUrl=$downloadUrl, recommendApps=$recommendApps, commentTimeIntervalMs=$commentTimeIntervalMs, shareCommentCountInterval=$shareCommentCountInterval, transferCommentCountInterval=$transferCommentCountInterval, resumeCommentCountInterval=$resumeCommentCountInterval)"
    }
}
