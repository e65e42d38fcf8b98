/*
 * Every outcome except a direct save is published through client.loginState. Blank fields or an
 * address OkHttp can't parse give a LoginError, and a started check is first announced as
 * ImportLoading. A non-null account marks an edit. Its id selects the stored profile to compare
 * with and is passed on to saveAccount or SuspendTask2. Only the second to fourth values must be
 * non-blank, and the first is passed on as given.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.HttpUrl;

/**
 * Validates the five form values, normalises the server address and then saves directly or starts
 * a login check.
 * It is the playlist form's Xtream submit; the check runs in SuspendTask2 case 11.
 */
public final class ServerLoginCallback implements Function5<Object, Object, Object, Object, Object, Object> {
    public final AccountViewModel client;
    public final PlaylistAccount account;

    public ServerLoginCallback(final AccountViewModel client, final PlaylistAccount account) {
        this.client = client;
        this.account = account;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4, final Object o5) {
        final String s = (String)o;
        final String s2 = (String)o2;
        final String s3 = (String)o3;
        final String s4 = (String)o4;
        final StreamFormat streamFormat = (StreamFormat)o5;
        // All five values must be non-null. getClass() throws NullPointerException at once if one
        // is not.
        s.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
        streamFormat.getClass();
        final PlaylistAccount account = this.account;
        String a;
        // With no account there is no id, so the stored-profile comparison is skipped and valid
        // input always starts a check.
        if (account != null) {
            a = account.id;
        } else {
            a = null;
        }
        final AccountViewModel client = this.client;
        final MutableStateFlow<Object> stateFlow = client.loginState;
        if (!StringsKt.isBlank(s2) && !StringsKt.isBlank(s3) && !StringsKt.isBlank(s4)) {
            String s5 = StringsKt.trim((CharSequence) s2).toString();
            if (!StringsKt.contains(s5, "://", false)) {
                s5 = "http://".concat(s5);
            }
            final String trimmed = StringsKt.removeSuffix(StringsKt.removeSuffix(s5, "/player_api.php"), "/get.php");
            final String p0 = StringsKt.trimEnd(StringsKt.substringBefore(trimmed, '?', trimmed), '/');
            final String string = StringsKt.trim((CharSequence) s3).toString();
            final String string2 = StringsKt.trim((CharSequence) s4).toString();
            // This value is compared with the stored profile's source and then handed to the save
            // or the check.
            final XtreamCredentials obj = new XtreamCredentials(p0, string, string2, streamFormat);
            HttpUrl url = null;
            try {
                final HttpUrl.Builder builder = new HttpUrl.Builder();
                // OkHttp's builder validates the address. A parse failure throws
                // IllegalArgumentException, which is caught below.
                builder.parse$okhttp(null, p0);
                url = builder.build();
            }
            catch (IllegalArgumentException ex) {
                // an unparsable server address leaves url null
            }
            if (url == null) {
                stateFlow.setValue(new LoginError(InvalidUrlError.INSTANCE));
            } else {
                if (a != null) {
                    // Searches the current profiles in order for the first one with the same id.
                    // If none matches, existing is null.
                    final Iterator iterator = ((Iterable)client.getProfiles().getValue()).iterator();
                    Object next;
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!ObjectsUtil.areEqualNullable(((PlaylistAccount)next).id, a));
                    final PlaylistAccount existing = (PlaylistAccount)next;
                    // unchanged credentials are saved without a new login check
                    if (ObjectsUtil.areEqualNullable(existing != null ? existing.source : null, obj)) {
                        // This path returns without touching loginState.
                        client.saveAccount(s, obj, a, null);
                        return Unit.INSTANCE;
                    }
                }
                // ImportLoading is published before the check is launched on the view model's
                // scope, which cancels the check when the view model is cleared.
                stateFlow.setValue(ImportLoading.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(client), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask2(client, obj, s, a, null, 11));
            }
        } else {
            // Any blank address or credential string ends here with MissingFieldsError.
            stateFlow.setValue(new LoginError(MissingFieldsError.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
