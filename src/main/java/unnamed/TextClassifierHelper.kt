/*
 * Classifies a selected span of text with an Android TextClassifier and caches the outcome in a
 * state flow, with icons loaded for each action. classifyText first checks the cached result under
 * the mutex. It then builds a request whose default locales come from localeList, classifies
 * without holding the lock, and stores the new result under the mutex again.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.ui.text.TextRange
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassifierHelper(
    val scope: CoroutineContext,
    val context: Context,
    val settings: Settings,
    val localeProvider: LocaleSettings?,
) {
    var textClassifier: TextClassifier? = null

    val mutex = Mutex()
    val resultFlow = MutableStateFlow<ClassificationResult?>(null)
    val lock = Any()

    @Suppress("LongMethod")
    suspend fun classifyText(text: CharSequence, selection: TextRange, textClassifier: TextClassifier) {
        // Nothing to do when the cached result already covers this text and selection.
        mutex.withLock {
            resultFlow.value?.also { result ->
                if (selection == result.selection && text == result.text) {
                    return
                }
            }
        }

        val request = TextClassification.Request.Builder(
            text, selection.min, selection.max
        )
            .setDefaultLocales(localeList())
            .build()

        val result = buildResult(text, selection, textClassifier.classifyText(request))
        mutex.withLock {
            resultFlow.value = result
        }
    }

    fun buildResult(
        text: CharSequence,
        selection: TextRange,
        classification: TextClassification
    ): ClassificationResult {
        // Only the first action always gets its icon; the others only when they ask for it.
        val icons = classification.actions.mapIndexed { i, action ->
            action.takeIf { i == 0 || it.shouldShowIcon() }?.icon?.loadDrawable(context)
        }

        return ClassificationResult(text, selection, classification, icons)
    }

    fun localeList(): LocaleList {
        if (localeProvider == null) {
            // Without a provider, only the first locale of the current defaults is used; with one,
            // every provided locale is passed in its order.
            return LocaleList(LocaleDefaults.INSTANCE.current().local[0].locale)
        }

        return LocaleList(
            *localeProvider.local.map { it.locale }.toTypedArray()
        )
    }
}
