/*
 * Dispatches on tag to one body, and every case returns qj3.a. Tag 0 assembles the items for a
 * text selection and hands each to eventBus.a.a. Those items come from a classifier's cached
 * result, an mb handler and cs1.b. Tags 1, 3 and 5 forward their two objects and the composer to
 * another composable, with a value from np1.B. Tags 2 and 6 first test the changed bits and may
 * skip through composer.Q(). Any other tag, 4 included, goes to ComposeUtils.t. The four
 * parameters are cast differently per case, so a mismatched argument fails with
 * ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.List;

/**
 * ComposeLambda's other cases, moved here verbatim: case 0 is the text toolbar's menu (library
 * text-classification code; the real Compose foundation is used), cases 1, 2, 3, 5, 6 and the
 * default restart composables that the app's build replaced (the theme and shell providers) or
 * that are not in the build. No file of the tree creates a ComposeLambda with their tags. This
 * file stays out of the build.
 */
final class ComposeLambdaCases {
    static Object invoke(int tag, Object obj1, Object obj2, Object p1, Object p2) {
        qj3 unit = qj3.a;
        switch (tag) {

            case 0: {
                xc3 ui = (xc3) obj1;
                e50 coroutineScope = (e50) obj2;
                gb3 eventBus = (gb3) p1;
                Context context = (Context) p2;

                // The translatable flag, the text and the range are all read before any branch,
                // because both the fallback path and the classifier path end with the same cs1.b
                // call.
                boolean translatable = ui.h();
                hd keyName = ui.k();
                // text stays null when ui.k() gives null, and a null text sends the code down the
                // fallback path below.
                String text = keyName != null ? keyName.k : null;

                ee3 rangeObj = ui.w;
                ee3 range = null;
                if (rangeObj != null) {
                    long raw = rangeObj.a;
                    y22 mode = ui.b;
                    // The raw range packs its start in the high 32 bits and its end in the low 32
                    // bits; each half goes through mode.o and tt1.e packs them again, so raw (3 <<
                    // 32) | 7 passes 3 and 7 to mode.o.
                    long encoded = tt1.e(mode.o((int) (raw >> 32)), mode.o((int) (raw & 0xFFFFFFFFL)));
                    range = new ee3(encoded);
                }

                ha2 classifier = ui.j;
                mb handler = new mb(ui, coroutineScope, context, 17);
                uj0 defaultClassifier = la2.a;

                // The classifier path needs SDK 28 or later, a text, a range and a ka2 classifier;
                // otherwise only the handler's items are added, followed by cs1.b's items when
                // text and range both exist.
                if (Build.VERSION.SDK_INT < 28 || text == null || range == null ||
                        classifier == null || !(classifier instanceof ka2)) {
                    handler.a(eventBus);
                    if (text != null && range != null) {
                        cs1.b(eventBus, context, translatable, text, range.a);
                    }
                    return unit;
                }

                ka2 helper = (ka2) classifier;
                long rangeRaw = range.a;

                mz1 mutex = helper.e;
                fb3 cached = null;

                // The cached result is read only when mutex.f() returns true, and mutex.g(null)
                // follows that read. The result is kept only if its range equals the current one
                // and its text matches, so a stale classification for an earlier selection gives
                // no items.
                if (mutex.f()) {
                    fb3 result = (fb3) helper.g.getValue();
                    if (result == null || !ee3.b(rangeRaw, result.b) ||
                            !cc1.f(text, result.a)) {
                        result = null;
                    }
                    cached = result;
                    mutex.g(null);
                }

                fb3 finalResult = cached;
                Object context2 = helper.h;

                // With no matching cached result, only the handler's items are added before cs1.b.
                if (finalResult == null) {
                    handler.a(eventBus);
                } else {
                    ArrayList icons = finalResult.d;
                    TextClassification classification = finalResult.c;

                    // The first classifier item goes ahead of the handler's items: the first
                    // action with icons[0] at index 0. Failing that, an item at index -1 is added
                    // when the classification has an icon or a label and also an intent or a click
                    // listener.
                    if (!classification.getActions().isEmpty()) {
                        Drawable icon = (Drawable) icons.get(0);
                        wb3 action = new wb3(context2, classification, 0, icon);
                        eventBus.a.a(action);
                    } else if ((classification.getIcon() != null ||
                            !TextUtils.isEmpty(classification.getLabel())) &&
                            (classification.getIntent() != null ||
                            classification.getOnClickListener() != null)) {
                        Drawable icon = classification.getIcon();
                        wb3 action = new wb3(context2, classification, -1, icon);
                        eventBus.a.a(action);
                    }

                    handler.a(eventBus);

                    List<RemoteAction> actions = classification.getActions();
                    int count = actions.size();
                    // os.u is called for every action, but only actions from index 1 are added
                    // here, because index 0 was added before the handler's items. icons is read at
                    // the same index as the actions, so it needs at least as many entries.
                    for (int i = 0; i < count; i++) {
                        os.u(actions.get(i));
                        if (i > 0) {
                            Drawable icon = (Drawable) icons.get(i);
                            wb3 action = new wb3(context2, classification, i, icon);
                            eventBus.a.a(action);
                        }
                    }
                }

                cs1.b(eventBus, context, translatable, text, range.a);
                return unit;
            }
            case 1: {
                TextStyleSet styleSet = (TextStyleSet) obj1;
                sz content = (sz) obj2;
                kz0 composer = (kz0) p1;

                ComposeHelpers.ModifierCompose(styleSet, content, composer, np1.B(1));
                return unit;
            }
            case 2: {
                zi3 modifier = (zi3) obj1;
                sz content = (sz) obj2;
                kz0 composer = (kz0) p1;
                int changed = ((Integer) p2).intValue();

                // needsRecomposition is false only when the two low bits of changed are exactly 2:
                // changed 6 gives 2 and false, changed 7 gives 3 and true. When composer.N returns
                // false, the body is skipped through composer.Q().
                boolean needsRecomposition = (changed & 3) != 2;
                if (composer.N(changed & 1, needsRecomposition)) {
                    zr1.b(LocalDimens.f, null, modifier, content, composer, 6);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 3: {
                Dimens dimens = (Dimens) obj1;
                sz content = (sz) obj2;
                kz0 composer = (kz0) p1;

                LocalDimens.a(dimens, content, composer, np1.B(49));
                return unit;
            }
            case 5: {
                AccountViewModel viewModel = (AccountViewModel) obj1;
                by0 lambda = (by0) obj2;
                kz0 composer = (kz0) p1;

                ListKt.i(viewModel, lambda, composer, np1.B(9));
                return unit;
            }
            case 6: {
                Dimens dimens = (Dimens) obj1;
                AccountViewModel viewModel = (AccountViewModel) obj2;
                kz0 composer = (kz0) p1;
                int changed = ((Integer) p2).intValue();

                boolean needsRecomposition = (changed & 3) != 2;
                if (composer.N(changed & 1, needsRecomposition)) {
                    // The content lambda is built by bs1.z under a fixed key around an fq1 holding
                    // the view model, then handed to LocalDimens.a with dimens.
                    sz content = bs1.z(-493922824, new fq1(viewModel, 3), composer);
                    LocalDimens.a(dimens, content, composer, 48);
                } else {
                    composer.Q();
                }
                return unit;
            }
            // Tag 4 and every tag not listed above land here.
            default: {
                ValueItem valueObj = (ValueItem) obj1;
                dy0 config = (dy0) obj2;
                kz0 composer = (kz0) p1;

                ComposeUtils.t(valueObj, config, composer, np1.B(1));
                return unit;
            }
        }
    }
}
