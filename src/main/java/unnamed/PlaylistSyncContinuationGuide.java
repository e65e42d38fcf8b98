package unnamed;

import java.io.File;
import java.util.List;

/**
 * Kind 3 of PlaylistSyncContinuation (the guide saved in the account's cache folder), moved out of
 * it as it stood there until PlaylistRepository (its cacheFile and store) and GuideStore build. This
 * file stays out of the build.
 */
final class PlaylistSyncContinuationGuide {
    Object target;
    Object first;
    Object second;

    Object q(Object continuation) {
        return new PlaylistSyncContinuation((PlaylistRepository) this.target, (SourceState) first, (PlaylistAccount) second, continuation, 3);
    }

    Object s(Object result, Object unit) {
        switch (3) {
                case 3:
                    ResultKt.throwOnFailure(result);
                    PlaylistRepository repo2 = (PlaylistRepository) this.target;
                    GuideStore guideStore = repo2.store;
                    SourceState entry = (SourceState) first;
                    String id = entry.id;
                    List languages = entry.filter.languages;
                    PlaylistAccount account = (PlaylistAccount) second;
                    // The guide is written as guide.tsv inside the account's cache directory, with
                    // false as the third argument.
                    File cacheFile = repo2.cacheFile(account.id);
                    guideStore.saveGuide(id, languages, false, new File(cacheFile, "guide.tsv"));
                    return unit;
            default:
                return unit;
        }
    }
}
