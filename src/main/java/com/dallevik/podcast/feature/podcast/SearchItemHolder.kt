/*
 * Epoxy model for a search bar row with an optional sort toggle. bind sets the sort icon and the
 * hint, then puts back searchText. Before doing so it detaches the previous watcher, so that
 * setting the text is not reported to the listener as typing. It then attaches a fresh watcher.
 * ItemHolder keeps that watcher so the next bind or unbind can remove it. Typing, the clear button
 * and the sort button are each forwarded to TextChangeAndTextRemoveListener.
 */
package com.dallevik.podcast.feature.podcast

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class SearchItemHolder : EpoxyModelWithHolder<SearchItemHolder.ItemHolder>() {
    @EpoxyAttribute
    var searchHintText: String? = ""

    @EpoxyAttribute
    lateinit var searchText: String

    @EpoxyAttribute
    var listener: TextChangeAndTextRemoveListener? = null

    @EpoxyAttribute
    var ascSort: Boolean = false

    @EpoxyAttribute
    var visibleSort: Boolean = false

    override fun bind(holder: ItemHolder) {
        super.bind(holder)

        holder.tvSort.setViewVisibility(visibleSort)
        // ascSort picks the end-side drawable: ic_arrow_top_right when true, next_arrow when
        // false.
        if (ascSort) {
            holder.tvSort.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                holder.tvSort.resources.getDrawable(R.drawable.ic_arrow_top_right), null
            )
        } else {
            holder.tvSort.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                holder.tvSort.resources.getDrawable(R.drawable.next_arrow), null
            )
        }

        holder.tvSort.setOnClickListener {
            // This passes the current ascSort value, not a flipped one; the listener decides the
            // new order and feeds it back through the attribute.
            listener?.onSortingChange(ascSort)
        }
        // A null, empty or whitespace-only hint, such as "  ", falls back to the search string
        // resource.
        if (!searchHintText.isNullOrBlank()) {
            holder.searchEditText.hint = searchHintText
        } else {
            holder.searchEditText.hint = holder.searchEditText.resources.getString(
                R.string.search
            )
        }

        // The old watcher must be removed before setText, or restoring the text would fire
        // onTextChange as if the user had typed it.
        holder.textWatcher?.let { holder.searchEditText.removeTextChangedListener(it) }
        holder.searchEditText.setText(searchText)
        // Puts the cursor at the end of the restored text; for "abc" that is index 3.
        holder.searchEditText.setSelection(searchText.length)

        val watcher = object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable is reported as an empty string.
                listener?.onTextChange(text?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No Use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No Use
            }
        }
        holder.searchEditText.addTextChangedListener(watcher)
        // Stored so the next bind or unbind removes exactly this watcher; without it, watchers
        // would pile up and each keystroke would be reported once per bind.
        holder.textWatcher = watcher

        holder.removeText.setOnClickListener {
            listener?.onRemoveTextClick()
        }
    }

    /**
     * Detaches the watcher so a recycled EditText does not keep reporting changes to this model's
     * listener.
     */
    override fun unbind(holder: ItemHolder) {
        holder.textWatcher?.let { holder.searchEditText.removeTextChangedListener(it) }
        holder.textWatcher = null
        super.unbind(holder)
    }

    class ItemHolder : KotlinEpoxyHolder() {
        var textWatcher: TextWatcher? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The 16dp side padding is the same for every row, so it is set once when the holder
            // is created rather than on each bind.
            val padding = itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(padding, 0, padding, 0)
        }

        val searchEditText by bind<EditText>(R.id.searchEditText)
        val removeText by bind<ImageView>(R.id.removeText)
        val tvSort by bind<TextView>(R.id.tvSort)
    }

    /**
     * onSortingChange has an empty default body, so implementers that show no sort control can
     * leave it out.
     */
    interface TextChangeAndTextRemoveListener {
        fun onTextChange(text: String)
        fun onRemoveTextClick()
        fun onSortingChange(ascSort: Boolean) {}
    }
}
