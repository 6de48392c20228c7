/*
 * Listens for accessibility events from any package whose name contains packageinstaller. On
 * window state or content changes that have a source node, it logs each direct child node of that
 * window.
 */
package com.sylerio.copy_data.service

import android.accessibilityservice.AccessibilityService
import android.util.Log
import android.view.accessibility.AccessibilityEvent

class InstallService : AccessibilityService() {


    private val permissionTexts = HashMap<String,String>()


    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
       event?.let {
           if(it.packageName?.contains("packageinstaller") == true){
               val source = it.source
               val eventType = it.eventType

               if((eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                   || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) && source != null){
                   val childCount = source.childCount
                   if(childCount>0){
                       // log the resource id of every child node of the installer window
                       var i = 0
                       // Post-increment makes i run from 1 to childCount inside the loop, so i-1
                       // visits indexes 0 to childCount-1; with 3 children it logs 0, 1 and 2.
                       while (i++<childCount){
                           Log.e("tag","resource ${source.getChild(i-1)?.viewIdResourceName}"+"child ${source.getChild(i-1)}")
                       }
                   }
               }


           }
       }
    }



    override fun onInterrupt() {

    }


}
