/*
 * Joins the process lifecycle observer and the activity lifecycle callbacks into the one type that
 * the application class implements.
 */
package com.milarex.neobroker.app

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver

interface APPInterface : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks
