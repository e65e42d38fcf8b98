/*
 * Builds subscription and activation screens by driving a Composer by hand instead of through
 * @Composable calls. Each function opens a restart group, packs its arguments' changed or
 * unchanged state into a bit mask, and uses that mask to choose between emitting layout nodes and
 * skipping to the group's end. It then registers a lambda that calls the function again with the
 * same arguments. Each layout node is opened, given its measure policy, composition locals, key
 * hash and materialized modifier, and closed by endNode. The endNode calls must match the opens in
 * reverse order, and every startRestartGroup must meet its endRestartGroup. Strings, dimensions
 * and text styles come from composition locals read with consume.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import java.util.Collections

/**
 * The subscription cards, on the real Compose API with the composer passed as the compiler's
 * output has it (the Compose calls go through ComposeCalls): the activation screen (DetailScreen,
 * whose body is ComposeTextBlock's kind 2), the plan confirmation (DateCard), and their parts, the
 * icon on two discs (ShimmerBackground), a plan tile (SummaryRow) and a labelled value (ItemLabel).
 * The library members that stood here are in ComposeUtils2Library.kt, out of the build.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
object ComposeUtils2
{

    // Draws the icon centred on two concentric circles: an outer disc of 1.25 times height in
    // color at 18 percent alpha, and an inner disc of height in full color. The icon itself is
    // 0.42 times height, tinted with tint. For height 80 that gives 100, 80 and 33.6; DateCard
    // passes 56 on compact dimensions and 80 otherwise.
    @JvmStatic
    fun ShimmerBackground(
        icon: ImageVector,
        color: Long,
        tint: Long,
        height: Float,
        composer: Composer,
        flags: Int,
    )
    {
        // Opens the group that the endRestartGroup call after the if/else closes; both run on
        // every path, whether the body is emitted or skipped.
        composer.startRestartGroup(1445560956)
        // Each parameter takes a three-bit slot starting at bit 1: 4 when composer reports the
        // value changed, 2 when it does not. (changed and 0x493) != 0x492 is true when bit 0
        // is set or any slot lacks the unchanged bit. When composer.shouldExecute returns false,
        // the body is skipped through composer.skipToGroupEnd.
        val changed = flags or (if (composer.changed(icon)) 4 else 2) or (if (composer.changed(color)) 32 else 16) or
            (if (composer.changed(tint)) 256 else 128) or (if (composer.changed(height)) 2048 else 1024)
        if (composer.shouldExecute((changed and 0x493) != 1170, changed and 1))
        {
            // base is the empty Modifier, and each size modifier starts from it so that no
            // modifier from one circle leaks into the next.
            val base = Modifier.Companion
            val outerSize = SizeModifiers.size(base, 1.25f * height)
            val shape = CircleShape
            val outerClipped = outerSize.clip(shape)
            // The outer disc is sized and clipped to a circle before its translucent background,
            // so the fill takes the circle's shape.
            val outerModifier = BackgroundModifiers.background(ColorUtils.withAlpha(0.18f, color), outerClipped)
            val alignment = Alignment.Center
            // Both boxes centre their single child, which is how the inner disc and the icon end
            // up concentric with the outer disc.
            val outerPolicy = ComposeCalls.boxMeasurePolicy(alignment, false)
            val outerHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val outerLocals = composer.currentCompositionLocalMap
            val outerMaterialized = ComposeCalls.materializeModifier(composer, outerModifier)
            // In each emitted node, createNode runs only while the composer is inserting new
            // content; on recomposition useNode reuses the existing node, and the four set calls
            // that follow update its properties.
            composer.startReusableNode()
            val factory = ComposeCalls.layoutNodeFactory()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            val setPolicy = ComposeCalls.setMeasurePolicy()
            // The setter objects fetched here are reused for the inner node, so those getters run
            // only once per composition of this function.
            ComposeCalls.set(setPolicy, composer, outerPolicy)
            val setLocals = ComposeCalls.setLocalMap()
            ComposeCalls.set(setLocals, composer, outerLocals)
            val setHash = ComposeCalls.setCompositeKeyHash()
            ComposeCalls.set(setHash, composer, outerHash)
            val setModifier = ComposeCalls.setModifier()
            ComposeCalls.set(setModifier, composer, outerMaterialized)

            // The inner disc gets the full, unfaded color, so it reads as solid against the pale
            // ring around it.
            val innerModifier = BackgroundModifiers.background(color, SizeModifiers.size(base, height).clip(shape))
            val innerPolicy = ComposeCalls.boxMeasurePolicy(alignment, false)
            val innerHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val innerLocals = composer.currentCompositionLocalMap
            val innerMaterialized = ComposeCalls.materializeModifier(composer, innerModifier)
            // Opened while the outer node is still open, which makes the inner disc a child of the
            // outer box.
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            ComposeCalls.set(setPolicy, composer, innerPolicy)
            ComposeCalls.set(setLocals, composer, innerLocals)
            ComposeCalls.setCompositeKeyHash(innerHash, composer, setHash, composer)
            ComposeCalls.set(setModifier, composer, innerMaterialized)

            // The last argument rebuilds the slots for the icon. icon's slot stays in bits 1..3
            // and 0x30 is a fixed value for the second slot. tint's slot moves from bits 7..9 to
            // bits 10..12 to match its fourth position.
            ComposeCalls.drawIcon(
                icon,
                null,
                SizeModifiers.size(base, 0.42f * height),
                tint,
                composer,
                (changed and 0xe) or 0x30 or ((changed shl 3) and 0x1c00),
            )

            // The first endNode closes the inner disc and the second closes the outer box, in
            // reverse order of opening.
            composer.endNode()
            composer.endNode()
        } else
        {
            composer.skipToGroupEnd()
        }
        // composer.endRestartGroup() is null when no scope needs restarting; otherwise the scope
        // replays this call with the same arguments and flags.
        val scope = composer.endRestartGroup()
        if (scope != null)
        {
            // Or-ing in bit 0 makes the mask test in the replayed call true, so that pass runs the
            // body instead of skipping.
            scope.updateScope { c, _ -> ShimmerBackground(icon, color, tint, height, c, flags or 1) }
        }
    }

    /**
     * The plan confirmation: the icon, a thank-you title, the plan (and its end date, when it has
     * one) in a message, and a bar that fills over three seconds beside "returning to the app";
     * then onDone is called (DelayedCallbackEffect).
     */
    @JvmStatic
    fun DateCard(
        plan: SessionMode,
        date: Long?,
        onDone: Function0<Unit>,
        composer: Composer,
        flags: Int,
    )
    {
        // Only three parameters are recorded in the mask, so the check below uses the three-slot
        // mask 0x93 against 0x92. For example, if plan, date and onDone are all unchanged and bit
        // 0 is clear, changed is 2|16|128 = 0x92 and the body can be skipped.
        composer.startRestartGroup(-2034312172)
        val changed = flags or (if (composer.changed(plan.ordinal)) 4 else 2) or (if (composer.changed(date)) 32 else 16) or
            (if (composer.changedInstance(onDone)) 256 else 128)

        // plan is compared by its ordinal and onDone by instance identity (changedInstance), so a
        // new lambda object counts as a change even when it does the same thing.
        if (composer.shouldExecute((changed and 0x93) != 146, changed and 1))
        {
            // The three consume calls read the current composition-local values, and each cast
            // assumes the provider supplies that exact type.
            val strings = composer.consume(LocalStrings.key) as LocalizedStrings
            val dimens = composer.consume(LocalDimens.dimensions) as Dimens
            val typ = composer.consume(LocalDimens.textStyles) as VodType

            // rememberUpdatedState keeps currentCallback pointing at the latest onDone without
            // recreating the state holder. elapsed is read later as the bar's progress in
            // milliseconds.
            val currentCallback = ComposeCalls.rememberUpdatedState(onDone, composer)
            val elapsed = ComposeCalls.rememberElapsedMillis(composer)
            // This must run before rememberedValue, because the changed check and the remembered
            // slot are read in a fixed positional order on every composition.
            val callbackChanged = composer.changed(currentCallback)
            var effect = composer.rememberedValue()
            // composer.rememberedValue returns the stored slot, and Composer.Empty means nothing
            // is stored yet. The effect is built on first composition and rebuilt whenever
            // currentCallback changed.
            if (callbackChanged || effect === Composer.Empty)
            {
                effect = DelayedCallbackEffect(currentCallback)
                composer.updateRememberedValue(effect)
            }
            // The effect is launched with Unit as its key, a value that never changes between
            // compositions.
            ComposeCalls.launchedEffect(effect as Function2<*, *, *>, composer, Unit)

            // The plan name is drawn with this accent-coloured bold span in both message variants.
            val highlight =
                TextStyleSet.span(ColorPalette.Accent, FontWeight.Bold)
            val message: AnnotatedString
            // Without an end date, template K is filled with only the plan argument. With a date,
            // template d2 gets both plan and date, and the date is styled in the primary text
            // colour in bold.
            if (date == null)
            {
                val template = strings.K()
                val planName = strings.H1(plan)
                val args = Collections.singletonMap("plan", Pair(planName, highlight))
                // Each template argument pairs a placeholder key with its display text and span
                // style.
                message = TextTemplates.withLinks(template, args)
            } else
            {
                val template = strings.d2()
                val planName = strings.H1(plan)
                val planArg = Pair(planName, highlight)
                val planEntry = Pair("plan", planArg)
                val dateText = strings.formatDate(date)
                val dateStyle =
                    TextStyleSet.span(ColorPalette.TextPrimary, FontWeight.Bold)
                val dateArg = Pair(dateText, dateStyle)
                val dateEntry = Pair("date", dateArg)
                // mapOf keeps insertion order, so plan is listed before date.
                message = TextTemplates.withLinks(template, mapOf(planEntry, dateEntry))
            }

            // The screen's background with a layer of the accent at 12 percent over it (the first
            // commit draws that layer with ck1(0.12f, accent), which is in no file of the tree).
            val fill = Modifier.fillMaxSize()
            // background also serves as the tint for the icon drawn by ShimmerBackground below, so
            // the icon appears in the screen's own background colour.
            val background = ColorPalette.Background
            val backgroundModifier = BackgroundModifiers.background(background, fill)
            // This accent value is ColorPalette.Success. It is used for the background wash, the
            // disc colour and the filled bar, so all three share one colour.
            val accent = ColorPalette.Success
            val washed = BackgroundModifiers.background(ColorUtils.withAlpha(0.12f, accent), backgroundModifier)
            val horizontal = dimens.paddingHorizontal
            val spacing = dimens.spacing
            val padded = Paddings.symmetric(washed, horizontal, dimens.paddingVertical)
            // The outer box centres the column within the padded, washed full-screen area.
            val boxPolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
            val boxHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = ComposeCalls.materializeModifier(composer, padded)
            composer.startReusableNode()
            val factory = ComposeCalls.layoutNodeFactory()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            val setPolicy = ComposeCalls.setMeasurePolicy()
            ComposeCalls.set(setPolicy, composer, boxPolicy)
            val setLocals = ComposeCalls.setLocalMap()
            ComposeCalls.set(setLocals, composer, boxLocals)
            val setHash = ComposeCalls.setCompositeKeyHash()
            ComposeCalls.set(setHash, composer, boxHash)
            val setModifier = ComposeCalls.setModifier()
            ComposeCalls.set(setModifier, composer, boxModifier)

            val centered = Alignment.CenterHorizontally
            val base = Modifier.Companion
            // The column's width has no minimum (NaN) and a maximum of 900, so on wide screens the
            // content stays in a centred band.
            val columnSize = SizeModifiers.widthIn(base, Float.NaN, 900.0f)
            val columnPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, centered, composer, 48)
            val columnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = ComposeCalls.materializeModifier(composer, columnSize)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            ComposeCalls.set(setPolicy, composer, columnPolicy)
            ComposeCalls.set(setLocals, composer, columnLocals)
            // The column, row and track nodes are all opened inside the still-open box, so they
            // nest in that order.
            ComposeCalls.setCompositeKeyHash(columnHash, composer, setHash, composer)
            ComposeCalls.set(setModifier, composer, columnModifier)

            // mo3.b() in the first commit: getIconG, by the getters' order that Icons.d() explains.
            ShimmerBackground(
                Icons.getIconG(),
                accent,
                background,
                if (dimens.isCompact()) 56.0f else 80.0f,
                composer,
                0,
            )

            // The vertical gaps after the icon, the title and the message are spacing times 1.2,
            // 1.0 and 1.4; with spacing 16 they are 19.2, 16 and 22.4.
            ComposeCalls.spacer(composer, SizeModifiers.height(base, spacing * 1.2f))
            val title = strings.o1()
            val titleStyle = typ.pageTitle
            // The title is the page-title style with its font size times 1.3.
            val scaledTitle = TextStyleSet.scaleFontSize(titleStyle, 1.3f)
            ComposeCalls.text(
                title,
                null,
                ColorPalette.TextPrimary,
                0L,
                0L,
                3,
                0L,
                0,
                false,
                0,
                0,
                scaledTitle,
                composer,
                0,
                0,
                130042,
            )

            ComposeCalls.spacer(composer, SizeModifiers.height(base, spacing))
            // The message starts from the title text style with Medium weight, and its default
            // colour is the secondary text colour; the spans in message override the plan and date
            // runs.
            val bodyStyle = typ.title.copy(fontWeight = FontWeight.Medium)
            val secondary = ColorPalette.TextSecondary
            ComposeCalls.annotatedText(
                message,
                null,
                secondary,
                0L,
                0L,
                3,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                bodyStyle,
                composer,
                0,
                0,
                261114,
            )

            // This row places the progress track and the returning label side by side, centred
            // vertically.
            ComposeCalls.spacer(composer, SizeModifiers.height(base, spacing * 1.4f))
            val centerVertically = Alignment.CenterVertically
            val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = ComposeCalls.materializeModifier(composer, base)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            ComposeCalls.set(setPolicy, composer, rowPolicy)
            ComposeCalls.set(setLocals, composer, rowLocals)
            ComposeCalls.setCompositeKeyHash(rowHash, composer, setHash, composer)
            ComposeCalls.set(setModifier, composer, rowModifier)

            // The track is 160 wide and 4 high, clipped to a pill shape, with the outline colour
            // showing wherever the bar has not yet filled.
            val trackShape = SizeModifiers.height(SizeModifiers.width(base, 160.0f), 4.0f).clip(CircleShape)
            val track = BackgroundModifiers.background(ColorPalette.Outline, trackShape)
            // Aligning the bar at TopStart makes it grow from the left edge as its width fraction
            // rises.
            val trackPolicy = ComposeCalls.boxMeasurePolicy(Alignment.TopStart, false)
            val trackHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val trackLocals = composer.currentCompositionLocalMap
            val trackModifier = ComposeCalls.materializeModifier(composer, track)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            ComposeCalls.set(setPolicy, composer, trackPolicy)
            ComposeCalls.set(setLocals, composer, trackLocals)
            ComposeCalls.setCompositeKeyHash(trackHash, composer, setHash, composer)
            ComposeCalls.set(setModifier, composer, trackModifier)

            // The bar's share of the track is the elapsed time over three seconds, from 5 percent.
            ComposeCalls.box(
                BackgroundModifiers.background(
                    accent,
                    Modifier.fillMaxHeight().fillMaxWidth(
                        ((elapsed.value as Number).toLong() / 3000.0f).coerceIn(
                            0.05f,
                            1.0f,
                        ),
                    ).clip(CircleShape),
                ),
                composer,
                0,
            )

            // Closes the track box; the label that follows becomes the row's next child, not a
            // child of the track.
            composer.endNode()
            // Gap between the bar and the label, one spacing wide.
            ComposeCalls.spacer(composer, SizeModifiers.width(base, spacing))
            ComposeCalls.text(
                strings.T0(),
                null,
                secondary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                typ.body,
                composer,
                0,
                0,
                131066,
            )

            // These three calls close the row, the column and the outer box, in that order.
            composer.endNode()
            composer.endNode()
            composer.endNode()
        } else
        {
            composer.skipToGroupEnd()
        }

        // As in the other functions, the replay lambda captures the original arguments.
        val scope = composer.endRestartGroup()
        if (scope != null)
        {
            // Or-ing in bit 0 makes the 0x93 test true, so the replay composes the body again.
            scope.updateScope { c, _ -> DateCard(plan, date, onDone, c, flags or 1) }
        }
    }

    /**
     * The activation screen, shown when the trial or the licence is over: the screen's background
     * washed with the accent, and ComposeTextBlock's kind 2 as the body of a BoxWithConstraints.
     * The check button gets the focus when the screen appears.
     */
    @JvmStatic
    fun DetailScreen(
        reason: ActivationReason,
        device: DeviceInfo?,
        status: ActivationCheck,
        onCheck: Function0<Unit>,
        composer: Composer,
        flags: Int,
    )
    {
        composer.startRestartGroup(755867329)
        val changed = flags or (if (composer.changed(reason.ordinal)) 4 else 2) or (if (composer.changed(device)) 32 else 16) or
            (if (composer.changed(status)) 256 else 128) or (if (composer.changedInstance(onCheck)) 2048 else 1024) or 0x2000

        // The constant 0x2000 marks a fifth slot as unchanged. With all four parameters unchanged
        // and bit 0 clear, changed is 2|16|128|1024|0x2000 = 0x2492, so the body can be skipped.
        if (composer.shouldExecute((changed and 0x2493) != 9362, changed and 1))
        {
            // The defaults group is opened and closed even though no parameter has a default, so
            // the group structure matches on every pass.
            composer.startDefaults()

            // On a replay from the restart scope (bit 0 set) with defaults still valid, the
            // defaults group is skipped rather than re-evaluated.
            if ((flags and 1) != 0 && !composer.defaultsInvalid)
            {
                composer.skipToGroupEnd()
            }

            composer.endDefaults()

            // These locals are read after the defaults group and before the remembered slots, and
            // that order must stay the same on every composition.
            val strings = composer.consume(LocalStrings.key) as LocalizedStrings
            val dimens = composer.consume(LocalDimens.dimensions) as Dimens
            val typ = composer.consume(LocalDimens.textStyles) as VodType

            val remembered = composer.rememberedValue()
            val empty = Composer.Empty
            // rememberFocusHandle creates the FocusRequester only on the first pass, and the
            // FocusOnShowEffect built on it is created once and never rebuilt.
            val rememberedState = (if (remembered === empty) ComposeCalls.rememberFocusHandle(composer) else remembered) as FocusRequester

            // The second rememberedValue call reads the slot after the focus handle, so the focus
            // handle and the effect must keep this order.
            var effect = composer.rememberedValue()
            if (effect === empty)
            {
                effect = FocusOnShowEffect(rememberedState)
                composer.updateRememberedValue(effect)
            }
            // As in DateCard, Unit keys the effect, so key changes never restart it.
            ComposeCalls.launchedEffect(effect as Function2<*, *, *>, composer, Unit)

            // highlight is built anew on each run of the body and handed to ComposeTextBlock as
            // the emphasis span.
            val accent = ColorPalette.Accent
            val highlight =
                TextStyleSet.span(accent, FontWeight.Bold)

            // The background with a layer of the accent at 7 percent over it (ck1, as in DateCard).
            val fill = Modifier.fillMaxSize()
            // The modifier chain applies the background, then the accent wash at 7 percent alpha,
            // then symmetric padding from dimens. The body is a ComposeTextBlock built from the
            // current arguments and wrapped in a composable lambda under a fixed key. It also
            // receives the focus handle, so the block can attach the FocusRequester that the
            // effect uses.
            ComposeCalls.boxWithConstraints(
                Paddings.symmetric(BackgroundModifiers.background(ColorUtils.withAlpha(0.07f, accent),
                    BackgroundModifiers.background(ColorPalette.Background, fill)), dimens.paddingHorizontal, dimens.paddingVertical),
                null,
                ComposeCalls.composableLambda(
                    1859267735,
                    ComposeTextBlock(
                        dimens,
                        strings,
                        reason,
                        typ,
                        highlight,
                        status,
                        device,
                        onCheck,
                        rememberedState,
                    ),
                    composer,
                ),
                composer,
                3072,
                6,
            )
        } else
        {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null)
        {
            scope.updateScope { c, _ -> DetailScreen(reason, device, status, onCheck, c, flags or 1) }
        }
    }

    /**
     * A plan tile: the label in capitals and the caption under it on the left, the value large on
     * the right (1.4 times the page-title size). A selected tile has a 2-wide accent border and
     * accent label and value; the others a 1-wide outline border.
     */
    @JvmStatic
    fun SummaryRow(
        label: String,
        caption: String,
        value: String,
        selected: Boolean,
        modifier: Modifier,
        composer: Composer,
        flags: Int,
    )
    {
        // Four of the parameters have a changed bit recorded here, with modifier in the fifth slot
        // (8192 unchanged, 16384 changed).
        composer.startRestartGroup(1543176963)
        val changed = flags or (if (composer.changed(label)) 4 else 2) or (if (composer.changed(caption)) 32 else 16) or
            (if (composer.changed(value)) 256 else 128) or (if (composer.changed(modifier)) 16384 else 8192)

        // The mask 0x2493 checks bit 0 and the unchanged bit of all five slots.
        if (composer.shouldExecute((changed and 0x2493) != 9362, changed and 1))
        {
            val dimens = composer.consume(LocalDimens.dimensions) as Dimens
            val typ = composer.consume(LocalDimens.textStyles) as VodType

            // One rounded shape clips the tile and also draws its border, so the border follows
            // the clipped corners.
            val shape = Shapes.rounded(dimens.cornerRadius)
            val clipped = modifier.clip(shape)
            // The order is clip, then the SurfaceVariant fill, then the border. A selected tile
            // gets width 2 in the accent colour; any other tile gets width 1 in the outline
            // colour.
            val bordered =
                BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.SurfaceVariant, clipped), if (selected) 2.0f else 1.0f, if (selected) ColorPalette.Accent else ColorPalette.Outline, shape)
            val spacing = dimens.spacing
            // The inner padding is 1.2 times spacing horizontally and spacing vertically; with
            // spacing 10 that is 12 and 10.
            val padded = Paddings.symmetric(bordered, 1.2f * spacing, spacing)

            val centerVertically = Alignment.CenterVertically
            val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = ComposeCalls.materializeModifier(composer, padded)
            composer.startReusableNode()
            val factory = ComposeCalls.layoutNodeFactory()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            val setPolicy = ComposeCalls.setMeasurePolicy()
            ComposeCalls.set(setPolicy, composer, rowPolicy)
            val setLocals = ComposeCalls.setLocalMap()
            ComposeCalls.set(setLocals, composer, rowLocals)
            val setHash = ComposeCalls.setCompositeKeyHash()
            ComposeCalls.set(setHash, composer, rowHash)
            val setModifier = ComposeCalls.setModifier()
            ComposeCalls.set(setModifier, composer, rowModifier)

            // Weight 1 with fill true makes the label column take all the row width left after the
            // value, which pushes the value to the right edge.
            val weight = ComposeCalls.weight(Modifier.Companion, 1.0f, true)
            val columnPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = ComposeCalls.materializeModifier(composer, weight)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            ComposeCalls.set(setPolicy, composer, columnPolicy)
            ComposeCalls.set(setLocals, composer, columnLocals)
            ComposeCalls.setCompositeKeyHash(columnHash, composer, setHash, composer)
            ComposeCalls.set(setModifier, composer, columnModifier)

            // Uppercasing uses the locale from LocalizedStrings, so letters whose capitals depend
            // on language follow the app's language rather than the device default.
            val upperLabel = label.uppercase((composer.consume(LocalStrings.key) as LocalizedStrings).locale())
            ComposeCalls.text(
                upperLabel,
                null,
                if (selected) ColorPalette.Accent else ColorPalette.TextSecondary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                typ.overline,
                composer,
                0,
                24576,
                114682,
            )

            val base = Modifier.Companion
            // A fixed 4-unit gap separates the label from the caption.
            ComposeCalls.spacer(composer, SizeModifiers.height(base, 4.0f))
            // (changed shr 3) and 0xe moves caption's slot into the first slot of the text, where
            // the text goes.
            ComposeCalls.text(
                caption,
                null,
                ColorPalette.TextSecondary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                2,
                0,
                typ.body,
                composer,
                (changed shr 3) and 0xe,
                24576,
                114682,
            )

            // Closes the label column; the spacer and value text that follow become children of
            // the row.
            composer.endNode()

            // smallSpacing keeps the caption column from touching the value text.
            ComposeCalls.spacer(composer, SizeModifiers.width(base, dimens.smallSpacing))

            val valueStyle = typ.pageTitle
            // The value's font size is 1.4 times the page-title size; a page-title size of 20
            // gives 28.
            val scaledValue = TextStyleSet.scaleFontSize(valueStyle, 1.4f)
            // (changed shr 6) and 0xe moves value's slot into the first slot of the text.
            ComposeCalls.text(
                value,
                null,
                if (selected) ColorPalette.Accent else ColorPalette.TextPrimary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                scaledValue,
                composer,
                (changed shr 6) and 0xe,
                24576,
                114682,
            )

            // Closes the row opened for the tile, matching the first startReusableNode.
            composer.endNode()
        } else
        {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null)
        {
            // The replay keeps selected as passed, even though selected does not feed the mask
            // built above.
            scope.updateScope { c, _ -> SummaryRow(label, caption, value, selected, modifier, c, flags or 1) }
        }
    }

    /**
     * A labelled value in a box 1.6 times the control height: the title in capitals over the value,
     * centred vertically, the value in the section-title style in bold (a quarter larger on a TV).
     */
    @JvmStatic
    fun ItemLabel(
        title: String,
        value: String,
        modifier: Modifier,
        composer: Composer,
        flags: Int,
    )
    {
        composer.startRestartGroup(1652642905)
        // Three slots are recorded: title, value and modifier, checked with the 0x93 mask against
        // 0x92.
        val changed = flags or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(value)) 32 else 16) or
            (if (composer.changed(modifier)) 256 else 128)

        // With all three unchanged and bit 0 clear, changed is 2|16|128 = 146, so the body can be
        // skipped.
        if (composer.shouldExecute((changed and 0x93) != 146, changed and 1))
        {
            val dimens = composer.consume(LocalDimens.dimensions) as Dimens
            val typ = composer.consume(LocalDimens.textStyles) as VodType

            val shape = Shapes.rounded(dimens.cornerRadius)
            // The box height is controlHeight times 1.6, added to the caller's modifier before
            // clipping; a control height of 40 gives 64.
            val clipped = SizeModifiers.height(modifier, dimens.controlHeight * 1.6f).clip(shape)
            val boxed =
                Paddings.symmetric(BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Background, clipped), 1.0f, ColorPalette.Outline, shape), dimens.spacing, 0.0f)

            // Arrangement.Center centres the title and value vertically within that fixed height,
            // and Alignment.Start keeps them left-aligned.
            val columnPolicy =
                ComposeCalls.columnMeasurePolicy(
                    Arrangement.Center,
                    Alignment.Start,
                    composer,
                    6,
                )

            // With only one node here, the setters are fetched inline instead of being kept in
            // locals.
            val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val locals = composer.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer, boxed)

            // Opens the single column node; it is closed by the one endNode at the end of the
            // body.
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(ComposeCalls.layoutNodeFactory()) else composer.useNode()
            ComposeCalls.set(ComposeCalls.setMeasurePolicy(), composer, columnPolicy)
            ComposeCalls.set(ComposeCalls.setLocalMap(), composer, locals)
            ComposeCalls.set(ComposeCalls.setCompositeKeyHash(), composer, hash)
            ComposeCalls.set(ComposeCalls.setModifier(), composer, materialized)

            // The title is uppercased with the app's locale, as in SummaryRow.
            val upperTitle = title.uppercase((composer.consume(LocalStrings.key) as LocalizedStrings).locale())
            ComposeCalls.text(
                upperTitle,
                null,
                ColorPalette.TextSecondary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                typ.overline,
                composer,
                0,
                24576,
                114682,
            )

            val style = typ.sectionTitle
            // Compact dimensions keep the section-title size as it is, and any other dimensions
            // enlarge it by a quarter; a size of 16 becomes 20.
            val scale = if (dimens.isCompact()) 1.0f else 1.25f
            val scaledStyle =
                TextStyleSet.scaleFontSize(style, scale).copy(fontWeight = FontWeight.Bold)
            ComposeCalls.text(
                value,
                null,
                ColorPalette.TextPrimary,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                scaledStyle,
                composer,
                (changed shr 3) and 0xe,
                24576,
                114682,
            )

            // Closes the column, which balances the node opened above.
            composer.endNode()
        } else
        {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null)
        {
            // Or-ing in bit 0 makes the replay compose the body again with the captured title,
            // value and modifier.
            scope.updateScope { c, _ -> ItemLabel(title, value, modifier, c, flags or 1) }
        }
    }
}
