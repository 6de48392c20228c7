/*
 * Runs setup only in the process named com.sylerio.copy_data: it restores saved ad parameters from
 * shared preferences into AdsBootstrap.params, then starts a background parameter load and
 * pre-initialises UMeng. The restore works by reflection over the fields of AdParameter and only
 * touches fields that carry a ParamKey annotation. It finishes before asyLoadAdParameter is
 * called.
 */
package com.sylerio.copy_data.ui

import android.content.pm.PackageManager
import android.os.Build
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.channel.util.ChannelUtils
import app.annotation.ParamKey
import app.ads.banner.AdsApplication
import app.ads.init.AdsBootstrap
import app.model.AdParameter
import app.ui.startup.LoadParameterJob
import kotlin.coroutines.EmptyCoroutineContext

class App : AdsApplication() {
    val scope = CoroutineScope(EmptyCoroutineContext)
    private var parameterLoadJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        // API 28 and later expose the process name directly; older versions reach
        // ActivityThread.currentProcessName by reflection, and any exception there yields null,
        // which skips all setup below.
        val processName:String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getProcessName()
        } else try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val method = activityThread.getDeclaredMethod("currentProcessName")
            method.invoke(null).toString()
        }catch (e:Exception){
            null
        }


        if(null != processName && processName == "com.sylerio.copy_data"){
            val adsParameter = AdsBootstrap.params
            // restore the saved values into every field marked with ParamKey
            getSharedPreferences("adsParameter", MODE_PRIVATE).apply {
                val fields = AdParameter::class.java.declaredFields
                for (field in fields ){
                    val annotations = field.annotations
                    if (annotations.isNotEmpty()) {
                        field.isAccessible = true
                        val paramKey = annotations.firstOrNull { it is ParamKey } as? ParamKey
                        paramKey?.let { key ->
                            when (field.type) {
                                Boolean::class.javaPrimitiveType -> {
                                    field.setBoolean(adsParameter,getBoolean(key.key, field.getBoolean(adsParameter)))
                                }
                                Int::class.javaPrimitiveType -> {
                                    field.setInt(adsParameter, getInt(key.key, field.getInt(adsParameter)))
                                }
                                String::class.java -> {
                                    field.set(adsParameter, getString(key.key, field.get(adsParameter) as String))
                                }
                            }
                        }
                    }
                }
            }

            asyLoadAdParameter()

            UMConfigure.setLogEnabled(true)

            val appKey = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData.getString("UMENG_APPKEY")
            // appKey comes from the UMENG_APPKEY manifest metadata, and the non-null assertion
            // throws if that entry is missing.
            UMConfigure.preInit(this, appKey!!, ChannelUtils.getChannel(this))
        }
    }

    fun asyLoadAdParameter() {
        parameterLoadJob = scope.launch {
            // The IO work runs only if the scope is still active when the coroutine starts; the
            // launched job is kept in parameterLoadJob.
            if (isActive) {
                withContext(Dispatchers.IO) {
                    LoadParameterJob(this@App)()
                }
            }
        }
    }
}
