/*
 * Holds four untyped slots (lock, handler, pending, extra) whose meaning is fixed by the
 * constructor and recorded in kind, so each method only works on instances built for it. Kinds 0–2
 * hold the views of a layout, and bind builds a kind-2 word-count binding after checking every
 * required child. The int constructor creates a lock and a main-looper Handler, which pause,
 * resume, scheduleTimeout, notifyDismiss and showPending use to run one current timeout record
 * (pending) and one waiting record (extra). Kind 7 buffers Messages in a bounded deque that
 * flushQueued hands to a coroutine, and kind 10 renders a JWS header and payload in toString.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.review.ui.CoroutineTask;

import app.ui.callbacks.Checks;

import builders.CoroutineBuilders;

import com.google.android.material.button.MaterialButton;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import coroutines.CoroutineContext;

import data.Instance;

import factory.Factory;

import inject.Provider;

import java.io.Closeable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;

import preferences.Preferences2;

import session.QueueCallback;

import time.Clock;

import timeout.Callback;
import timeout.HandlerCallback;
import timeout.MessageHelper;
import timeout.TimeoutRecord;

import nortero.details.main.R;

public class WordCountBinding implements ViewBinding, Provider {

    /**
     * Shared instance of kind 3, created on first call to getInstance.
     */
    public static WordCountBinding instance;
    /**
     * Selects which getRoot and toString branch applies; the slot casts in the other methods only
     * succeed for the matching construction.
     */
    public final int kind;
    public Object lock;
    public Object handler;
    public Object pending;
    public Object extra;
    /** The layout's root view, where a constructor or bind is given it. */
    public View root;

    /**
     * Kind 5 leaves every slot null, so the timeout methods would fail on it; every other value
     * gets a lock for synchronized blocks and a main-looper Handler whose callback is
     * HandlerCallback(this, 0).
     */
    public WordCountBinding(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                return;
            default:
                this.lock = new Object();
                this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this, 0));
                return;
        }
    }

    /**
     * The four count TextViews; bind sets root afterwards, so getRoot returns the ConstraintLayout
     * rather than the first TextView.
     */
    public WordCountBinding(TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.kind = 2;
        this.extra = textView;
        this.lock = textView2;
        this.handler = textView3;
        this.pending = textView4;
    }

    /**
     * The FrameLayout goes into lock because getRoot's case 1 returns that slot.
     */
    public WordCountBinding(FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.kind = 1;
        this.lock = frameLayout;
        this.handler = imageView;
        this.extra = textView;
        this.pending = textView2;
    }

    public WordCountBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView) {
        this.kind = 0;
        this.root = constraintLayout;
        this.lock = materialButton;
        this.handler = materialButton2;
        this.pending = materialButton3;
        this.extra = textView;
    }

    /**
     * Only the closeable is kept; the other slots stay null.
     */
    public WordCountBinding(Closeable closeable) {
        this.kind = 4;
        this.lock = closeable;
    }


    /**
     * Capacity 20 bounds how many messages enqueue can hold before dropping; lock keeps the
     * context that flushQueued launches into.
     */
    public WordCountBinding(CoroutineContext coroutineContext) {
        this.kind = 7;
        this.lock = coroutineContext;
        this.pending = new LinkedBlockingDeque(20);
        this.extra = new QueueCallback(this);
    }

    /**
     * extra holds a one-element list with the runtime class of instance, and handler keeps the
     * given StringBuilder.
     */
    public WordCountBinding(Instance instance, StringBuilder sb) {
        this.kind = 6;
        Class<?> cls = instance.getClass();
        this.extra = Arrays.asList(new Type[]{cls});
        this.pending = com.google.api.client.util.i.b(cls, true);
        this.handler = sb;
        this.lock = new FontItemBinding(instance);
    }

    /**
     * The getClass() calls throw NullPointerException for a null payload or byte array, so those
     * three are required; header is stored unchecked.
     */
    public WordCountBinding(JsonWebSignature.Header header, JsonWebToken.Payload payload, byte[] bArr, byte[] bArr2) {
        this.kind = 10;
        this.lock = header;
        payload.getClass();
        this.handler = payload;
        bArr.getClass();
        this.pending = bArr;
        bArr2.getClass();
        this.extra = bArr2;
    }


    /**
     * General form used by get() with kind 8, storing the four arguments in slot order.
     */
    public WordCountBinding(Object obj, Object obj2, Object obj3, Object obj4, int i7) {
        this.kind = i7;
        this.lock = obj;
        this.handler = obj2;
        this.pending = obj3;
        this.extra = obj4;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A set root wins over kind, which is how bind's kind-2 binding returns its
        // ConstraintLayout.
        if (this.root != null) return this.root;
        switch (this.kind) {
            case 0:
                return (TextView) this.extra;
            case 1:
                return (FrameLayout) this.lock;
            case 2:
                return (TextView) this.extra;
            // Every kind without its own case casts extra to ConstraintLayout.
            default:
                return (ConstraintLayout) this.extra;
        }
    }

    /**
     * The children are checked in a fixed order and id is updated before each lookup, so on
     * failure it names the first missing view; for example, if tvParagraphs is absent, id is
     * R.id.tvParagraphs when the nesting falls through. The barrier and label views are only
     * checked for presence, not kept.
     */
    public static WordCountBinding bind(View view) {
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.a(R.id.barrier, view);
        if (barrier != null) {
            id = R.id.tvCharacters;
            TextView textView = (TextView) ViewBindings.a(R.id.tvCharacters, view);
            if (textView != null) {
                id = R.id.tvCharactersLabel;
                if (((TextView) ViewBindings.a(R.id.tvCharactersLabel, view)) != null) {
                    id = R.id.tvParagraphs;
                    TextView textView2 = (TextView) ViewBindings.a(R.id.tvParagraphs, view);
                    if (textView2 != null) {
                        id = R.id.tvParagraphsLabel;
                        if (((TextView) ViewBindings.a(R.id.tvParagraphsLabel, view)) != null) {
                            id = R.id.tvSentences;
                            TextView textView3 = (TextView) ViewBindings.a(R.id.tvSentences, view);
                            if (textView3 != null) {
                                id = R.id.tvSentencesLabel;
                                if (((TextView) ViewBindings.a(R.id.tvSentencesLabel, view)) != null) {
                                    id = R.id.tvWords;
                                    TextView textView4 = (TextView) ViewBindings.a(R.id.tvWords, view);
                                    if (textView4 != null) {
                                        id = R.id.tvWordsLabel;
                                        if (((TextView) ViewBindings.a(R.id.tvWordsLabel, view)) != null) {
                                            // The root itself must be a ConstraintLayout, or this
                                            // cast throws.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            WordCountBinding binding = new WordCountBinding(textView, textView2, textView3, textView4);
                                            binding.root = layout;
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failure message uses the resource name of the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        Checks.fail("Missing required view with ID: ".concat(resourceName));
        // Reached only if Checks.fail returns normally.
        return null;
    }

    public static WordCountBinding getInstance() {
        if (instance == null) {
            // Kind 3 takes the default constructor branch, so the shared instance has a lock and a
            // main-looper Handler.
            instance = new WordCountBinding(3);
        }
        return instance;
    }

    @Override
    public String toString() {
        // Builds a linked chain of nodes: an unnamed head, then "header", then "payload", and
        // walks it from head.next. The result looks like WordCountBinding{header=...,
        // payload=...}; the two byte arrays are not printed.
        switch (this.kind) {
            case 10:
                String simpleName = getClass().getSimpleName();
                FontItemBinding fontItemBinding = new FontItemBinding(10);
                JsonWebSignature.Header header = (JsonWebSignature.Header) this.lock;
                FontItemBinding fontItemBinding2 = new FontItemBinding(10);
                fontItemBinding.next = fontItemBinding2;
                fontItemBinding2.value = header;
                fontItemBinding2.name = "header";
                JsonWebToken.Payload payload = (JsonWebToken.Payload) this.handler;
                FontItemBinding fontItemBinding3 = new FontItemBinding(10);
                fontItemBinding2.next = fontItemBinding3;
                fontItemBinding3.value = payload;
                fontItemBinding3.name = "payload";
                StringBuilder sb = new StringBuilder(32);
                sb.append(simpleName);
                sb.append('{');
                FontItemBinding fontItemBinding4 = (FontItemBinding) fontItemBinding.next;
                // The separator starts empty so the first entry gets no leading ", ".
                String str = "";
                while (fontItemBinding4 != null) {
                    sb.append(str);
                    String str2 = (String) fontItemBinding4.name;
                    // A node with a null name prints only its value.
                    if (str2 != null) {
                        sb.append(str2);
                        sb.append('=');
                    }
                    sb.append(fontItemBinding4.value);
                    fontItemBinding4 = (FontItemBinding) fontItemBinding4.next;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * offer does not block; once 20 messages are queued, the next one is logged and dropped.
     */
    public void enqueue(Message message) {
        Object obj = this.pending;
        LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) obj;
        if (linkedBlockingDeque.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + linkedBlockingDeque.size());
            return;
        }
        Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.");
    }


    /**
     * Returns false without side effects when the record's callback reference yields null.
     * Otherwise it cancels that record's scheduled timeout, since the record is the token, and
     * posts what=1 with arg1=reason and the callback's token to MessageHelper.handler.
     */
    public boolean notifyDismiss(TimeoutRecord record, int reason) {
        Callback internal = (Callback) record.callbackRef.get();

        if (internal == null) return false;

        Handler h = (Handler) this.handler;
        h.removeCallbacksAndMessages(record);
        MessageHelper.handler.sendMessage(MessageHelper.handler.obtainMessage(1, reason, 0, internal.token));

        return true;
    }

    /**
     * Compares by identity, and false when there is no current record or the callback is null.
     */
    public boolean isPendingFor(Callback callback) {
        TimeoutRecord h = (TimeoutRecord) this.pending;

        return (h != null && callback != null) && h.callbackRef.get() == callback;
    }

    /**
     * The first two distinct strings live in handler and pending, and a HashSet is created only
     * for a third. Example: "a" gives false (stored in handler), "b" false (stored in pending),
     * "a" true, "c" builds {a, b}, adds c and gives false, and "c" again gives true.
     */
    public boolean isDuplicate(String x) {
        String tooltipText = (String) this.handler;

        if (tooltipText == null) {
            this.handler = x;
            return false;
        }

        if (x.equals(tooltipText)) return true;
        tooltipText = (String) this.pending;

        if (tooltipText == null) {
            this.pending = x;
            return false;
        }

        if (x.equals(tooltipText)) return true;
        HashSet tt = (HashSet) this.extra;

        if (tt == null) {
            this.extra = tt = new HashSet(16);
            tt.add((String) this.handler);
            tt.add((String) this.pending);
        }

        return !tt.add(x);
    }

    @Override
    public Object get() {
        // Each call resolves the four dependencies again and returns a new kind-8 instance;
        // pending must hold a FontItemBinding rather than a Factory.
        Executor context = (Executor) ((Factory) this.lock).get();
        Preferences2 mPrefs = (Preferences2) ((Factory) this.handler).get();
        FontItemBinding setPreferenceUseCase = (FontItemBinding) ((FontItemBinding) this.pending).get();
        Clock tokenizer = (Clock) ((Factory) this.extra).get();

        return new WordCountBinding(context, mPrefs, setPreferenceUseCase, tokenizer, 8);
    }

    /**
     * Removes every queued message, appends a new message of the given type last, and launches a
     * CoroutineTask over the list in a scope built from the context in lock.
     */
    public void flushQueued(int type) {
        ArrayList pending = new ArrayList();
        ((LinkedBlockingDeque) this.pending).drainTo(pending);
        pending.add(Message.obtain(null, type, 0, 0));
        CoroutineBuilders.launch(CoroutineBuilders.scopeOf((CoroutineContext) this.lock), null, null, new CoroutineTask(this, pending, null, 7), 3);
    }

    public void pause(Callback callback) {
        // Shares the lock with resume so the paused flag and the Handler queue change together.
        synchronized (this.lock) {
            if (isPendingFor(callback)) {
                TimeoutRecord h = (TimeoutRecord) this.pending;

                // The flag makes a repeated pause a no-op and tells resume whether a timeout needs
                // rescheduling.
                if (!h.paused) {
                    h.paused = true;
                    ((Handler) this.handler).removeCallbacksAndMessages(h);
                }
            }
        }
    }

    public void resume(Callback callback) {
        synchronized (this.lock) {
            if (isPendingFor(callback)) {
                TimeoutRecord h = (TimeoutRecord) this.pending;

                if (h.paused) {
                    h.paused = false;
                    // Reschedules the full timeout from now, not the time left when paused.
                    scheduleTimeout(h);
                }
            }
        }
    }

    public void scheduleTimeout(TimeoutRecord x) {
        Handler h = (Handler) this.handler;
        int t = x.timeoutMs;

        // -2 means the record never times out.
        if (t == -2) return;

        // Non-positive values map to defaults: -1 becomes 1500 ms and any other value up to 0
        // becomes 2750 ms, while positive values are used as given.
        if (t <= 0) {
            if (t == -1) t = 1500;
            else t = 2750;
        }

        // Removing first keeps at most one timeout message per record; the record is both the
        // message object and the removal token.
        h.removeCallbacksAndMessages(x);
        h.sendMessageDelayed(Message.obtain(h, 0, x), t);
    }



    public void showPending() {
        // Promotes the waiting record in extra to current; its timeout is not scheduled here.
        TimeoutRecord h = (TimeoutRecord) this.extra;

        if (h != null) {
            this.pending = h;
            this.extra = null;
            Callback internal = (Callback) h.callbackRef.get();

            if (internal != null) {
                MessageHelper.handler.sendMessage(MessageHelper.handler.obtainMessage(0, internal.token));
            } else {
                // A record whose callback reference is empty is dropped rather than kept as
                // current.
                this.pending = null;
            }
        }
    }

    // Returns the message with the given what that has the latest time.
    public static Message latestMessageOf(WordCountBinding helper, ArrayList msgs, int what) {
        ArrayList filtered = new ArrayList();

        // Keeps only messages with a matching what, in list order.
        for (Object msg : msgs)
            if (((Message) msg).what == what) filtered.add(msg);

        Iterator it = filtered.iterator();

        // An empty or fully filtered list yields null.
        if (!it.hasNext()) return null;

        Object candidate = it.next();

        if (it.hasNext()) {
            long when = ((Message) candidate).getWhen();

            do {
                Object next = it.next();
                long nxt = ((Message) next).getWhen();

                // Strict comparison keeps the earlier message on ties; for whens 5, 9, 9 the first
                // message with 9 is returned.
                if (when < nxt) {
                    candidate = next;
                    when = nxt;
                }
            } while (it.hasNext());
        }

        return (Message) candidate;
    }

}
