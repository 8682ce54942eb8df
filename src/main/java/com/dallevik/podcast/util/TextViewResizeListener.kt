/*
 * Shortens a TextView once its layout is known and appends an expand label. It then passes the
 * result to Utility.addClickablePartTextViewResizable so that the label can be tapped.
 */
package com.dallevik.podcast.util

import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView

class TextViewResizeListener(
    private val tv: TextView,
    private val maxLine: Int,
    private val expandText: String, private val viewMore: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        var obs = tv.viewTreeObserver
        // The listener removes itself first, so the cut runs only once even though setting new
        // text lays the view out again.
        obs.removeGlobalOnLayoutListener(this)
        if (tv.layout == null) {
            return
        }
        val lineEndIndex: Int;
        var text: String = "";
        // maxLine 0 keeps only the first line and drops expandText.length - 1 characters from its
        // end to make room for the label. For example, a line end of 40 with the label "more"
        // keeps characters 0 to 36, then adds " more".
        if (maxLine == 0) {
            lineEndIndex = tv.layout.getLineEnd(0)
            text = tv.text.subSequence(
                0,
                lineEndIndex - expandText.length + 1
            ).toString() + " " + expandText
        } else if (maxLine > 0 && tv.lineCount >= maxLine) {
            // Text that reaches maxLine lines is cut at the end of line maxLine. The label "more"
            // gets a ".. " prefix and any other label gets a single space.
            lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
            text = (tv.text.subSequence(
                0,
                lineEndIndex - expandText.length + 1
            ).toString()

                    + if (expandText.equals("more")) ".. $expandText" else " $expandText")
        } else if (maxLine > 0 && tv.lineCount <=
            maxLine
        ) {
            // Only text shorter than maxLine gets here, because a line count equal to maxLine is
            // taken by the branch above; that text is kept whole with no label.
            lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
            text = (tv.text.subSequence(0, lineEndIndex)).toString()
        } else {
            // This branch is reached only for a negative maxLine, which keeps all the text and
            // appends the label.
            lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
            text = (tv.text.subSequence(0, lineEndIndex)
                .toString()
                    + if (expandText.equals("more")) ".. $expandText" else " $expandText")

        }

        tv.text = text

        tv.movementMethod = LinkMovementMethod.getInstance()
        // The text is parsed again as HTML, and lineEndIndex is passed along so that the label
        // span can be placed. LinkMovementMethod, set just above, lets taps on that span work.
        tv.setText(
            Utility.addClickablePartTextViewResizable(
                Html.fromHtml(tv.text.toString()),
                tv, lineEndIndex, expandText, viewMore
            ), TextView.BufferType.SPANNABLE
        )
    }

}
