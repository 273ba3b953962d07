/*
 * Formats structured log lines with app and build details and sends them to the shared
 * AndroidLogger from AmbleApp. getInstance returns one lazily created instance. The detailed log
 * overloads build a text that opens with "{" and hand it to log(type, msg), which appends the
 * level tag and the closing brace.
 */
package com.quatelin.amble.utils;

import com.logentries.logger.AndroidLogger;
import com.quatelin.amble.AmbleApp;
import com.quatelin.amble.BuildConfig;

import java.util.HashMap;

/**
 * AmbleLogger Class for logging cases
 * throught the app
 *
 * @see AndroidLogger
 */
 public class AmbleLogger {

    /**
     * Member types
     */
    public static enum logType{INFO,ERROR};

    private  static AndroidLogger mLogger;
    private  static AmbleLogger mAmbleLogger = null;
    private  static HashMap mAmbleLogHM;

    private AmbleLogger(){
         // The logger is read from AmbleApp only once, when the first instance is built; later
         // changes to AmbleApp's logger are not picked up.
         mLogger = AmbleApp.getLogger();
         mAmbleLogHM = new HashMap();
    }

    public static AmbleLogger getInstance(){
        if(mAmbleLogger == null){
           mAmbleLogger = new AmbleLogger();
        }

        mAmbleLogHM.clear();

        return mAmbleLogger;
    }

    public void  log(logType type, String msg){

        // Each logType value matches one branch, so every message gains a tag and the "}" that
        // closes the "{" opened by the overloads below.
        if(type.equals(logType.INFO)){
            msg = msg +" Tag : Info "+"}";
        }else if(type.equals(logType.ERROR)){
            msg = msg +" Tag : Error "+"}";
        }
        mLogger.log( msg );


    }

    public void log(logType logType, String className, String methodName, String message, String msgUuidTime){

        String logMessage = String.format("{ App_Name = \"%s\" Class = \"%s\" Method : \"%s\" Message : \"%s\"  Version : \"%s\" APK_Version_Code = \"%s\" Flavour = \"%s\" Build_Type = \"%s\" APP_ID = \"%s\" MULTI_TENANCY_APP = %b UUID = \"%s\""
            ,AmbleApp.getAppName(), className, methodName, message, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.FLAVOR, BuildConfig.BUILD_TYPE, BuildConfig.APPLICATION_ID, BuildConfig.MULTI_TENANCY_APP, msgUuidTime);

        log(logType, logMessage);
    }

    public void log(logType logType, String className, String methodName, String message, Integer statusCode, String msgUuidTime){

        String logMessage = String.format("{ App_Name = \"%s\" Class = \"%s\" Method : \"%s\" Message : \"%s\" Status : %d Version : \"%s\" APK_Version_Code = \"%s\" Flavour = \"%s\" Build_Type = \"%s\" APP_ID = \"%s\" MULTI_TENANCY_APP = %b UUID = \"%s\"",
                AmbleApp.getAppName(), className, methodName, message, statusCode, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.FLAVOR, BuildConfig.BUILD_TYPE, BuildConfig.APPLICATION_ID, BuildConfig.MULTI_TENANCY_APP, msgUuidTime);

        log(logType, logMessage);
    }

    /**
     * Has no UUID field, so for INFO the line ends with the MULTI_TENANCY_APP flag followed by two
     * spaces and Tag : Info }.
     */
    public void log(logType logType, String className, String methodName, String message){
        String logMessage = String.format("{ App_Name = \"%s\" Class = \"%s\" Method : \"%s\" Message : \"%s\" Version : \"%s\" APK_Version_Code = \"%s\" Flavour = \"%s\" Build_Type = \"%s\" APP_ID = \"%s\" MULTI_TENANCY_APP = %b ",
                AmbleApp.getAppName(), className, methodName, message, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.FLAVOR, BuildConfig.BUILD_TYPE, BuildConfig.APPLICATION_ID, BuildConfig.MULTI_TENANCY_APP);

        log(logType, logMessage);
    }
}
