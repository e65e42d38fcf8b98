package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Source of localized text. The default formatters read locale() on every call, so they follow
 * whatever it returns at that moment. Callers in the tree still use the short names: x3() for
 * locale(), k2(time) for formatDate (ListItemContent keeps the result in a variable named k2) and,
 * probably, U3(time) for formatTime (the clock of PageContentLambda). FrenchStrings and
 * EnglishStrings implement it; AppLanguage.strings picks one.
 */
public interface LocalizedStrings {
    Locale locale();

    default String formatInteger(int value) {
        // Uses locale grouping, e.g. 12345 becomes "12,345" under Locale.US.
        return NumberFormat.getIntegerInstance(locale()).format(Integer.valueOf(value));
    }

    default String formatTime(long timeMs) {
        // 24-hour time with two-digit fields, in the JVM default time zone. A new SimpleDateFormat
        // is built per call because instances are not thread-safe.
        return new SimpleDateFormat("HH:mm", locale()).format(new Date(timeMs));
    }

    default String formatDate(long timeMs) {
        // Day without a leading zero, month spelled out in the locale's language, and four-digit
        // year.
        return new SimpleDateFormat("d MMMM yyyy", locale()).format(new Date(timeMs));
    }

    /**
     * Locale-independent and static. Milliseconds are truncated to whole seconds, e.g. 3725000
     * gives "1:02:05" and 65999 gives "1:05". Negative input is not clamped.
     */
    static String formatDuration(long durationMs) {
        long secs = durationMs / 1000;
        long h = secs / 3600;
        long m = (secs % 3600) / 60;
        long s = secs % 60;
        // Hours appear only when at least one whole hour exists. Without them, minutes are
        // unpadded and are not capped at 59.
        return h > 0
                ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{h, m, s}, 3))
                : String.format("%d:%02d", Arrays.copyOf(new Object[]{m, s}, 2));
    }

    /**
     * Each remaining method yields one piece of text from the implementation; the interface fixes
     * only names, argument types and return types.
     */
    String A();

    String A0();

    String A1();

    String A2();

    String A3();

    String B();

    String B1(TimeUnitKind kind);

    String B2(long value);

    String B3();

    String C();

    String C0();

    String C1();

    String C2(TimeUnitKind kind, long value);

    String C3();

    String D();

    String D0();

    String D1();

    String D2(int value, String text);

    String D3();

    String E();

    String E0();

    String E1(long value);

    String E2(int value);

    String E3(long first, long second);

    String F();

    String F0();

    String F1();

    String F2();

    String F3();

    String G();

    String G0();

    String G1();

    String G2();

    String G3();

    String H();

    String H0();

    String H1(SessionMode plan);

    String H2(String text);

    String H3();

    String I(int value);

    String I0();

    String I1();

    String I2();

    String I3();

    String J();

    String J0();

    String J1();

    String J2();

    String J3();

    String K();

    String K0();

    String K1();

    String K2();

    String K3(SettingsSection section);

    String L(long value);

    String L0(ValueItem item);

    String L1();

    String L2(int value);

    String L3();

    String M();

    String M0();

    String M1();

    String M2(int first, int second);

    String M3();

    String N();

    String N0(ActivationReason reason);

    String N1(PlayerEngine engine);

    String N2();

    String N3();

    String O(String text);

    String O0();

    String O1();

    String O2();

    String O3();

    String P();

    String P0();

    String P1();

    String P2();

    String P3();

    String Q();

    String Q0();

    String Q1(boolean flag, Integer value);

    String Q2();

    String Q3();

    String R();

    String R0(int value);

    String R1();

    String R2();

    String R3();

    String S();

    String S0();

    String S1();

    /**
     * This is the only accessor returning styled text (an AnnotatedString) instead of a String.
     */
    AnnotatedString S2(int value, String first, String second);

    String S3();

    String T();

    String T0();

    String T1();

    String T2(int value, Integer extra);

    String T3(int value, String text);

    String U(ListFilter filter);

    String U0();

    String U1(int value);

    String U2();

    String V();

    String V0();

    String V1();

    String V2();

    String V3();

    String W(String first, String second);

    String W0();

    String W1();

    String W2();

    String W3(Integer first, Integer second);

    String X();

    String X0();

    String X1();

    String X2(ActivationReason reason);

    String Y();

    String Y0(QualityLevel level, Integer value);

    String Y1();

    String Y2();

    String Z();

    String Z0();

    String Z1(String text);

    String Z2();

    String a();

    String a0();

    String a1();

    String a2(ActivationReason reason);

    String a3();

    String b();

    String b0(int value);

    String b1();

    String b2();

    String b3();

    String c();

    String c0();

    String c1();

    String c2();

    String c3();

    String d();

    String d0();

    String d1();

    String d2();

    String d3();

    String e(ListFilter filter);

    String e0();

    String e1();

    String e2(long value);

    String e3();

    String f();

    String f0();

    String f1();

    String f2(String text);

    String f3(int value);

    String g();

    String g0();

    String g1();

    String g2();

    String g3();

    String getAll();

    /** The browse header's button that loads the catalogue again (ComposeUtils.statusIcon). */
    String refreshLabel();

    /** The placeholder of the browse header's search field. */
    String searchHint();

    String getFormat();

    /*
     * The PIN form's texts (SelectableItemContent, inside AppUtils.PinSection). Its first-commit
     * class is missing, so the short names it read are unknown; these are named for their use.
     */

    /** Label of the current-PIN field, shown when a PIN is set. */
    String currentPinLabel();

    /** Label of the new-PIN field, shown above it when a PIN is set. */
    String newPinLabel();

    /** Label of the field that repeats the new PIN. */
    String confirmPinLabel();

    /** The button that replaces the PIN. */
    String changePinAction();

    /** The button that removes the PIN. */
    String removePinAction();

    /** The button that saves the first PIN. */
    String savePinAction();

    /** Status once the PIN is changed. */
    String pinChanged();

    /** Status once the PIN is removed. */
    String pinRemoved();

    /** Status once the first PIN is saved. */
    String pinSaved();

    String h();

    String h0();

    String h1();

    String h2();

    String h3();

    String i(long value);

    String i0();

    String i1();

    String i2();

    String i3();

    String j(ContentRef ref);

    String j0();

    String j1();

    String j2(String text);

    String j3();

    String k();

    String k0();

    String k1();

    String k3();

    String l();

    String l0();

    String l1();

    String l2();

    String l3();

    String m();

    String m0();

    String m1(int first, int second);

    String m2();

    String m3();

    String n();

    String n0();

    String n1();

    String n2();

    String n3();

    String o(int first, int second);

    String o0();

    String o1();

    String o2();

    String o3();

    String p();

    String p0();

    String p1();

    String p2();

    String q();

    String q0();

    String q1();

    String q2();

    String q3();

    String r(String text);

    String r0();

    String r1();

    String r2();

    String r3(int value, String text, boolean flag);

    String s(int value);

    String s0();

    String s1();

    String s2();

    String s3();

    String t();

    String t0();

    String t1();

    String t2();

    String t3();

    String u();

    String u0();

    String u1();

    String u2();

    String u3();

    String v(long first, long second);

    String v0(ServerCounts stats);

    String v1();

    String v2();

    String v3();

    String w();

    String w0();

    String w1();

    String w2();

    String w3(int value);

    String x(VideoScaleMode mode);

    String x0();

    String x1();

    String x2();

    String y(int value);

    String y0();

    String y1(PlayerRef player);

    String y2();

    String y3();

    String z();

    String z0();

    String z1();

    String z2(int value);

    String z3();

    /*
     * The status card's texts (ChartTooltipContent). The first commit calls them by these names,
     * which the one-letter list above doesn't hold; which of its unused letters they were can't be
     * told, so they keep the caller's names. The card's status label is a0() (the card's title,
     * the same text), its connections W3 and its last update v(time, now).
     */

    /** The card's text when no account is selected. */
    String labelNoData();

    String labelName();

    String labelSource();

    /** The source of an account signed in to an Xtream server. */
    String xtreamSource();

    /** The source of any other account (an M3U playlist). */
    String otherSource();

    String statusActive();

    String statusInactive();

    /** The label of the account's creation date. */
    String labelStart();

    /** The label of the account's end date. */
    String labelEnd();

    /** The label of the active and allowed connections. */
    String labelCounts();

    /** The label of the last catalogue load. */
    String labelTotal();

    // Playlist form: ObjectsUtil.renderSettingsScreen, its delete confirmation and errors.

    /** The form's title when adding a playlist. */
    String addPlaylist();

    /** The form's title when editing one. */
    String editPlaylist();

    /** The heading above the name field. */
    String generalSection();

    /** The name field's hint. */
    String namePlaceholder();

    /** The M3U tab. */
    String m3uTab();

    /** The server tab. */
    String serverTab();

    /** The M3U address field. */
    String playlistUrl();

    /** The server address field. */
    String serverUrl();

    /** The user name field. */
    String username();

    /** The password field. */
    String password();

    /** The password's show button. */
    String showPassword();

    /** The password's hide button. */
    String hidePassword();

    /** The hint under the output format choice. */
    String outputFormatHint();

    /** The save button. */
    String save();

    /** The save button while saving. */
    String saving();

    /** The delete button. */
    String delete();

    /** The delete confirmation's title. */
    String deleteTitle();

    /** The delete confirmation's text, with the playlist's name. */
    String deleteMessage(String name);

    /** The form's error line. */
    String importError(String message);

    /** An address that is not a valid URL. */
    String invalidUrl();

    /** A blank server address, user name or password. */
    String missingFields();

    /** The server's account has expired. */
    String accountExpired();

    /** The server's account is blocked or disabled. */
    String accountBlocked();

    /** The server refused the user name or password. */
    String invalidCredentials();
}
