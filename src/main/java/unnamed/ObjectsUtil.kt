/*
 * Draws the playlist add and edit form by driving a Compose Composer by hand, and adds a clipping
 * helper and a null-aware equality check. renderSettingsScreen folds its parameters' change status
 * into one bit set and skips all work when nothing changed. Otherwise it remembers saveable field
 * states seeded from the account's source, then emits a nested column and row node tree. The same
 * state objects are shared by the text fields that edit them and by the submit action that reads
 * them, while one boolean state links the delete button to the confirmation dialog. Remembered
 * slots, groups and nodes are positional, so every composition must visit them in the same order.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.InternalComposeApi

/**
 * The playlist add and edit form (renderSettingsScreen, on the real Compose API with the
 * composer passed as the compiler's output has it) and two helpers other files call. The library
 * members that stood here are in ObjectsUtilLibrary, out of the build.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
object ObjectsUtil {
    /**
     * Renders the form for one account, or an add form when the account has no source; importState
     * drives the import effect, the loading spinner and the error box. initialTab reaches only the
     * tab initializer. changedFlags carries the caller's per-parameter change bits, with bit 0 as
     * a force flag, and the restart lambda at the end calls back in with that bit set.
     */
    @JvmStatic
    fun renderSettingsScreen(
        account: PlaylistAccount?,
        importState: ImportState,
        onSubmitPlaylist: Function2<Any?, Any?, Any?>,
        onSubmitServer: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
        onDelete: Function0<Unit>,
        onResetState: Function0<Unit>,
        onImported: Function0<Unit>,
        onClose: Function0<Unit>,
        initialTab: Int,
        composer: Composer,
        changedFlags: Int
    ) {
        // The four node setters are fetched once and reused for every layout node emitted below;
        // each node receives them in the same order after createNode or useNode.
        val centerVertically = Alignment.CenterVertically
        val setModifier = ComposeCalls.setModifier()
        val setCompositeKeyHash = ComposeCalls.setCompositeKeyHash()
        val setLocalMap = ComposeCalls.setLocalMap()
        val setMeasurePolicy = ComposeCalls.setMeasurePolicy()
        // The restart group wraps the whole body so that endRestartGroup can return a scope for
        // recomposing just this call.
        composer.startRestartGroup(-347137087)
        // Each parameter owns three bits starting at bit 1, from account at bits 1–3 up to onClose
        // at bits 22–24. A changed argument sets the slot's middle bit (4, 32, 256…) and an
        // unchanged one sets the slot's low bit (2, 16, 128…). initialTab gets no slot here.
        val dirty = changedFlags or (if (composer.changed(account)) 4 else 2) or
            (if (composer.changed(importState)) 32 else 16) or
            (if (composer.changedInstance(onSubmitPlaylist)) 256 else 128) or
            (if (composer.changedInstance(onSubmitServer)) 2048 else 1024) or
            (if (composer.changedInstance(onDelete)) 16384 else 8192) or
            (if (composer.changedInstance(onResetState)) 131072 else 65536) or
            (if (composer.changedInstance(onImported)) 1048576 else 524288) or
            (if (composer.changedInstance(onClose)) 8388608 else 4194304)
        // The mask keeps bit 0 plus each slot's low bit, and 4793490 is exactly the eight low bits
        // with bit 0 clear. So the body is skipped only when all eight arguments report unchanged
        // and no force bit is set. Example: if only importState changed, its slot holds 32 instead
        // of 16, bit 4 is missing, and the body runs.
        if (composer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
            // Strings, dimensions and text styles come from composition locals and are cast to the
            // app types, so a provider of another type fails the cast here.
            val strings = composer.consume(LocalStrings.key) as LocalizedStrings
            val dimensions = composer.consume(LocalDimens.dimensions) as Dimens
            val textStyles = composer.consume(LocalDimens.textStyles) as VodType
            val resetStateBits = 0x70000 and dirty
            // Bits 4–6 equal to 32 mean importState changed, bits 16–18 equal to 131072 mean
            // onResetState changed, and bits 19–21 equal to 1048576 mean onImported changed. Any
            // of these rebuilds the import effect so it never holds outdated callbacks.
            val effectChanged = (if ((dirty and 0x70) != 32) 0 else 1) or (if (resetStateBits == 131072) 1 else 0) or
                (if ((dirty and 0x380000) == 1048576) 1 else 0)
            // Remembered values are read by slot position, and Composer.Empty marks a slot being
            // filled for the first time; that is why every cache below also rebuilds on Empty.
            var stateEffect = composer.rememberedValue()
            val empty = Composer.Empty
            if (effectChanged != 0 || stateEffect === empty) {
                val effect = ImportStateEffect(importState, onResetState, onImported)
                composer.updateRememberedValue(effect)
                stateEffect = effect
            }
            // The effect is keyed on importState, so it relaunches whenever the import state
            // changes.
            ComposeCalls.launchedEffect(stateEffect as Function2<*, *, *>, composer, importState)
            val source: PlaylistSource? = if (account != null) account.source else null
            // Only Xtream credentials seed the server fields; an M3U source or a null account
            // leaves serverSource null, and ServerFieldInit receives null.
            val serverSource: XtreamCredentials? = if (source is XtreamCredentials) source else null

            // Bits 1–3 equal to 4 mean the account argument itself changed, which rebuilds the
            // name initializer.
            val accountChanged = if ((dirty and 0xe) != 4) 0 else 1
            var nameInit = composer.rememberedValue()
            if (accountChanged != 0 || nameInit === empty) {
                nameInit = ResultDispatcher(1, account)
                composer.updateRememberedValue(nameInit)
            }
            // The initializer is a Function0 whose result must be a String, because
            // nameState.value is cast to String when drawn.
            val nameState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), nameInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            // changedInstance compares by identity, so a new credentials object, even an equal
            // one, rebuilds the initializer.
            val tabChanged = composer.changedInstance(serverSource)
            var tabInit = composer.rememberedValue()
            if (tabChanged || tabInit === empty) {
                // Only the tab initializer gets initialTab. Its index picks the branch further
                // down: 0 shows the playlist URL field, and any other value shows the server
                // fields.
                tabInit = ServerFieldInit(serverSource, 0, initialTab)
                composer.updateRememberedValue(tabInit)
            }
            val tabState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), tabInit as Function0<Any?>, composer, 0) as MutableIntState

            val sourceChanged = composer.changedInstance(source)
            var urlInit = composer.rememberedValue()
            if (sourceChanged || urlInit === empty) {
                urlInit = ResultDispatcher(0, source)
                composer.updateRememberedValue(urlInit)
            }
            val urlState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), urlInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            // The URL initializer is keyed on source by identity. Each server field repeats the
            // same keyed pattern on serverSource with its own selector, 1 to 4, and the format
            // value is later cast to StreamFormat.
            val serverUrlChanged = composer.changedInstance(serverSource)
            var serverUrlInit = composer.rememberedValue()
            if (serverUrlChanged || serverUrlInit === empty) {
                serverUrlInit = ServerFieldInit(serverSource, 1)
                composer.updateRememberedValue(serverUrlInit)
            }
            val serverUrlState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), serverUrlInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            val usernameChanged = composer.changedInstance(serverSource)
            var usernameInit = composer.rememberedValue()
            if (usernameChanged || usernameInit === empty) {
                usernameInit = ServerFieldInit(serverSource, 2)
                composer.updateRememberedValue(usernameInit)
            }
            val usernameState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), usernameInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            val passwordChanged = composer.changedInstance(serverSource)
            var passwordInit = composer.rememberedValue()
            if (passwordChanged || passwordInit === empty) {
                passwordInit = ServerFieldInit(serverSource, 3)
                composer.updateRememberedValue(passwordInit)
            }
            val passwordState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), passwordInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            val formatChanged = composer.changedInstance(serverSource)
            var formatInit = composer.rememberedValue()
            if (formatChanged || formatInit === empty) {
                formatInit = ServerFieldInit(serverSource, 4)
                composer.updateRememberedValue(formatInit)
            }
            val formatState =
                ComposeCalls.rememberSaveable(arrayOfNulls<Any>(0), formatInit as Function0<Any?>, composer, 0) as MutableState<Any?>

            // The delete-dialog flag has no keys, so it starts false and keeps its identity across
            // recompositions. The delete button, the dialog's dismiss action and the dialog
            // content all share it.
            var dialogValue = composer.rememberedValue()
            if (dialogValue === empty) {
                dialogValue = mutableStateOf(false)
                composer.updateRememberedValue(dialogValue)
            }
            val deleteDialogState = dialogValue as MutableState<Boolean>
            // The focus requester is taken from the slot when present, and a new one is made on
            // the first pass.
            val focusValue = composer.rememberedValue()
            val focusHandle =
                (if (focusValue === empty) ComposeCalls.rememberFocusHandle(composer) else focusValue) as FocusRequester
            // The focus effect object is rebuilt when dimensions change, but it is launched with
            // the constant key Unit rather than with dimensions.
            val dimensionsChanged = composer.changed(dimensions)
            var focusEffect = composer.rememberedValue()
            if (dimensionsChanged || focusEffect === empty) {
                focusEffect = RequestFocusEffect(dimensions, focusHandle, null, 0)
                composer.updateRememberedValue(focusEffect)
            }
            ComposeCalls.launchedEffect(focusEffect as Function2<*, *, *>, composer, Unit)
            // Loading is an identity check against ImportLoading. It switches the save label,
            // negates the save button's seventh argument and shows the spinner.
            val isLoading = importState == ImportLoading
            // Bits 7–9 equal to 256 and bits 10–12 equal to 2048 mean the two submit callbacks
            // changed. Either of these, or any of the seven states changing identity, rebuilds the
            // submit action so it captures the current callbacks and states.
            val submitChanged = ((dirty and 0x380) == 256) or composer.changed(tabState) or composer.changed(nameState) or
                composer.changed(urlState) or ((dirty and 0x1c00) == 2048) or composer.changed(serverUrlState) or
                composer.changed(usernameState) or composer.changed(passwordState) or composer.changed(formatState)
            var submitValue = composer.rememberedValue()
            if (submitChanged || submitValue === empty) {
                // One submit action is passed to the Save button and to the URL and password
                // fields, and it is the only object given both callbacks and every field state.
                submitValue = ScreenAction(
                    onSubmitPlaylist, onSubmitServer, tabState, nameState, urlState, serverUrlState,
                    usernameState, passwordState, formatState
                )
                composer.updateRememberedValue(submitValue)
            }
            val onSubmit = submitValue as Function0<Unit>

            // Outer scrolling column
            val scrollModifier = ComposeCalls.verticalScroll(
                Modifier.fillMaxSize().safeDrawingPadding(),
                ComposeCalls.rememberScrollState(composer)
            )
            val paddingHorizontal = dimensions.paddingHorizontal
            val spacing = dimensions.spacing
            // The horizontal and vertical padding wrap the scrolled, full-size, inset-padded
            // modifier, so the padding scrolls with the content.
            val paddedModifier = Paddings.symmetric(scrollModifier, paddingHorizontal, dimensions.paddingVertical)
            val centerHorizontally = Alignment.CenterHorizontally
            // The outer column centres its children horizontally, which centres the width-capped
            // form column on wide screens.
            val outerPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            val outerKeyHash = composer.compositeKeyHashCode.hashCode()
            val outerLocals = composer.currentCompositionLocalMap
            val outerModifier = ComposeCalls.materializeModifier(composer, paddedModifier)
            // Each node is emitted the same way: startReusableNode, then createNode on first
            // insertion or useNode to reuse the existing node, then the four setters. The node
            // stays open until its endNode.
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = ComposeCalls.layoutNodeFactory()
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeCalls.set(setMeasurePolicy, composer, outerPolicy)
            ComposeCalls.set(setLocalMap, composer, outerLocals)
            ComposeCalls.setCompositeKeyHash(outerKeyHash, composer, setCompositeKeyHash, composer)
            ComposeCalls.set(setModifier, composer, outerModifier)

            // Form column
            val modifier: Modifier = Modifier
            // The 0 and 680 bounds cap the form's width before it fills the available width. With
            // 1000 available, the form is 680 wide and centred; with 400 available, it is 400
            // wide.
            val formModifier = SizeModifiers.widthIn(modifier, 0.0f, 680.0f).fillMaxWidth(1.0f)
            val formPolicy = ComposeCalls.columnMeasurePolicy(
                SpacedArrangement.spacedBy(spacing), Alignment.Start, composer, 0
            )
            val formKeyHash = composer.compositeKeyHashCode.hashCode()
            val formLocals = composer.currentCompositionLocalMap
            val formMaterialized = ComposeCalls.materializeModifier(composer, formModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeCalls.set(setMeasurePolicy, composer, formPolicy)
            ComposeCalls.set(setLocalMap, composer, formLocals)
            ComposeCalls.setCompositeKeyHash(formKeyHash, composer, setCompositeKeyHash, composer)
            ComposeCalls.set(setModifier, composer, formMaterialized)

            // Title row
            val titlePolicy = ComposeCalls.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            // The title row is the third nested node and holds the overlay, a spacer and the
            // title; it is closed right after the title text.
            val titleKeyHash = composer.compositeKeyHashCode.hashCode()
            val titleLocals = composer.currentCompositionLocalMap
            val titleModifier = ComposeCalls.materializeModifier(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeCalls.set(setMeasurePolicy, composer, titlePolicy)
            ComposeCalls.set(setLocalMap, composer, titleLocals)
            ComposeCalls.setCompositeKeyHash(titleKeyHash, composer, setCompositeKeyHash, composer)
            ComposeCalls.set(setModifier, composer, titleModifier)
            // ((dirty shr 15) and 0x380) moves onClose's bits 22–24 down to bits 7–9, the
            // third-argument slot where onClose is passed. focusHandle is the same requester given
            // to RequestFocusEffect.
            MediaCardComposables.renderOverlay(
                Icons.getIconG(), strings.j1(), onClose, null, focusHandle, composer,
                ((dirty shr 15) and 0x380) or 0x6000, 8
            )
            ComposeCalls.spacer(composer, SizeModifiers.width(modifier, spacing))
            // A null source gives the add title, and any account with a source gets the edit
            // title.
            val title = if (source == null) strings.addPlaylist() else strings.editPlaylist()
            val titleStyle = textStyles.pageTitle
            val bodyStyle = textStyles.body
            ComposeCalls.text(title, null, ColorPalette.TextPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066)
            composer.endNode()
            val sectionTitle = strings.generalSection()
            val secondaryColor = ColorPalette.TextSecondary
            ComposeCalls.text(sectionTitle, null, secondaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066)
            // The setter is keyed on nameState, so the same lambda is kept across keystrokes and
            // rebuilt only if the state object changes.
            val nameValue = nameState.value as String
            val nameChanged = composer.changed(nameState)
            var nameSetter = composer.rememberedValue()
            if (nameChanged || nameSetter === empty) {
                nameSetter = TextStateSetter(nameState, 0)
                composer.updateRememberedValue(nameSetter)
            }
            MediaCardComposables.renderDetailCard(
                nameValue, nameSetter as Function1<String, Unit>, strings.labelName(), null, strings.namePlaceholder(), 0, 0, false,
                null, null, null, composer, 0, 2024
            )
            // Tab index 0 is the M3U tab and 1 is the server tab, matching the branch on
            // tabState.intValue below.
            val tabs = listOf(strings.m3uTab(), strings.serverTab())
            val selectedTab = tabState.intValue
            // Bits 16–18 equal to 131072 mean onResetState changed; rebuilding the handler then
            // keeps it from holding an outdated onResetState.
            val tabHandlerChanged = composer.changed(tabState) or (resetStateBits == 131072)
            var tabHandler = composer.rememberedValue()
            if (tabHandlerChanged || tabHandler === empty) {
                tabHandler = TabSelectHandler(1, onResetState, tabState)
                composer.updateRememberedValue(tabHandler)
            }
            MediaCardComposables.renderSelectableList(tabs, selectedTab, tabHandler as Function1<Int, Unit>, null, null, composer, 0, 24)
            // Replace groups with distinct keys keep the URL branch and the server branch in
            // separate slot ranges. Switching tabs therefore discards one branch's remembered
            // setters instead of reusing them for the other.
            if (tabState.intValue == 0) {
                composer.startReplaceGroup(-599361222)
                val urlValue = urlState.value as String
                val urlChanged = composer.changed(urlState)
                var urlSetter = composer.rememberedValue()
                if (urlChanged || urlSetter === empty) {
                    urlSetter = TextStateSetter(urlState, 1)
                    composer.updateRememberedValue(urlSetter)
                }
                // The literal is only the placeholder hint; the field's text comes from urlState,
                // and the shared submit action is passed in.
                MediaCardComposables.renderDetailCard(
                    urlValue, urlSetter as Function1<String, Unit>, strings.playlistUrl(), null, "http://exemple.com/playlist.m3u",
                    5, 7, false, null, null, onSubmit, composer, 1794048, 904
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-598928679)
                val serverUrlValue = serverUrlState.value as String
                val serverUrlSetterChanged = composer.changed(serverUrlState)
                var serverUrlSetter = composer.rememberedValue()
                if (serverUrlSetterChanged || serverUrlSetter === empty) {
                    serverUrlSetter = TextStateSetter(serverUrlState, 2)
                    composer.updateRememberedValue(serverUrlSetter)
                }
                MediaCardComposables.renderDetailCard(
                    serverUrlValue, serverUrlSetter as Function1<String, Unit>, strings.serverUrl(), null, "http://exemple.com:8080",
                    5, 0, false, null, null, null, composer, 221184, 1992
                )
                val usernameValue = usernameState.value as String
                val usernameSetterChanged = composer.changed(usernameState)
                var usernameSetter = composer.rememberedValue()
                if (usernameSetterChanged || usernameSetter === empty) {
                    usernameSetter = TextStateSetter(usernameState, 3)
                    composer.updateRememberedValue(usernameSetter)
                }
                MediaCardComposables.renderDetailCard(
                    usernameValue, usernameSetter as Function1<String, Unit>, strings.username(), null, null, 0, 0, false,
                    null, null, null, composer, 0, 2040
                )
                val passwordValue = passwordState.value as String
                val passwordLabel = strings.password()
                val showPassword = strings.showPassword()
                val hidePassword = strings.hidePassword()
                val passwordSetterChanged = composer.changed(passwordState)
                var passwordSetter = composer.rememberedValue()
                if (passwordSetterChanged || passwordSetter === empty) {
                    passwordSetter = TextStateSetter(passwordState, 4)
                    composer.updateRememberedValue(passwordSetter)
                }
                // This is the only field passed true together with the show and hide labels, and
                // it also receives the shared submit action.
                MediaCardComposables.renderDetailCard(
                    passwordValue, passwordSetter as Function1<String, Unit>, passwordLabel, null, null, 0, 7, true,
                    showPassword, hidePassword, onSubmit, composer, 14155776, 56
                )
                ComposeCalls.text(
                    strings.getFormat(), null, secondaryColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    textStyles.bodyStrong, composer, 0, 0, 131066
                )
                // Labels are copied in list order, while the highlighted index is the current
                // format's ordinal. The two line up only while formats lists its entries in
                // ordinal order, and a selection reports an index to formatSetter.
                val formats = StreamFormat.formats
                val formatLabels = ArrayList<String>(formats.size)
                val iterator = formats.iterator()
                while (iterator.hasNext()) {
                    formatLabels.add((iterator.next() as StreamFormat).label)
                }
                val selectedFormat = (formatState.value as StreamFormat).ordinal
                val formatSetterChanged = composer.changed(formatState)
                var formatSetter = composer.rememberedValue()
                if (formatSetterChanged || formatSetter === empty) {
                    formatSetter = TextStateSetter(formatState, 5)
                    composer.updateRememberedValue(formatSetter)
                }
                MediaCardComposables.renderSelectableList(formatLabels, selectedFormat, formatSetter as Function1<Int, Unit>, null, null, composer, 0, 24)
                val formatHint = strings.outputFormatHint()
                val hintStyle = textStyles.caption
                ComposeCalls.text(formatHint, null, ColorPalette.TextSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066)
                composer.endReplaceGroup()
            }
            // Only an ImportFailed state produces the error box. The other case still opens an
            // empty group under its own key.
            val failure: ImportFailed? = if (importState is ImportFailed) importState else null
            if (failure == null) {
                composer.startReplaceGroup(-597648566)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-597648565)
                val errorText = strings.importError(failure.message)
                val errorColor = ColorPalette.TextPrimary
                // withShadow only clips to the rounded shape, and the error background is built on
                // that clipped modifier. The radius is cornerRadius + 2, so 12 becomes 14.
                val errorModifier = withShadow(
                    modifier.fillMaxWidth(1.0f),
                    Shapes.rounded(dimensions.cornerRadius + 2.0f)
                )
                // The background is the error colour at 0.16 alpha, and the padding is 0.8 ×
                // spacing, so a spacing of 10 gives 8 of inner padding.
                ComposeCalls.text(
                    errorText,
                    Paddings.all(
                        BackgroundModifiers.background(ColorUtils.withAlpha(0.16f, ColorPalette.Error), errorModifier),
                        0.8f * spacing
                    ),
                    errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131064
                )
                composer.endReplaceGroup()
            }

            // Button row
            val buttonSpacing = dimensions.smallSpacing + 4.0f
            // Buttons are spaced by smallSpacing + 4, so a smallSpacing of 8 puts 12 between them.
            val buttonPolicy = ComposeCalls.rowMeasurePolicy(
                SpacedArrangement.spacedBy(buttonSpacing), centerVertically, composer, 48
            )
            val buttonKeyHash = composer.compositeKeyHashCode.hashCode()
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonModifier = ComposeCalls.materializeModifier(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeCalls.set(setMeasurePolicy, composer, buttonPolicy)
            ComposeCalls.set(setLocalMap, composer, buttonLocals)
            ComposeCalls.setCompositeKeyHash(buttonKeyHash, composer, setCompositeKeyHash, composer)
            ComposeCalls.set(setModifier, composer, buttonModifier)
            // The label switches to the saving text while loading, alongside the negated loading
            // flag passed to the same call.
            val submitLabel = if (isLoading) strings.saving() else strings.save()
            MediaCardComposables.renderSectionSheet(submitLabel, onSubmit, null, Icons.getIconR(), null, true, !isLoading, null, false, composer, 196608, 404)
            // (dirty shr 18) and 0x70 moves onClose's bits 22–24 to bits 4–6, the second-argument
            // slot that onClose fills in this call.
            MediaCardComposables.renderSectionSheet(strings.t3(), onClose, null, null, null, false, false, null, false, composer, (dirty shr 18) and 0x70, 508)
            // Both branches open a replace group with its own key and share the single
            // endReplaceGroup below, so the spinner's slots exist only while loading.
            if (isLoading) {
                composer.startReplaceGroup(-1072510728)
                val accent = ColorPalette.Accent
                ComposeCalls.circular(
                    SizeModifiers.size(modifier, dimensions.iconSize), accent, 3.0f, 0L, 0, 0.0f, composer, 384, 56
                )
            } else {
                composer.startReplaceGroup(-1072403096)
            }
            composer.endReplaceGroup()
            // The weighted spacer with fill true takes the row's leftover width, pushing the
            // delete button, when present, to the end of the row.
            ComposeCalls.spacer(composer, ComposeCalls.weight(modifier, 1.0f, true))
            // Deletion is offered only when a source exists. The selector-1 toggle is remembered
            // without keys because deleteDialogState keeps its identity.
            if (source != null) {
                composer.startReplaceGroup(-1835706250)
                val deleteLabel = strings.delete()
                var showDialog = composer.rememberedValue()
                if (showDialog === empty) {
                    showDialog = DialogVisibilityToggle(deleteDialogState, 1)
                    composer.updateRememberedValue(showDialog)
                }
                MediaCardComposables.renderSectionSheet(
                    deleteLabel, showDialog as Function0<Unit>, null, Icons.ICON_S.value as ImageVector, null,
                    false, false, null, false, composer, 48, 500
                )
            } else {
                composer.startReplaceGroup(-1072230488)
            }
            composer.endReplaceGroup()
            // These three calls close the button row, the form column and the outer column in that
            // order; with the title row's earlier endNode, all four startReusableNode calls are
            // matched.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            // The dialog is composed after the node tree and only while the flag is true. Its own
            // focus requester is made when its slots are first filled.
            if (deleteDialogState.value) {
                composer.startReplaceGroup(726488992)
                val dialogFocusValue = composer.rememberedValue()
                val dialogFocus =
                    (if (dialogFocusValue === empty) ComposeCalls.rememberFocusHandle(composer) else dialogFocusValue) as FocusRequester
                var hideDialog = composer.rememberedValue()
                if (hideDialog === empty) {
                    hideDialog = DialogVisibilityToggle(deleteDialogState, 2)
                    composer.updateRememberedValue(hideDialog)
                }
                // Dismissing calls the selector-2 toggle on the same flag, and the content
                // receives onDelete and the flag along with the styling inputs and the account.
                ComposeCalls.dialog(
                    hideDialog as Function0<Unit>,
                    null,
                    ComposeCalls.composableLambda(
                        -1507642033,
                        SettingsContent(dimensions, strings, textStyles, account, dialogFocus, onDelete, deleteDialogState),
                        composer
                    ),
                    composer,
                    390
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(727935297)
                composer.endReplaceGroup()
            }
        } else {
            // Nothing changed, so the composer jumps past the group and keeps the previously
            // emitted nodes.
            composer.skipToGroupEnd()
        }
        // A null scope means the group read nothing that can trigger recomposition, so no restart
        // lambda is registered.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda reuses the original arguments and ORs 1 into changedFlags. Bit 0
            // is in the skip mask but clear in 4793490, so the recomposed call always runs its
            // body.
            scope.updateScope { c, _ -> renderSettingsScreen(
                account, importState, onSubmitPlaylist, onSubmitServer, onDelete, onResetState, onImported, onClose, initialTab, c, changedFlags or 1
            ) }
        }
    }

    /**
     * Returns the modifier clipped to the shape and draws nothing itself, so anything chained
     * after it, such as the error background, is cut to the shape.
     */
    @JvmStatic
    fun withShadow(modifier: Modifier, shape: Shape): Modifier {
        return modifier.clip(shape)
    }

    /**
     * Null matches only null; otherwise the first value's equals decides. Example: (null, null)
     * gives true, (null, "a") gives false, and ("a", null) calls String.equals(null), which is
     * false.
     */
    @JvmStatic
    fun areEqualNullable(first: Any?, second: Any?): Boolean {
        if (first == null) {
            return second == null
        }
        return first.equals(second)
    }
}
