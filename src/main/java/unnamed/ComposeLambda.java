package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.HttpUrl;

/**
 * One class serves several lambdas. The tag picks the branch and fixes how first, second and both
 * call arguments are cast, so each case must match what its creator passed.
 * Built here: case 4 (hand an item of a list to playback) and case 7 (the playlist form's M3U
 * submit); the other cases are in ComposeLambdaCases, out of the build.
 */
public final class ComposeLambda implements Function2<Object, Object, Object> {
    public final int tag;
    public final Object first;
    public final Object second;

    public ComposeLambda(int tag, Object a1, Object a2) {
        this.tag = tag;
        this.first = a1;
        this.second = a2;
    }

    public ComposeLambda(Object owner, Object callback, int param, int tag) {
        this.tag = tag;
        this.first = owner;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int tag = this.tag;
        Object obj1 = this.first;
        Object obj2 = this.second;
        Unit unit = Unit.INSTANCE;
        switch (tag) {
            case 4: {
                AccountViewModel viewModel = (AccountViewModel) obj1;
                PlayerController playerController = (PlayerController) obj2;
                List list = (List) p1;
                int index = ((Integer) p2).intValue();

                // index must be within the list, or list.get throws before any callback is built.
                StreamItem target = (StreamItem) list.get(index);
                PlayFromList callback = new PlayFromList(playerController, list, index);
                viewModel.requestPlayback(target, callback);
                return unit;
            }
            case 7: {
                AccountViewModel viewModel = (AccountViewModel) obj1;
                PlaylistAccount defaultAccount = (PlaylistAccount) obj2;
                String playlistId = (String) p1;
                String urlString = (String) p2;

                // A null default account passes a null account id.
                String accountId = defaultAccount != null ? defaultAccount.id : null;

                // The same trimmed string is both parsed and stored in M3uSource, so the checked
                // and saved URLs agree.
                String trimmed = StringsKt.trim((CharSequence) urlString).toString();

                HttpUrl parsedUrl = null;
                // An IllegalArgumentException from the builder marks the URL invalid. The login
                // state then gets a LoginError and no source is added.
                try {
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.parse$okhttp(null, trimmed);
                    parsedUrl = builder.build();
                } catch (IllegalArgumentException ex) {
                    // an invalid URL leaves parsedUrl null
                }

                if (parsedUrl == null) {
                    MutableStateFlow<Object> state = viewModel.loginState;
                    LoginError failure = new LoginError(InvalidUrlError.INSTANCE);
                    state.setValue(failure);
                } else {
                    M3uSource source = new M3uSource(trimmed);
                    viewModel.saveAccount(playlistId, source, accountId, null);
                }
                return unit;
            }
            default:
                throw new IllegalStateException("ComposeLambda tag " + tag + " is not built");
        }
    }
}
