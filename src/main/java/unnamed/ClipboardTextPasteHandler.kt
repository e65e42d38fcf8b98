/*
 * Carries out three suspending edits on the field held by a SelectionController: starting an
 * action on the current selection, cutting the selection to the system clipboard, and pasting the
 * clipboard's first item. Cut and paste both rebuild the styled text from the textBefore and
 * textAfter pieces of the current value. Both push the result through valueListener with a
 * collapsed cursor, set the handles to None and mark fieldState as changed. Pasting turns
 * SpanStyle Annotation spans into styled ranges by Base64-decoding each span's value into a Parcel
 * and reading tagged fields until the data runs out or a payload is too short.
 */
package unnamed

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

import java.util.ArrayList

/**
 * Its only field is owner; every read and write goes through it, via value, valueListener,
 * setHandleMode and fieldState.
 */
class ClipboardTextPasteHandler(private val owner: SelectionController) {

    /**
     * prepare runs before the snapshot is taken. The method returns without acting when there is
     * no snapshot or no action handler, when the selected text is empty, or when the packed range
     * is collapsed.
     */
    suspend fun restoreSelection() {
        owner.prepare()
        val selection = owner.selectionSnapshot() ?: return
        // The snapshot is a pair whose first item must be a String and whose second must be a
        // SelectionRange; other types throw ClassCastException.
        val selectedText = selection.first as String
        val range = (selection.second as SelectionRange).packed
        val handler = owner.actionHandler ?: return
        // The action handler must be an ActionHost, which supplies both the dispatch context and
        // the host for the task.
        val host = handler as ActionHost
        if (selectedText.length == 0 || SelectionRange.isCollapsed(range)) return
        val action = SelectionAction(range, null, host, selectedText)
        // The action is not run inline: ActionTask is handed to Tasks.runWith on the host's
        // dispatch context, with range, host and text captured in SelectionAction.
        Tasks.runWith(host.dispatchContext, ActionTask(host, action, null, 12))
    }

    /**
     * Acts only when the selection is not collapsed, the field is editable and its transformation
     * is not a MaskedTransformation. Otherwise the value and the clipboard are left untouched.
     */
    suspend fun updateHandles() {
        var cutText: StyledText? = null
        if (!SelectionRange.isCollapsed(owner.value().selection) && owner.isEditable() && owner.transformation !is MaskedTransformation) {
            // The selected text is captured before the value is replaced, because the new value
            // has a collapsed selection.
            cutText = TextValues.selectedText(owner.value())
            // The new text is the textBefore result followed by the textAfter result, each called
            // with the full text length as its bound.
            val before = TextValues.textBefore(owner.value(), owner.value().styledText.text.length)
            val after = TextValues.textAfter(owner.value(), owner.value().styledText.text.length)
            val builder = StyledTextBuilder(before)
            builder.append(after)
            val joined = builder.build()
            val start = SelectionRange.start(owner.value().selection)
            // The cursor collapses at the old selection start; for example, a selection of 4..9
            // leaves the cursor at 4.
            val newValue = SelectionController.createValue(joined, RangeFactory.of(start, start))
            owner.valueListener.accept(newValue)
            owner.setHandleMode(HandleMode.None)
            owner.fieldState.changed = true
        }
        // The clipboard is written only after the new value has been pushed, and only when both
        // cut text and a clipboard exist; with a null clipboard the cut text is dropped.
        val clipboard = owner.clipboard
        if (cutText != null && clipboard != null) {
            // The cut text is converted to clip content, and the clipboard must be a
            // SystemClipboard or the cast throws.
            val entry = Coroutines.toClipContent(cutText)
            (clipboard as SystemClipboard).setContent(entry)
        }
    }

    /**
     * Returns without changes when there is no clipboard, no primary clip, no first item, or an
     * item without text.
     */
    suspend fun readClipboardAnnotations() {
        val clipboard = owner.clipboard ?: return
        // The clip is read through the clipboard manager of the SystemClipboard host, so a
        // clipboard of any other type throws ClassCastException.
        val primaryClip: ClipData? = (clipboard as SystemClipboard).host.clipboardManager().getPrimaryClip()
        if (primaryClip == null) return
        val content = ClipContent(primaryClip)
        val itemAt = content.clipData.getItemAt(0) ?: return
        val text = itemAt.getText() ?: return
        val pasted: StyledText
        // Unspanned text becomes a StyledText with no style ranges.
        if (text !is Spanned) {
            pasted = StyledText(text.toString())
        } else {
            val spanned: Spanned = text
            // Only Annotation spans are examined, and only those whose key equals the SpanStyle
            // key are kept; each kept span yields one StyledRange with the same start and end.
            val spans = spanned.getSpans(0, spanned.length, Annotation::class.java)
            val list = ArrayList<StyledRange>()
            // A lastIndex of -1 means there are no spans and the loop is skipped; otherwise the
            // loop visits indices 0 through lastIndex.
            val lastIndex = spans.size - 1
            if (lastIndex >= 0) {
                var spanIndex = 0
                while (true) {
                    val annotation = spans[spanIndex]
                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                        val spanStart = spanned.getSpanStart(annotation)
                        val spanEnd = spanned.getSpanEnd(annotation)
                        val value = annotation.value
                        val parcel = Parcel.obtain()
                        // The annotation value is decoded as Base64 with default flags, and its
                        // bytes are loaded into the parcel. The read position is then reset to the
                        // start before decoding.
                        val bytes = Base64.decode(value, 0)
                        parcel.unmarshall(bytes, 0, bytes.size)
                        parcel.setDataPosition(0)
                        // Every field starts unspecified or null, so a field whose tag never
                        // appears keeps that value. background and letterSpacing start as copies
                        // of the unspecified color and font size.
                        var color         = Colors.UNSPECIFIED
                        var fontSize      = TextUnits.UNSPECIFIED
                        var background    = color
                        var letterSpacing = fontSize
                        var weight: Weight?                = null
                        var slant: Slant?                  = null
                        var synthesis: Synthesis?          = null
                        var featureSettings: String?       = null
                        var shift: BaselineOffset?         = null
                        var transform: GeometricTransform? = null
                        var decoration: Decoration?        = null
                        var shadow: ShadowSpec?            = null
                        // each entry is a tag byte followed by its payload
                        while (parcel.dataAvail() > 1) {
                            val readByte = parcel.readByte()
                            // Tag 1 (the text color) is handled at the bottom of the loop, tag 2
                            // in the outer else branch, and tag 3 just below.
                            if (readByte.toInt() != 1) {
                                if (readByte.toInt() != 2) {
                                    if (readByte.toInt() == 3) {
                                        // Tag 3 needs four bytes, which hold the weight as an int.
                                        if (parcel.dataAvail() < 4) break
                                        val readInt = parcel.readInt()
                                        weight = Weight(readInt)
                                    } else {
                                        if (readByte.toInt() == 4) {
                                            if (parcel.dataAvail() >= 1) {
                                                val styleByte = parcel.readByte()
                                                // Slant is 1 only when the byte is 1; a 0 byte or
                                                // any other value gives 0.
                                                val slantValue = if (styleByte.toInt() == 0 || styleByte.toInt() != 1) 0 else 1
                                                slant = Slant(slantValue)
                                                continue
                                            }
                                            break
                                        }
                                        if (readByte.toInt() == 5) {
                                            if (parcel.dataAvail() >= 1) {
                                                // Tag 5 maps its byte as follows: 0 gives 0, 1 gives
                                                // 65535, 2 gives 1, 3 gives 2, and anything else
                                                // gives 0.
                                                val synthesisByte = parcel.readByte().toInt()
                                                val synthesisValue = when (synthesisByte) {
                                                    0    -> 0
                                                    1    -> 65535
                                                    3    -> 2
                                                    2    -> 1
                                                    else -> 0
                                                }
                                                synthesis = Synthesis(synthesisValue)
                                                continue
                                            }
                                            break
                                        }
                                        if (readByte.toInt() == 6) {
                                            // Tag 6 reads a string with no length check first, so
                                            // featureSettings takes whatever readString returns.
                                            featureSettings = parcel.readString()
                                            continue
                                        }
                                        if (readByte.toInt() == 7) {
                                            // Tag 7 needs five bytes: a unit byte, then a float.
                                            // Unit byte 1 or 2 selects one of two unit types; any
                                            // other byte gives 0, which makes the letter spacing
                                            // unspecified and leaves the float unread.
                                            if (parcel.dataAvail() >= 5) {
                                                val unitByte = parcel.readByte().toInt()
                                                val unitType = when (unitByte) {
                                                    1    -> 4294967296L
                                                    2    -> 8589934592L
                                                    else -> 0L
                                                }
                                                letterSpacing = if (UnitTypes.same(unitType, 0L)) TextUnits.UNSPECIFIED
                                                     else TextUnitFactory.create(parcel.readFloat(), unitType)
                                                continue
                                            }
                                            break
                                        }
                                        if (readByte.toInt() == 8) {
                                            if (parcel.dataAvail() >= 4) {
                                                val readFloat = parcel.readFloat()
                                                // Tag 8 reads one float as the baseline shift.
                                                shift = BaselineOffset(readFloat)
                                                continue
                                            }
                                            break
                                        }
                                        // Tags 10, 11 and 12 are handled in this branch. Any other
                                        // tag apart from 9 is skipped by the continue below
                                        // without reading a payload, and tag 9 falls through to
                                        // the transform read.
                                        if (readByte.toInt() != 9) {
                                            if (readByte.toInt() == 10) {
                                                if (parcel.dataAvail() >= 8) {
                                                    // Tag 10 reads an eight-byte background color. If
                                                    // its low six bits are 16 or more they are raised by
                                                    // one, so low bits of 20 become 21, while 15 stays
                                                    // 15.
                                                    background = parcel.readLong()
                                                    val lowBits = background and 0x3fL
                                                    if (lowBits >= 16L) {
                                                        background = (background and 0x3fL.inv()) or (lowBits + 1L)
                                                    }
                                                    continue
                                                }
                                                break
                                            }
                                            if (readByte.toInt() == 11) {
                                                if (parcel.dataAvail() >= 4) {
                                                    val readInt        = parcel.readInt()
                                                    // Bit 1 of the int marks line-through and bit 0
                                                    // marks underline. A value of 3 gives both, 2 gives
                                                    // only line-through, 1 only underline, and 0 gives
                                                    // Decoration.NONE.
                                                    val hasLineThrough = if ((readInt and 2) != 0) 1 else 0
                                                    val hasUnderline   = if ((readInt and 1) != 0) 1 else 0
                                                    val lineThrough    = Decoration.LINE_THROUGH
                                                    val underline      = Decoration.UNDERLINE
                                                    if (hasLineThrough != 0 && hasUnderline != 0) {
                                                        // With both flags set, the decoration is the bitwise
                                                        // OR of the two masks.
                                                        val decorations = ListKt.listOf(arrayOf(lineThrough, underline))
                                                        var number = 0
                                                        val size   = decorations.size
                                                        for (index in 0 until size) {
                                                            val item = decorations[index] as Decoration
                                                            number   = number or item.mask
                                                        }
                                                        decoration = Decoration(number)
                                                        continue
                                                    }
                                                    decoration = if (hasLineThrough != 0) lineThrough else if (hasUnderline != 0) underline else Decoration.NONE
                                                    continue
                                                }
                                                break
                                            }
                                            if (readByte.toInt() == 12) {
                                                // Tag 12 needs twenty bytes: an eight-byte color,
                                                // then three four-byte floats for x offset, y offset
                                                // and blur, read in that order.
                                                if (parcel.dataAvail() >= 20) {
                                                    var shadowColor = parcel.readLong()
                                                    val lowBits     = shadowColor and 0x3fL
                                                    // The shadow color gets the same low-bit adjustment
                                                    // as the text and background colors.
                                                    if (lowBits >= 16L) {
                                                        shadowColor = (shadowColor and 0x3fL.inv()) or (lowBits + 1L)
                                                    }
                                                    // The x offset fills the high 32 bits of the packed
                                                    // offset and the y offset fills the low 32 bits.
                                                    val offsetX = parcel.readFloat()
                                                    val offsetY = parcel.readFloat()
                                                    // both floats packed into one long
                                                    val offset = ((java.lang.Float.floatToRawIntBits(offsetX).toLong() shl 32) or
                                                                  (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 4294967295L))
                                                    val blur = parcel.readFloat()
                                                    shadow = ShadowSpec(shadowColor, offset, blur)
                                                    continue
                                                }
                                                break
                                            }
                                            // An unrecognised tag is skipped here, and the next
                                            // byte is read as a new tag.
                                            continue
                                        }
                                        // Tag 9 needs eight bytes, holding the x scale and then
                                        // the x skew as floats.
                                        if (parcel.dataAvail() < 8) break
                                        val scaleX = parcel.readFloat()
                                        val skewX  = parcel.readFloat()
                                        transform = GeometricTransform(scaleX, skewX)
                                    }
                                } else {
                                    // Tag 2 (font size) needs five bytes and uses the same layout
                                    // as letter spacing: a unit byte, then a float that is read
                                    // only for a known unit.
                                    if (parcel.dataAvail() < 5) break
                                    val unitByte = parcel.readByte().toInt()
                                    val unitType = when (unitByte) {
                                        1    -> 4294967296L
                                        2    -> 8589934592L
                                        else -> 0L
                                    }
                                    fontSize = if (UnitTypes.same(unitType, 0L)) TextUnits.UNSPECIFIED
                                         else TextUnitFactory.create(parcel.readFloat(), unitType)
                                }
                                // This continue is shared by tags 2, 3 and 9 once their payload
                                // has been read.
                                continue
                            }
                            // Tag 1 reads an eight-byte text color. With low bits under 16 it is
                            // kept as read; otherwise it gets the same increment as the other
                            // colors.
                            if (parcel.dataAvail() < 8) break
                            color = parcel.readLong()
                            val lowBits = color and 0x3fL
                            if (lowBits < 16L) continue
                            color = (color and 0x3fL.inv()) or (lowBits + 1L)
                        }
                        // Two style positions always receive null because no tag fills them; every
                        // other argument comes from the decoded fields.
                        val style = SpanStyleSpec(color, fontSize, weight, slant, synthesis, null, featureSettings, letterSpacing, shift, transform, null, background, decoration, shadow, 49152)
                        list.add(StyledRange(spanStart, spanEnd, style))
                    }
                    // Stops after the last span instead of incrementing past it.
                    if (spanIndex == lastIndex) break
                    spanIndex++
                }
            }
            val plainText = text.toString()
            // An empty list becomes null, so text with no matching annotations carries no style
            // ranges.
            val ranges    = if (list.isEmpty()) null else list
            pasted        = StyledText(ranges, plainText)
        }
        // The pasted text is inserted only when the field is editable; otherwise the decoded text
        // is dropped.
        if (owner.isEditable()) {
            // The new text is the textBefore result, then the pasted text, then the textAfter
            // result, joined through two builders.
            val before = TextValues.textBefore(owner.value(), owner.value().styledText.text.length)
            val builder = StyledTextBuilder(before)
            builder.append(pasted)
            val withPasted = builder.build()
            val after = TextValues.textAfter(owner.value(), owner.value().styledText.text.length)
            val builder2 = StyledTextBuilder(withPasted)
            builder2.append(after)
            val joined = builder2.build()
            val start = SelectionRange.start(owner.value().selection)
            // The cursor lands after the pasted text: a selection start of 3 with five pasted
            // characters puts it at 8.
            val cursor = pasted.text.length + start
            val newValue = SelectionController.createValue(joined, RangeFactory.of(cursor, cursor))
            owner.valueListener.accept(newValue)
            owner.setHandleMode(HandleMode.None)
            owner.fieldState.changed = true
        }
    }
}
