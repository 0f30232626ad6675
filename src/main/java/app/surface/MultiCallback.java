/*
 * Adapts one object to many single-method callback interfaces. Each instance pairs a target with
 * an integer kind, and every interface method casts the target to the type it expects, then either
 * acts on it directly or forwards it, with the argument, to a static helper. Methods that serve
 * several kinds switch on kind, and any kind not listed falls into that method's default branch,
 * so the kind given at construction must match the interface through which the instance is later
 * called. The event-store branches of execute run their SQL in a transaction, and kind 9 creates a
 * kind-11 instance to read cursor rows through apply.
 */
package app.surface;

import campaigns.CampaignsResponse;

import common.MetricsBuilder;

import content.CampaignContent;

import delegates.StateCallback;
import delegates.ValueDelegate;

import functions.Consumer;
import functions.Predicate;

import inputmethod.InputContentInfo;
import inputmethod.InputContentInfoImpl;

import metrics.ClientMetrics;

import persistence.CursorFunction;
import persistence.SqliteEventStore;

import preview.TextureViewImplementation;

import runtime.TransportContext;
import runtime.TransportContextBuilder;

import rx.Emitter;
import rx.OnSubscribe;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import sync.CriticalSection;

import transport.Transport;

import util.PriorityMapping;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.M;
import androidx.camera.core.W_2;
import androidx.camera.core.impl.A_2;
import androidx.camera.core.impl.K;
import androidx.camera.core.impl.L;
import androidx.compose.foundation.text2.SecureTextFieldController;
import androidx.compose.runtime.j1_2;
import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;
import androidx.core.view.e_2;
import androidx.core.view.f0_2;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

// Shared callback implementation; kind selects which behaviour runs on the target.
public final class MultiCallback implements
        k_2,
        OnSubscribe,
        ProgramaticContextualTriggers.Listener,
        MetricsLoggerClient.EngagementMetricsLoggerInterface,
        CriticalSection,
        CursorFunction,
        androidx.activity.result.b_2,
        K,
        androidx.compose.foundation.text2.input.a_2,
        Consumer,
        Predicate,
        Deferred.DeferredHandler,
        Continuation,
        ValueDelegate,
        StateCallback {

    /**
     * Selects the branch in the switching methods; it is not validated, so an unlisted value
     * quietly takes each method's default branch.
     */
    public final int kind;
    /**
     * Cast to a different type per method and kind; a target of the wrong type only shows up as a
     * ClassCastException when the callback fires.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the current function from the target's value on every call, so a replaced value is
     * picked up without rebuilding this callback.
     */
    @Override
    public void a(Object complete) {
        ((Function1) ((j1_2) this.target).getValue()).invoke(complete);
    }

    @Override
    public void accept(Object object) {
        // Kind 25 hands the triggered message to FirebaseInAppMessaging, 26 updates contextual
        // triggers from the campaigns, and every other kind sends the campaigns to the test-device
        // check.
        switch (kind) {
            case 25: {
                FirebaseInAppMessaging.a((FirebaseInAppMessaging) target, (TriggeredInAppMessage) object);
                return;
            }
            case 26: {
                ((AnalyticsEventsManager) target).updateContextualTriggers((CampaignsResponse) object);
                return;
            }
            default: {
                ((TestDeviceHelper) target).processCampaignFetch((CampaignsResponse) object);
                return;
            }
        }
    }

    /**
     * Walks each remaining row of a cursor whose column 0 is a count and column 1 a transport
     * name, recording that many drops as too old for that transport; a row (4, name) records 4
     * drops for name. Kind 9 in execute feeds it before deleting old events.
     */
    @Override
    public Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        SqliteEventStore store = (SqliteEventStore) target;
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            store.recordLogEventDropped(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public void b(L l) {
        // Bumps the target's counter while holding its lock object, then calls f outside that
        // lock.
        M source = (M) target;
        synchronized (source.a) {
            source.c++;
        }
        source.f(l);
    }

    /**
     * Builds a content payload from an input-method commit and reports success only when f0_2.k
     * returns null for it.
     */
    public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        // Flag bit 1 asks for a read permission on the content URI before it is passed on.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                info.impl.requestPermission();
            } catch (Exception e) {
                // A refused permission ends the commit before any payload is built.
                return false;
            }
            Parcelable parcelable = (Parcelable) info.impl.getInputContentInfo();
            // Copying the bundle leaves the caller's extras untouched when the content-info key is
            // added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl impl = info.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        e_2 builder = new e_2(clipData, 2);
        Uri linkUri = impl.getLinkUri();
        androidx.core.view.f contentBuilder = builder.a;
        contentBuilder.p(linkUri);
        contentBuilder.setExtras(opts);
        return f0_2.k((View) target, contentBuilder.build()) == null;
    }

    /**
     * Masks every position with a bullet except the index returned by k(); if k() is 3, index 3
     * shows its real character and index 2 yields 0x2022.
     */
    @Override
    public int d(int index, int unmaskedChar) {
        return index != ((SecureTextFieldController) target).a.b.k()
                ? 0x2022 // bullet character
                : unmaskedChar;
    }

    @Override
    public Object e(j_2 completer) {
        // Each branch hands the completer to the target and returns a descriptive label; kind 0
        // serves SurfaceTransform, 1 the texture view's next frame, 14 an image reader, and any
        // other kind a deferrable surface.
        switch (kind) {
            case 0: {
                ((SurfaceTransform) target).closer = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 1: {
                ((TextureViewImplementation) target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
            case 14: {
                W_2 reader = (W_2) target;
                // Cases 14 and default assign under the target's lock field, unlike cases 0 and 1.
                synchronized (reader.a) {
                    reader.p = completer;
                }
                return "ProcessingImageReader-close";
            }
            default: {
                A_2 surface = (A_2) target;
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            }
        }
    }

    @Override
    public Object execute() {
        Object obj = target;
        // Runs one event-store job chosen by kind and returns its result: null, the collected
        // metrics, or a deleted-row count.
        switch (kind) {
            // Clears all dropped-event records and stamps the current clock time as the last
            // metrics upload in one transaction, so neither change is committed without the other.
            case 7: {
                SqliteEventStore store = (SqliteEventStore) ((Uploader) obj).metricsStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            // Reads every dropped-event row through a CursorCallback that shares map and builder,
            // committing the read transaction before returning the resulting metrics.
            case 8: {
                SqliteEventStore store = (SqliteEventStore) obj;
                int defaultCount = ClientMetrics.DEFAULT_COUNT;
                MetricsBuilder builder = new MetricsBuilder(2);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    metrics = (ClientMetrics) SqliteEventStore.tryWithCursor(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]),
                            new CursorCallback(store, 7, map, builder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 9: {
                SqliteEventStore store = (SqliteEventStore) obj;
                // The cutoff is now minus the clean-up age; with now 10000 and age 3000, events
                // before 7000 are counted per transport and then deleted.
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting happens before the delete and inside the same transaction, so the
                    // recorded drops cover the same rows the delete removes.
                    SqliteEventStore.tryWithCursor(
                            database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                    args),
                            new MultiCallback(store, 11));
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            default: {
                // Finds every transport context that still has stored events and schedules each
                // one after the transaction has closed.
                WorkInitializer initializer = (WorkInitializer) obj;
                SQLiteDatabase database = ((SqliteEventStore) initializer.store).getDatabase();
                database.beginTransaction();
                ArrayList<TransportContext> arrayList;
                try {
                    // distinct keeps one row per context even when that context has many events.
                    String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                    Cursor cursor = database.rawQuery(query, new String[0]);
                    try {
                        arrayList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            TransportContextBuilder contextBuilder = TransportContext.builder();
                            contextBuilder.setBackendName(cursor.getString(1));
                            contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                            String string = cursor.getString(3);
                            // A null extras column stays null; any other value is decoded as
                            // default-flag Base64.
                            contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
                            arrayList.add(contextBuilder.build());
                        }
                    } finally {
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The list is fully built and the transaction ended before scheduling starts,
                // passing 1 for each context.
                for (TransportContext context : arrayList) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        // Forwards the target string with the campaign content to the stream manager's filter.
        return InAppMessageStreamManager.j((String) target, (CampaignContent) obj);
    }

    public void onFocusChanged(boolean b) {
        Object obj = target;
        // Kind 19 makes the search bar focusable in touch mode exactly while it has focus; every
        // other kind adjusts accessibility on the text field delegate.
        switch (kind) {
            case 19: {
                int unusedId = SearchBar.Z0;
                ((SearchBar) obj).setFocusableInTouchMode(b);
                return;
            }
            default: {
                com.google.android.material.textfield.h_2 delegate = (com.google.android.material.textfield.h_2) obj;
                TextView textView = delegate.h;
                if (textView == null) {
                    return;
                }
                // Only a text view with input type 0 (TYPE_NULL) changes the delegate's
                // importance: focused gives 2 (not important for accessibility), unfocused gives 1
                // (important).
                if (textView.getInputType() == 0) {
                    int importance = b ? 2 : 1;
                    WeakHashMap viewMap = f0_2.a;
                    delegate.d.setImportantForAccessibility(importance);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Object getValue(Object obj, kotlin.reflect.y_2 property) {
        // Delegates to the saved-state saver with the target, the owner and the property.
        return SavedStateHandleSaverKt.b(target, obj, property);
    }

    @Override
    public void handle(Provider provider) {
        // Kind 21 serves the native-component proxy, 22 the remote-config listener, and any other
        // kind the analytics proxy, each receiving the resolved provider.
        switch (kind) {
            case 21: {
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            }
            case 22: {
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
                return;
            }
            default: {
                ProxyAnalyticsConnector.a((ProxyAnalyticsConnector) target, provider);
                return;
            }
        }
    }

    @Override
    public void logEvent(byte[] bytes) {
        // Sends the encoded event bytes through the target transport.
        TransportClientModule.a((Transport) target, bytes);
    }

    @Override
    public void onEventTrigger(String str) {
        // Pushes the trigger name into the target emitter.
        ProgrammaticContextualTriggerFlowableModule.a((Emitter) target, str);
    }

    @Override
    public void subscribe(Emitter emitter) {
        // Hands each new subscription's emitter to the module together with the target.
        ProgrammaticContextualTriggerFlowableModule.b((ProgrammaticContextualTriggerFlowableModule) target, emitter);
    }

    @Override
    public Object then(Task task) {
        // Kind 23 continues through the session reporting coordinator; any other kind passes the
        // task with the target latch to Utils.b.
        switch (kind) {
            case 23: {
                return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
            }
            default: {
                return Utils.b((CountDownLatch) target, task);
            }
        }
    }
}
