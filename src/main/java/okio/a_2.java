/*
 * Every static method here ends by throwing, so none returns normally. Each one joins its
 * arguments in a fixed order into the message of one exception type, from unchecked argument and
 * state errors to checked I/O, end-of-stream, SSL peer and cookie exceptions. Checked types appear
 * in throws clauses, except in y, which rethrows its IOException through a generic helper.
 */
package okio;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.ParseException;
import org.apache.http.cookie.MalformedCookieException;

// Shared helpers that build an exception message and throw.
public final class a_2 {
    public static void A(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * The text comes first and the value second: B(42, "bad: ") gives "bad: 42". This
     * ParseException is unchecked, so no throws clause is needed.
     */
    public static void B(Object obj, String str) {
        throw new ParseException(str + obj);
    }

    public static void C(String str) throws InterruptedIOException {
        throw new InterruptedIOException(str);
    }

    public static void D(String str) throws FileNotFoundException {
        throw new FileNotFoundException(str);
    }

    public static void a() throws EOFException {
        throw new EOFException();
    }

    /**
     * The int is cast to char before it is appended, so b(65, "got ") gives "got A".
     */
    public static void b(int i, String str) {
        throw new IllegalArgumentException(str + ((char) i));
    }

    /**
     * The caller's builder is changed in place: a builder holding "index (" plus 3 becomes "index
     * (3)".
     */
    public static void c(int i, StringBuilder sb) {
        sb.append(i);
        sb.append(')');
        throw new IllegalArgumentException(sb.toString());
    }

    public static void d(long j) {
        throw new IllegalStateException(("size > Int.MAX_VALUE: " + j).toString());
    }

    public static void e(long j, long j2, long j3) {
        throw new IllegalArgumentException(("size=" + j + " fromIndex=" + j2 + " toIndex=" + j3).toString());
    }

    public static void f(long j, Object obj) throws EOFException {
        // The escaped backslash makes the message start with the two characters backslash and n,
        // not a newline. The message ends with an ellipsis after the content.
        throw new EOFException("\\n not found: limit=" + j + " content=" + obj + "…");
    }

    public static void g(Object obj) {
        throw new AssertionError(obj);
    }

    public static void h(Object obj, Object obj2) throws IOException {
        // The leading "" forces string joining of two Objects, so h(null, "x") gives "nullx".
        throw new IOException("" + obj + obj2);
    }

    public static void i(Object obj, String str) {
        throw new NumberFormatException(str + obj);
    }

    public static void j(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void k(String str, int i, Object obj, Object obj2) {
        // k("Expected ", 3, a, b) gives "Expected 3 parts: a in b".
        throw new IllegalArgumentException(str + i + " parts: " + obj + " in " + obj2);
    }

    public static void l(String str, Object obj, Object obj2) throws IOException {
        throw new IOException(str + obj + " to " + obj2);
    }

    public static void m(String str, Object obj, Object obj2, Object obj3) throws IOException {
        throw new IOException(str + obj + obj2 + obj3);
    }

    public static void n(StringBuilder sb, long j) {
        sb.append(j);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void o(Throwable th) {
        throw new IllegalArgumentException(th);
    }

    public static void p() {
        throw new IllegalArgumentException();
    }

    public static void q(int i, String str) {
        throw new IllegalStateException(str + i);
    }

    public static void r(int i, StringBuilder sb) {
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void s(Object obj) {
        // Calling toString directly means a null argument raises NullPointerException instead.
        throw new IllegalArgumentException(obj.toString());
    }

    public static void t(Object obj, Object obj2) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("Certificate for <" + obj + "> doesn't match any of the subject alternative names: " + obj2);
    }

    public static void u(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void v(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void w(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + obj + " and " + obj2);
    }

    public static void x(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    // Throws the checked IOException without declaring it.
    public static void y(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void z(Object obj, String str) throws MalformedCookieException {
        // A null obj fails on toString with NullPointerException. The message is closed with a
        // single quote.
        throw new MalformedCookieException(str + obj.toString() + "'");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
