/*
 * Zero-argument action whose kind, fixed at construction, picks what each invoke produces. Kinds 0
 * to 20 return results of static no-argument calls, and 25 and 26 return fixed constants. Kinds 27
 * and 28 look up non-public SQLiteDatabase-related methods by reflection. Kinds 21, 22 and 24 read
 * a composition local and return null, while 23 and any kind outside 0 to 28 throw
 * IllegalStateException.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.images.LazyValue;
import app.images.Unit;

import com.inmobi.media.j4_2;
import com.inmobi.media.n6;
import com.inmobi.media.o6_2;
import com.inmobi.media.ti;
import com.inmobi.media.v9_2;
import com.inmobi.media.vh;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5_2;
import com.inmobi.media.yb;
import com.inmobi.media.za_2;
import com.inmobi.media.zc;

import functions.Action;

import java.lang.reflect.Method;

public final class ValueProvider implements Action {
    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Assigned only by kind 27. It is declared at method level because all cases of the switch
        // share one scope.
        Method threadSessionMethod;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 20 make a fresh call on every invoke; nothing is cached here, so
                // repeated invokes repeat the call.
                return j4_2.a();
            case 1:
                return n6.a();
            case 2:
                return o6_2.a();
            case 3:
                return o6_2.c();
            case 4:
                return o6_2.e();
            case 5:
                return o6_2.b();
            case 6:
                return o6_2.d();
            case 7:
                return o6_2.f();
            case 8:
                return ti.a();
            case 9:
                return v9_2.b();
            case 10:
                return vh.a();
            case 11:
                return w3_2.b();
            case 12:
                return x5_2.B();
            case 13:
                return x5_2.c();
            case 14:
                return x5_2.a();
            case 15:
                return x5_2.A();
            case 16:
                return x5_2.b();
            case 17:
                return yb.a();
            case 18:
                return za_2.a();
            case 19:
                return zc.d();
            case 20:
                return zc.b();
            case 21: {
                // Reading a static field makes the JVM initialise its declaring class first. The
                // value read is then dropped and null is returned; kinds 22 and 24 follow the same
                // pattern.
                StaticProvidableCompositionLocal local = CompositionErrorContextKt.a;
                return null;
            }
            case 22: {
                StaticProvidableCompositionLocal local = InspectionTablesKt.a;
                return null;
            }
            case 23: {
                ProvidableCompositionLocal local = LocalLifecycleOwnerKt.a;
                // Kind 23 never yields a value: every invoke throws with this message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 24: {
                DynamicProvidableCompositionLocal local = LocalViewModelStoreOwner.a;
                return null;
            }
            case 25:
                return Unit.INSTANCE;
            case 26:
                // Boolean.TRUE is a single shared instance, so every kind 26 invoke returns the
                // same object.
                return Boolean.TRUE;
            case 27:
                String[] conflictValues = FrameworkSQLiteDatabase.b;
                try {
                    // getDeclaredMethod finds the method even when it is not public, and
                    // setAccessible allows it to be called. Any failure, such as the method being
                    // absent or access being refused at runtime, gives null instead of an
                    // exception.
                    threadSessionMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    threadSessionMethod.setAccessible(true);
                } catch (Throwable ignored) {
                    threadSessionMethod = null;
                }
                return threadSessionMethod;
            case 28:
                try {
                    // FrameworkSQLiteDatabase.d is cast to LazyValue and read. A null Method gives
                    // a null return type, and kind 28 then returns null.
                    Method method = (Method) ((LazyValue) FrameworkSQLiteDatabase.d).getValue();
                    Class<?> returnType = method != null ? method.getReturnType() : null;
                    if (returnType != null) {
                        // Looks up beginTransaction on the class the method returns, matching int,
                        // SQLiteTransactionListener, int and CancellationSignal in that order.
                        // Unlike kind 27, setAccessible is not called on the result.
                        return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            default:
                // Reached by any kind above 28 or below 0.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public ValueProvider(Object obj, int i) {
        this.kind = i;
    }
}
