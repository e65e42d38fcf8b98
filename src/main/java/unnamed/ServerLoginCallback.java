package unnamed;

import java.util.Iterator;

/**
 * Validates the five form values, normalises the server address and then saves directly or starts
 * a login check.
 */
public final class ServerLoginCallback implements Callback5 {
    public final AccountViewModel client;
    public final PlaylistAccount account;

    public ServerLoginCallback(final AccountViewModel client, final PlaylistAccount account) {
        this.client = client;
        this.account = account;
    }

    @Override
    public final Object k(final Object o, final Object o2, final Object o3, final Object o4, final Object o5) {
        final String s = (String)o;
        final String s2 = (String)o2;
        final String s3 = (String)o3;
        final String s4 = (String)o4;
        final StreamFormat streamFormat = (StreamFormat)o5;
        // Each getClass call throws on a null argument before any state changes.
        s.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
        streamFormat.getClass();
        final PlaylistAccount account = this.account;
        String a;
        // a is the id of the account being edited. It is null when a new one is added.
        if (account != null) {
            a = account.a;
        } else {
            a = null;
        }
        final AccountViewModel client = this.client;
        final StateFlow stateFlow = client.G;
        // If any of the second to fourth values is blank, the result is MissingFieldsError and
        // nothing is saved.
        if (!TextKt.Y(s2) && !TextKt.Y(s3) && !TextKt.Y(s4)) {
            String s5 = TextKt.o0(s2).toString();
            if (!TextKt.P(s5, "://", false)) {
                s5 = "http://".concat(s5);
            }
            final String trimmed = TextKt.k0(TextKt.k0(s5, "/player_api.php"), "/get.php");
            // p0 is the cleaned base stored in the credentials, so the equality check below
            // compares cleaned forms.
            final String p0 = TextKt.p0(TextKt.j0(trimmed, '?', trimmed), '/');
            final String string = TextKt.o0(s3).toString();
            final String string2 = TextKt.o0(s4).toString();
            final XtreamCredentials obj = new XtreamCredentials(p0, string, string2, streamFormat);
            HttpUrl url = null;
            try {
                final HttpUrlBuilder builder = new HttpUrlBuilder();
                builder.c(null, p0);
                url = builder.a();
            }
            catch (IllegalArgumentException ex) {
                // an unparsable server address leaves url null
            }
            // A builder failure reaches here as a null url and is shown as InvalidUrlError.
            if (url == null) {
                stateFlow.h(null, new LoginError(InvalidUrlError.a));
            } else {
                if (a != null) {
                    // This is a linear search for the first saved account whose id equals a. next
                    // stays null when none matches.
                    final Iterator iterator = ((Iterable)client.l.j.getValue()).iterator();
                    Object next;
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!ObjectsUtil.areEqualNullable(((PlaylistAccount)next).a, a));
                    final PlaylistAccount existing = (PlaylistAccount)next;
                    // unchanged credentials are saved without a new login check
                    if (ObjectsUtil.areEqualNullable(existing != null ? existing.c : null, obj)) {
                        client.o(s, obj, a, null);
                        return Unit.a;
                    }
                }
                // Otherwise the flow shows loading and the check runs in the client's scope.
                stateFlow.h(null, LoginLoading.a);
                CoroutineLauncher.N(ScopeKt.H(client), null, new SuspendTask2(client, obj, s, a, null, 11), 3);
            }
        } else {
            stateFlow.h(null, new LoginError(MissingFieldsError.a));
        }
        return Unit.a;
    }
}
