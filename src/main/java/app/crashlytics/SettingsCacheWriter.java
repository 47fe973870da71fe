/*
 * Gives one class many unrelated roles, each picked by the constructor used and the interface
 * method called. The roles are JSON-token parsing, window-inset padding, a binder service call,
 * logging to listeners, stack-trace trimming, building a transport store, caching fetched
 * settings, gzip streaming and file upload. Every method casts the shared state and payload fields
 * to the types its role expects. An instance built for one role therefore throws
 * ClassCastException if another role's method is called on it. Exceptions from the upload path
 * pass through an unchecked rethrow helper.
 */
package app.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.auth.zzf;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.api.client.util.StreamingContent;
import com.google.api.client.util.b0_2;

import app.api.ApiClient;
import app.auth.BinderCall;
import app.backup.UploadRequest;
import app.binding.FontItemBinding;
import app.binding.FrequencyBinding;
import app.binding.WordCountBinding;
import app.client.FilesClient;
import app.di.Factory;
import app.editor2.NoteLoader;
import app.files.DeleteButtonContent;
import app.files.FileUploader;
import app.files.UploadArg;
import app.files.UploadArgSerializer;
import app.gson.GsonJsonParser;
import app.gson.GsonParserFactory;
import app.http.NetworkException;
import app.http.RequestConfig;
import app.http.RequestUtil;
import app.http.RouteStyle;
import app.inject.Provider;
import app.io.WrappedOutputStream;
import app.json.JsonParserFactory;
import app.jsonreader.TokenReader;
import app.model.AppData;
import app.model.SettingsData;
import app.net.HttpHeader;
import app.net.HttpRequestor;
import app.reschedule.LogTree;
import app.serial.BodyWriter;
import app.serial.WrappedIoException;
import app.settings.SettingsSource;
import app.sheet.SheetInsetsConfig;
import app.stacktrace.StackTraceTrimmer;
import app.storage.SettingsStore;
import app.support.SupportComponent;
import app.timing.ClockSource;
import app.transport.StoreConfig;
import app.transport.StoreDatabase;
import app.transport.TransportStore;
import app.view.RelativePadding;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two values whose meaning depends on the role the instance serves.
 */
public class SettingsCacheWriter implements StreamingContent, Provider, OnApplyWindowInsetsListener, SuccessContinuation, BinderCall, StackTraceTrimmer {

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // Because of erasure the cast to T checks nothing at run time, so checked exceptions
        // escape unwrapped; the RuntimeException return type lets callers write throw rethrow(t)
        // to satisfy flow analysis.
        throw ((T) x);
    }

    /**
     * Role-specific first value; each method casts it to the one type it needs, so its runtime
     * type fixes which methods work.
     */
    public Object state;
    /**
     * Role-specific second value, cast per method like state.
     */
    public Object payload;

    /**
     * Leaves both fields null.
     */
    public SettingsCacheWriter() {}

    public SettingsCacheWriter(Object state, Object payload) {
        this.state = state;
        this.payload = payload;
    }

    /**
     * Kind 8 stores the class that parseJwt parses payloads into; every other kind stores an empty
     * HashSet instead. The getClass call makes a null factory fail with NullPointerException
     * before anything is stored.
     */
    public SettingsCacheWriter(JsonParserFactory state, int kind) {
        switch (kind) {
            case 8:
                this.payload = JsonWebToken.Payload.class;
                state.getClass();
                this.state = state;
                break;
            default:
                this.payload = new HashSet<>();
                state.getClass();
                this.state = state;
        }
    }

    /**
     * Kind 1 builds the ThreadLocal and listener list that log reads; any other kind gets two
     * counters, both starting at 0.
     */
    public SettingsCacheWriter(int kind) {
        switch (kind) {
            case 1:
                this.state = new ThreadLocal();
                this.payload = new ArrayList();
                break;
            default:
                this.state = new AtomicInteger();
                this.payload = new AtomicInteger();
        }
    }

    @Override
    public Object call(IBinder binder) throws RemoteException, GoogleAuthException {
        // Sends the payload bundle and the state string key through the wrapped binder and
        // inspects the returned bundle.
        zzf service = zze.W1(binder);
        String key = (String) this.state;
        BaseBundle result = service.d1((Bundle) this.payload, key);
        if (result != null) {
            // Static read kept for its class initialization.
            String[] ignored = zzl.a;
            String error = result.getString("Error");
            // Bundle.getBoolean yields false for a missing key, so a result without
            // "booleanResult" also throws, carrying the "Error" string (null if absent).
            if (!result.getBoolean("booleanResult")) {
                throw new GoogleAuthException(error);
            }
            return null;
        }
        // A null result bundle is logged and handed to a_2.y, and the method then returns null.
        zzl.c.c("Service call returned null.");
        okio.a_2.y("Service unavailable.");
        return null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The payload holds paddings saved before any insets were applied, and the state carries
        // the behavior and the gesture flag.
        SheetInsetsConfig config = (SheetInsetsConfig) this.state;
        RelativePadding paddings = (RelativePadding) this.payload;
        // Padding is recomputed from these saved values rather than the view's current padding, so
        // repeated dispatches don't stack: initial bottom 16 plus inset 48 gives 64 on every pass,
        // never 112.
        int initialStartPadding = paddings.start;
        int initialEndPadding = paddings.end;
        int initialBottomPadding = paddings.bottom;
        boolean updateGestureInset = config.updateGestureInset;
        BottomSheetBehavior behavior = (BottomSheetBehavior) config.behavior;
        behavior.s = windowInsets.k();
        // Static read kept for its class initialization.
        WeakHashMap ignored = ViewCompat.a;
        boolean paddingBottomSystemWindowInsets = behavior.n;
        boolean paddingLeftSystemWindowInsets = behavior.o;
        boolean paddingRightSystemWindowInsets = behavior.p;
        // Direction 1 is View.LAYOUT_DIRECTION_RTL; in RTL the physical left side takes the saved
        // end padding and the right side the saved start padding.
        boolean isRtl = view.getLayoutDirection() == 1;
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (paddingBottomSystemWindowInsets) {
            int navigationBarHeight = windowInsets.h();
            behavior.r = navigationBarHeight;
            bottomPadding = navigationBarHeight + initialBottomPadding;
        }
        if (paddingLeftSystemWindowInsets) {
            // Example: RTL, start 8, end 24, i() returns 10 → left padding 24 + 10 = 34.
            leftPadding = (isRtl ? initialEndPadding : initialStartPadding) + windowInsets.i();
        }
        if (paddingRightSystemWindowInsets) {
            rightPadding = (isRtl ? initialStartPadding : initialEndPadding) + windowInsets.j();
        }
        // Top padding is passed through unchanged; only left, right and bottom follow the insets.
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (updateGestureInset) {
            behavior.l = windowInsets.g().d;
        }
        // behavior.K() runs only when the bottom flag or the gesture flag is set.
        if (paddingBottomSystemWindowInsets || updateGestureInset) {
            behavior.K();
        }
        // Returning the same insets object leaves them unconsumed for the rest of the hierarchy.
        return windowInsets;
    }

    /**
     * Holds this object's monitor throughout, so concurrent calls are serialized; a null format
     * fails at once with NullPointerException.
     */
    public void log(final String format, final Object... objList) {
        synchronized (this) {
            format.getClass();
            // Clears the calling thread's ThreadLocal entry on every call.
            if (((ThreadLocal)this.state).get() != null) {
                ((ThreadLocal) this.state).remove();
            }

            // Formatting runs only when arguments are given, so a bare format string with % signs
            // cannot raise a format exception.
            if (objList.length != 0) {
                String.format(format, objList);
            }

            // Re-entering the same monitor is allowed in Java and cannot deadlock.
            synchronized (this) {
                ArrayList logListeners = (ArrayList) this.payload;
                // Size is read once, so the loop assumes the list does not change while it runs.
                int numLoggers = logListeners.size();

                for (int i = 0; i < numLoggers; ++i) {
                    LogTree listener = (LogTree)logListeners.get(i);
                    listener.getClass();
                }
            }
        }
    }
    
    /**
     * Splits a compact token at its dots into header, payload and signature, decodes each segment
     * with e.a and parses the two JSON parts. Example: "a.b.c" gives firstDot 1 and secondDot 3,
     * so the signed text is "a.b".
     */
    public WordCountBinding parseJwt(String jwt) throws IOException {
        JsonParserFactory webToken = (JsonParserFactory) this.state;
        int firstDot = jwt.indexOf(46);
        Preconditions.checkArgument(firstDot != -1);
        byte[] header = com.google.api.client.util.e.a(jwt.substring(0, firstDot));
        int nextDot = firstDot + 1;
        int secondDot = jwt.indexOf(46, nextDot);
        Preconditions.checkArgument(secondDot != -1);
        int signatureStart = secondDot + 1;
        // A third dot is rejected, so exactly three segments are accepted.
        Preconditions.checkArgument(jwt.indexOf(46, signatureStart) == -1);
        byte[] payload = com.google.api.client.util.e.a(jwt.substring(nextDot, secondDot));
        byte[] signature = com.google.api.client.util.e.a(jwt.substring(signatureStart));
        // The signed content is the raw header.payload text, not the decoded bytes.
        String signedText = jwt.substring(0, secondDot);
        // Static read kept for its class initialization.
        String ignored = b0_2.a;
        Charset charset = StandardCharsets.UTF_8;
        byte[] signedContent = signedText.getBytes(charset);

        ByteArrayInputStream headerStream = new ByteArrayInputStream(header);
        webToken.getClass();
        // Parsing requires state to be a GsonParserFactory; another factory type fails here.
        GsonParserFactory jsonFactory = (GsonParserFactory) webToken;
        InputStreamReader headerReader = new InputStreamReader(headerStream, charset);
        JsonWebSignature.Header parsedHeader = (JsonWebSignature.Header) new GsonJsonParser(jsonFactory, new TokenReader(headerReader))
                .parseAs(JsonWebSignature.Header.class);
        // A header without an algorithm is rejected before the payload is read.
        Preconditions.checkArgument(parsedHeader.getAlgorithm() != null);
        ByteArrayInputStream payloadStream = new ByteArrayInputStream(payload);
        // This is the class stored by the kind-8 constructor; an instance built with another kind
        // holds a HashSet here and fails the cast.
        Class payloadClass = (Class) this.payload;
        InputStreamReader payloadReader = new InputStreamReader(payloadStream, charset);
        JsonWebToken.Payload parsedPayload = (JsonWebToken.Payload) new GsonJsonParser(jsonFactory, new TokenReader(payloadReader))
                .parseAs(payloadClass);
        return new WordCountBinding(parsedHeader, parsedPayload, signature, signedContent);
    }
    
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Traces of at most 1024 frames are returned untouched.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        } else {
            StackTraceElement[] elems = (StackTraceElement[]) stackTrace;
            // The loop bound of 1 means only the first strategy in the state array is consulted.
            for (int i = 0; i < 1; ++i) {
                StackTraceTrimmer trimmingStrategy = ((StackTraceTrimmer[]) this.state)[i];
                if (elems.length <= 1024) {
                    break;
                }

                elems = trimmingStrategy.trimStackTrace(stackTrace);
            }

            // The payload trimmer runs only if the trace is still over 1024 frames.
            if (elems.length > 1024) {
                elems = ((SupportComponent) this.payload).trimStackTrace(elems);
            }

            return elems;
        }
    }
    
    @Override
    public Object get() {
        // Each call builds a new store with fresh components, so results are not shared between
        // calls.
        ClockSource requesterPool = new ClockSource(14);
        SupportComponent encoder = new SupportComponent(14);
        // The state factory is resolved now, but the payload factory is passed on unresolved.
        Object tokenProvider = ((Factory) this.state).get();
        Factory encryptionHelperProvider = (Factory) this.payload;
        return new TransportStore(requesterPool, encoder, StoreConfig.DEFAULT, (StoreDatabase) tokenProvider, encryptionHelperProvider);
    }

    @Override
    public Task then(final Object object) throws InterruptedException, ExecutionException, JSONException {
        // Blocks the calling thread until the loader task on the settings executor finishes;
        // failures surface as ExecutionException.
        JSONObject settingsJson = (JSONObject) ((SettingsSource) this.state).threads.executor.submit(
                new NoteLoader(this, 2)
        ).get();

        // A null result skips caching and publishing, and the method still returns a completed
        // task.
        if (settingsJson != null) {
            SettingsData parsedSettingsData = ((SettingsStore) ((FrequencyBinding) this.payload).settingsParser).parseSettings(settingsJson);
            SettingsStore settingsCache = (SettingsStore) ((FrequencyBinding) this.payload).settingsCache;
            long expiresAt = parsedSettingsData.expiresAt;
            settingsCache.getClass();
            // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter writer = null;
            try {
                // Putting the expiry into the JSON before writing means the cached file carries
                // it; the in-memory object is changed too, so the later log line includes it.
                settingsJson.put("expires_at", expiresAt);
                writer = new FileWriter((File) settingsCache.cacheFile);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception ex) {
                // Write failures are only logged; the settings are still published below.
                Log.e("FirebaseCrashlytics", "Failed to cache settings", ex);
            } finally {
                IoUtils.closeQuietly(writer, "Failed to close settings writer.");
            }
            FrequencyBinding.logSettings(settingsJson, "Loaded settings: ");
            String identifier = ((AppData) ((FrequencyBinding) this.payload).appData).instanceId;
            SharedPreferences editor = ((Context) ((FrequencyBinding) this.payload).context).getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
            editor.edit().putString("existing_instance_identifier", identifier).apply();
            ((AtomicReference<SettingsData>) ((FrequencyBinding) this.payload).settings).set((SettingsData) parsedSettingsData);
            ((TaskCompletionSource)((AtomicReference) ((FrequencyBinding) this.payload).settingsTask).get()).trySetResult((SettingsData) parsedSettingsData);
        }

        // The returned task carries no value on either path; callers learn the outcome through the
        // settings reference and task.
        return Tasks.forResult(null);
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        SupportComponent gzipEncoder = (SupportComponent) this.payload;
        StreamingContent content = (StreamingContent) this.state;
        gzipEncoder.getClass();
        // Everything written to the compressed stream is gzip-encoded before it reaches the
        // wrapped stream.
        OutputStream compressedOutputStream = new GZIPOutputStream(new WrappedOutputStream(outputStream));
        content.writeTo(compressedOutputStream);
        // Closing is required to write the gzip trailer; without it the receiver gets a truncated
        // stream.
        compressedOutputStream.close();
    }
    
    public Object uploadFile(FileInputStream file) {
        try {
            UploadRequest fileUploadBinding = (UploadRequest) this.payload;
            // Builds the upload argument from the request's path, mode and mute flag, with the
            // other options false or null.
            UploadArg arg = new UploadArg(fileUploadBinding.path, (DeleteButtonContent) fileUploadBinding.mode, false, null, fileUploadBinding.mute, null, false);
            RouteStyle auth = RouteStyle.UPLOAD;
            ApiClient dropboxClient = (ApiClient) ((FilesClient) this.state).apiClient;
            UploadArgSerializer versionType = UploadArgSerializer.INSTANCE;
            RequestConfig host = dropboxClient.config;
            String url = RequestUtil.buildUrl("content.dropboxapi.com", "2/files/upload");
            ArrayList headers = new ArrayList();
            dropboxClient.prepareRequest();
            dropboxClient.addAuthHeaders(headers);
            RequestUtil.addUserAgent(headers, host);
            headers.add(new HttpHeader("Content-Type", "application/octet-stream"));
            RequestUtil.addConfigHeaders(headers, host);
            // The argument travels as JSON in a header because the request body carries the raw
            // file bytes.
            headers.add(new HttpHeader("Dropbox-API-Arg", ApiClient.headerJson(versionType, arg)));

            FontItemBinding contentUpload;
            try {
                HttpRequestor httpRequestor = host.requestor;
                HttpURLConnection conn = httpRequestor.openConnection(url, headers, true);
                conn.setRequestMethod("POST");
                contentUpload = new FontItemBinding(httpRequestor, conn);
            } catch (IOException ex) {
                throw new NetworkException(ex);
            }

            FileUploader uploader = new FileUploader(contentUpload);

            try {
                FontItemBinding writer = uploader.upload;

                try {
                    BodyWriter stoneSerializer = (BodyWriter) writer.bodyWriter;
                    stoneSerializer.getClass();
                    writer.upload(file);
                } catch (WrappedIoException ex) {
                    throw ex.unwrap();
                } catch (IOException ex) {
                    throw new NetworkException(ex);
                }

                return uploader.finish();
            } finally {
                // The uploader is closed whether finish succeeds or throws.
                uploader.close();
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves this method unwrapped through rethrow.
            throw rethrow(t);
        }
    }
}
