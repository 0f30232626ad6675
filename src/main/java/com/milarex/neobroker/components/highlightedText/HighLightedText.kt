/*
 * Renders text in which given substrings become clickable, primary-coloured links. The text is
 * split into plain and highlighted segments in order; each highlighted segment carries a
 * "<text>_TAG" string annotation holding its data. On a click, ClickableText reports a character
 * offset, each tagged segment's annotation is checked at that offset, and a match calls that
 * highlight's onClick with the annotation's data. Segment list and annotated string are rebuilt on
 * every recomposition.
 */
package com.milarex.neobroker.components.highlightedText

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.milarex.neobroker.ui.theme.AppFontFamilies

@Composable
fun HighlightedText(
    text: String,
    highlights: List<Highlight>,
    modifier: Modifier = Modifier,
) {
    val annotatedStringBuilder = AnnotatedString.Builder()
    val textColor = MaterialTheme.colorScheme.onSurface
    val linkColor = MaterialTheme.colorScheme.primary
    val textData: MutableList<TextData> = mutableListOf()
    if (highlights.isEmpty()) {
        // just add main text
        textData.add(TextData(text))
    } else {
        // make specific text highlighted
        var startIndex = 0
        // Highlights must be listed in the order they appear in text. indexOf searches from the
        // previous one's end, so each one is matched at or after that point.
        highlights.forEachIndexed { index, highlight ->
            val highLightStartIndex = text.indexOf(highlight.text, startIndex)
            // A highlight missing at or after the previous one's end throws, so out-of-order
            // highlights fail here.
            if (highLightStartIndex == -1) throw Exception("Highlighted text mismatch")
            // Empty when a highlight starts exactly at startIndex; the empty plain segment appends
            // nothing.
            val before = text.substring(startIndex, highLightStartIndex)
            textData.add(TextData(before))
            val highlightedText = highlight.text
            // Example: text "Read terms now" with highlight "terms" gives index 5, before "Read ",
            // and startIndex 10.
            startIndex = highLightStartIndex.plus(highlightedText.length)
            val tag = "${highlightedText}_TAG"
            textData.add(
                TextData(
                    text = highlightedText,
                    tag = tag,
                    data = highlight.data,
                    onClick = {
                        highlight.onClick(it.item)
                    }
                )
            )
            // Trailing text is added only after the last highlight and only when some remains.
            if (index == highlights.lastIndex && startIndex < text.length) {
                val after = text.substring(startIndex, text.length)
                textData.add(TextData(after))
            }
        }
    }

    textData.forEach {
        // Highlight segments always have both tag and data; plain segments have neither.
        if (it.tag != null && it.data != null) {
            annotatedStringBuilder.pushStringAnnotation(
                tag = it.tag,
                annotation = it.data
            )
            annotatedStringBuilder.withStyle(
                style = SpanStyle(
                    color = linkColor
                )
            )
            {
                annotatedStringBuilder.append(it.text)
            }
            // Closes the annotation pushed above; withStyle already pops its own style.
            annotatedStringBuilder.pop()
        } else {
            annotatedStringBuilder.append(it.text)
        }
    }


    val annotated = annotatedStringBuilder.toAnnotatedString()

    ClickableText(
        annotated,
        modifier = modifier,
        style = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            fontFamily = AppFontFamilies.fontFamily,

            ),
        onClick = { offset ->

            textData.forEach {
                if (it.tag != null && it.data != null) {
                    // A zero-width range at offset returns annotations whose span covers the
                    // clicked character.
                    val annotations = annotated.getStringAnnotations(it.tag, offset, offset).firstOrNull()
                    if (annotations != null) {
                        // The onClick set at creation forwards the range's item, the highlight's
                        // data.
                        it.onClick?.invoke(annotations)
                    }
                }
            }
        }

    )

}
