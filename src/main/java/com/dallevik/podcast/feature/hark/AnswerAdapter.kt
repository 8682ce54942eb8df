/*
 * Drives a RecyclerView for editing a harklist: position 0 is a header with the title field, a
 * public toggle, an intro-recording row, a description row and a color picker. Later positions are
 * clip rows built from Answer entries, and an optional loading row follows when loadmore is true.
 * The header reads and writes its title, public flag and intro through the shared
 * EditHarkViewModel's editHeaderData. Color choice is handed to the HarkColorController, whose
 * adapter is attached to the header's nested list. User actions leave through EditHarkItemListener
 * (header and found-by taps) and OnImageItemTouchListener (reorder-handle touches and clip edit
 * taps).
 */
package com.dallevik.podcast.feature.hark

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomEditText
import com.dallevik.podcast.customview.CustomFollowButton
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.framework.extensions.getDuration
import com.dallevik.podcast.framework.extensions.getEpisodeChapterArticleName
import com.dallevik.podcast.framework.extensions.getPodPubBookName
import com.dallevik.podcast.framework.extensions.getThumbUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.Utility

/**
 * combineList is indexed directly by adapter position, so index 0 must carry a header and every
 * other index an answer. Items of the wrong kind are skipped when bound, and the view keeps
 * whatever it showed before.
 */
class AnswerAdapter(
        var combineList: ArrayList<CombineEditHarkItem>,
        private val harkColorController: HarkColorController,
        private val editHarkViewModel: EditHarkViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HEADERVIEW and LOADMORE are chosen by position alone, never by item content.
     */
    companion object {
        const val HEADERVIEW = 1
        const val CLIPVIEW = 2
        const val LOADMORE = 3
        private const val TAG = "AnswerAdapter"
    }


    /**
     * Gets reorder-handle touches and edit taps from clip rows; while null, those events are
     * dropped.
     */
    var touchListener: OnImageItemTouchListener? = null
    private var editHarkItemListener: EditHarkItemListener? = null
    /**
     * A plain field: changing it does not notify the adapter, so the extra row appears or
     * disappears only after addItems or another notify call.
     */
    var loadmore = false
    /**
     * Kept so the previous message can be cancelled before a new one is shown, which stops
     * repeated taps from queueing toasts.
     */
    private var toast: Toast? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val holder: RecyclerView.ViewHolder
        // Any type other than LOADMORE and HEADERVIEW, including CLIPVIEW, gets the clip layout.
        when (viewType) {
            LOADMORE -> {
                holder = LoadMoreViewHolder(
                        layoutInflater.inflate(
                                R.layout.item_loading,
                                parent,
                                false
                        )
                )
            }
            HEADERVIEW -> holder = EditHarkHeaderViewHolder(
                    layoutInflater.inflate(
                            R.layout.edit_harklist_header_item_layout,
                            parent,
                            false
                    )
            )
            else -> holder = ClipViewHolder(
                    layoutInflater.inflate(
                            R.layout.harklist_clip_item_layout,
                            parent,
                            false
                    )
            )
        }
        return holder
    }

    /**
     * Example: with 5 items and loadmore true, getItemCount is 6. Position 0 is the header, 1 to 4
     * are clips, and position 5 (equal to combineList.size) is the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADERVIEW
            combineList.size -> LOADMORE
            else -> CLIPVIEW
        }
    }

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter until addItems is called again. Every row is then redrawn.
     */
    fun addItems(answerList: ArrayList<CombineEditHarkItem>) {
        combineList = ArrayList(answerList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (loadmore) {
        combineList.size + 1
    } else {
        combineList.size
    }

    /**
     * LOADMORE has no branch here; the loading row shows its inflated layout as is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADERVIEW -> {
                if (holder is EditHarkHeaderViewHolder) {
                    val header = combineList[position].header ?: return
                    // The stored color string goes through Utility.addHashInColor before
                    // Color.parseColor, which throws IllegalArgumentException on a string it
                    // cannot read.
                    holder.itemView.setBackgroundColor(
                            Color.parseColor(
                                    Utility.addHashInColor(
                                            header.currentSelectedColor
                                    )
                            )
                    )
                    // The title is read from the view model, not the header item, so text typed
                    // earlier survives a rebind.
                    holder.customEditText.setText(editHarkViewModel.editHeaderData.harklistTitle)

                    holder.publicButton.setText(
                            holder.publicButton.resources.getString(R.string.public_text))
                    updatePublicButton(holder.publicButton)

                    // The text is set before this bind's watcher is attached at the end. At most,
                    // the previous bind's watcher fires and stores the same title again.
                    editTextSetup(holder)
                    updateUiOfRecordIntro(holder)
                    setupColorRecyclerView(
                            holder.colorRecyclerView,
                            header.colorList,
                            header.currentSelectedColor
                    )
                    // For a default harklist, the touch listener returns true for every event, so
                    // the field never gets focus or input. A message is shown when the finger
                    // lifts, and no title watcher is attached.
                    if (header.isDefaultHarklist) {
                        holder.customEditText.getEditText().setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                if (toast != null) {
                                    toast!!.cancel()
                                }
                                toast = Toast.makeText(
                                        holder.customEditText.context,
                                        holder.customEditText.context.getText(R.string.default_harklist_edit_prevent_msg),
                                        Toast.LENGTH_SHORT
                                )
                                toast?.duration = Toast.LENGTH_SHORT
                                toast?.show()
                            }
                            true
                        }
                    } else {
                        setTextWatcherAndChangeInViewModel(holder)
                    }
                    // Click handlers are reassigned on each bind and do nothing while no
                    // EditHarkItemListener is set.
                    holder.recordIntroLayout.setOnClickListener {
                        editHarkItemListener?.onRecordIntroClick()
                    }
                    holder.descriptionLayout.setOnClickListener {
                        editHarkItemListener?.onDescriptionClick()
                    }
                }
            }
            CLIPVIEW -> if (holder is ClipViewHolder) {
                val answer = combineList[position].answer ?: return

                holder.titleText.text = answer.title
                val thumbUrl = answer.getThumbUrl()

                holder.clipImage.setImageRoundedCorner(
                        thumbUrl,
                        holder.clipImage.context.resources.getDimension(R.dimen.dp_6).toInt()
                )
                // The like icon is always hidden in this editing list.
                holder.ivLike.setViewVisibility(false)
                val foundedByUserName: String?
                val userImage: String?
                var spannableString: SpannableStringBuilder? = null
                // The found-by section needs a non-null foundBy with a non-blank uid. If the name
                // is blank, the spannable is built from an empty string, and the check below hides
                // the section anyway.
                if (answer.foundBy != null && !answer.foundBy?.uid.isNullOrBlank()) {
                    foundedByUserName = answer.foundBy?.name?.trim() ?: ""
                    spannableString = Utility.setUpSpannable(
                            foundedByUserName,
                            answer.foundBy?.name?.trim() ?: "",
                            object : ClickableSpan() {
                                // The uid is read at tap time and passed to onFoundByClick.
                                override fun onClick(view: View) {
                                    answer.foundBy?.uid?.let {
                                        editHarkItemListener?.onFoundByClick(it)
                                    }
                                }
                            }
                    )
                    // The !! cannot fail here, because this branch runs only after foundBy was
                    // checked non-null.
                    userImage = Utility.getProfileImage(answer.foundBy!!)
                } else {
                    userImage = null
                }
                // The spannable is null when there is no uid and blank when the name trims to
                // empty; both cases hide the found-by views.
                if (!spannableString.isNullOrBlank()) {
                    foundedByVisibility(true, holder)
                    holder.foundedByText.text = spannableString
                    Utility.changeLinkColor(holder.foundedByText)
                    // A ClickableSpan receives taps only when the TextView uses
                    // LinkMovementMethod.
                    holder.foundedByText.movementMethod = LinkMovementMethod.getInstance()
                    if (userImage != null) {
                        holder.userImage.setImageWithUrl(userImage)
                    }
                    // The margin is the pixel width of the name with one extra "a" in front,
                    // measured with the found-by text's own paint.
                    if (holder.userImage.layoutParams is ConstraintLayout.LayoutParams) {
                        (holder.userImage.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                                getWidthOfText(holder.foundedByText, "a$spannableString")
                    }
                } else {
                    foundedByVisibility(false, holder)
                }
                holder.playImage.setViewVisibility(false)
                holder.albumName.text = answer.getPodPubBookName()
                holder.durationText.text = answer.getDuration()
                holder.fromEpisodeText.text = answer.getEpisodeChapterArticleName()
                // Overrides the visible state set in the holder's init, so a recycled row always
                // matches its current answer.
                holder.editImage.setViewVisibility(isAnswerEditable(answer))
                // The listener is reassigned on each bind so it captures the answer now in this
                // row, not one from an earlier bind.
                holder.editImage.setOnClickListener { touchListener?.onEditClipClick(answer) }
            }
        }
    }

    /**
     * Voiced articles and audiobooks are not editable
     */
    private fun isAnswerEditable(answer: Answer) =
            answer.type != HarkClient.voicedarticle && answer.type != HarkClient.audioBook

    /**
     * The button only reflects isPublicEnable. A tap passes the flag as read at tap time and does
     * not toggle it, so the handler must update the view model and cause a rebind.
     */
    private fun updatePublicButton(publicButton: CustomFollowButton) {
        publicButton.changeButton(
                editHarkViewModel.editHeaderData.isPublicEnable,
                false
        )

        publicButton.setOnClickListener {
            editHarkItemListener?.onPublicButtonClick(editHarkViewModel.editHeaderData.isPublicEnable)
        }
    }

    /**
     * Both branches hide userImage; only the label and the text change with isVisible.
     */
    private fun foundedByVisibility(
            isVisible: Boolean,
            clipViewholder: ClipViewHolder
    ) {
        if (isVisible) {
            clipViewholder.foundedByLabel.visibility = View.VISIBLE
            clipViewholder.foundedByText.visibility = View.VISIBLE
            clipViewholder.userImage.visibility = View.GONE
        } else {
            clipViewholder.foundedByLabel.visibility = View.GONE
            clipViewholder.foundedByText.visibility = View.GONE
            clipViewholder.userImage.visibility = View.GONE
        }
    }

    /**
     * Returns the width in pixels of the tight bounds of the glyphs' ink, drawn with the view's
     * current paint and text size.
     */
    private fun getWidthOfText(
            textView: TextView,
            text: String
    ): Int {
        val bounds = Rect()
        val textPaint = textView.paint
        textPaint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    /**
     * This function is used to setup color recycler view
     */
    private fun setupColorRecyclerView(
            colorRecyclerView: EpoxyRecyclerView,
            colorList: List<com.dallevik.podcast.networkmodule.network.responses.Color>,
            currentSelectedColor: String
    ) {
        // The same controller and adapter are attached on every header bind. The selected color is
        // set before the color list is handed over.
        colorRecyclerView.adapter = harkColorController.adapter
        harkColorController.changeSelectedColor(currentSelectedColor)
        harkColorController.setCombineItemList(colorList)
    }

    private fun setTextWatcherAndChangeInViewModel(holder: EditHarkHeaderViewHolder) {
        /* set textWatcher */
        val editText = holder.customEditText.getEditText()
        // The previous bind's watcher is removed first; otherwise each rebind would stack another
        // watcher writing the title.
        holder.titleWatcher?.let { editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
            ) {
            }

            // Each edit stores the whole current text in the view model; a null editable is
            // ignored.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    editHarkViewModel.editHeaderData.harklistTitle = editable.toString()
                }
            }
        }
        // Stored on the holder so the next bind can remove it.
        holder.titleWatcher = watcher
        editText?.addTextChangedListener(watcher)
    }

    private fun editTextSetup(holder: EditHarkHeaderViewHolder) {
        holder.customEditText.setHintText(holder.customEditText.resources.getString(R.string.name_your_harklist))
        // The limit is 75, or the current title's length if that is longer. Example: a
        // 90-character title gets a limit of 90, so it is not cut; a 40-character title gets 75.
        val maxLength = if (editHarkViewModel.editHeaderData.harklistTitle.length >= 75) {
            editHarkViewModel.editHeaderData.harklistTitle.length
        } else {
            75
        }
        holder.customEditText.setTextAndMaxValue(
                editHarkViewModel.editHeaderData.harklistTitle,
                maxLength
        )
    }

    private fun updateUiOfRecordIntro(holder: EditHarkHeaderViewHolder) {
        // With an intro, the row shows the edit icon and the intro's duration, with a null
        // duration counted as 0 seconds. Without one, it shows the microphone and the record
        // prompt.
        val intro = editHarkViewModel.editHeaderData?.playlistIntro
        if (intro != null) {
            //has intro
            holder.mirophoneImage.setImageResource(R.drawable.edit)
            holder.recordIntroText.text =
                    holder.recordIntroLayout.resources.getString(
                            R.string.sec_with_intro,
                            Utility.convertSecondsToMinHour(
                                    (editHarkViewModel.editHeaderData.playlistIntro!!.duration ?: 0).toInt()
                            )
                    )
        } else {
            //has no intro
            holder.mirophoneImage.setImageResource(R.drawable.ic_microphone)
            holder.recordIntroText.text =
                    holder.recordIntroText.resources.getString(R.string.record_intro)
        }
    }

    fun setEditHarkItemListener(editHarkItemListener: EditHarkItemListener) {
        this.editHarkItemListener = editHarkItemListener
    }

    /**
     * Registered as the touch listener of the reorder handle only, so the rest of the row does not
     * forward touches.
     */
    inner class ClipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnTouchListener {
        var clipImage: ImageView = itemView.findViewById(R.id.clipImage)

        var titleText: TextView = itemView.findViewById(R.id.titleText)

        var foundedByText: TextView = itemView.findViewById(R.id.foundedByText)

        var foundedByLabel: TextView = itemView.findViewById(R.id.foundedByLabel)

        var userImage: ImageView = itemView.findViewById(R.id.userImage)

        var fromEpisodeText: TextView = itemView.findViewById(R.id.fromEpisodeText)

        var albumName: TextView = itemView.findViewById(R.id.albumName)

        var durationText: TextView = itemView.findViewById(R.id.durationText)

        var playImage: ImageView = itemView.findViewById(R.id.playImage)

        var reorderImage: ImageView = itemView.findViewById(R.id.reorderImage)

        var editImage: ImageView = itemView.findViewById(R.id.editImage)
        val ivLike:ImageView = itemView.findViewById(R.id.ivLike)

        override fun onTouch(
                view: View?,
                motionEvent: MotionEvent?
        ): Boolean {
            // Returns false, so the touch is not consumed and the handle's normal handling still
            // runs after the listener gets this holder and the event.
            if (motionEvent != null && touchListener != null) {
                touchListener!!.onTouch(this, motionEvent)
            }
            return false
        }

        /**
         * The reorder and edit icons start visible, and bind later sets the edit icon per answer.
         * Padding is 16dp on the top and sides and 0 at the bottom.
         */
        init {
            reorderImage.setViewVisibility(true)
            editImage.setViewVisibility(true)

            reorderImage.setOnTouchListener(this)
            val padding = itemView.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(padding, padding, padding, 0)
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.background_color))
        }

    }

    /**
     * Has no binding logic; it just holds the loading layout.
     */
    inner class LoadMoreViewHolder(val itemView: View) :
            RecyclerView.ViewHolder(
                    itemView
            )

    inner class EditHarkHeaderViewHolder(itemView: View) :
            RecyclerView.ViewHolder(
                    itemView
            ) {
        var customEditText: CustomEditText = itemView.findViewById(R.id.customEditText)

        var publicButton: CustomFollowButton = itemView.findViewById(R.id.publicButton)

        var recordNDescLayout: RelativeLayout = itemView.findViewById(R.id.recordNDescLayout)

        var recordIntroLayout: LinearLayout = itemView.findViewById(R.id.recordIntroLayout)

        var mirophoneImage: ImageView = itemView.findViewById(R.id.mirophoneImage)

        var recordIntroText: TextView = itemView.findViewById(R.id.recordIntroText)

        var descriptionLayout: LinearLayout = itemView.findViewById(R.id.descriptionLayout)

        var descriptionText: TextView = itemView.findViewById(R.id.descriptionText)

        var editImage: ImageView = itemView.findViewById(R.id.editImage)

        var colorRecyclerView: EpoxyRecyclerView = itemView.findViewById(R.id.colorRecyclerView)

        /**
         * The watcher attached by the last non-default bind, kept so it can be detached on rebind.
         */
        var titleWatcher: TextWatcher? = null

        init {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.background_color))
        }
    }

    /**
     * Implemented by the host: onTouch gets reorder-handle touches with their holder, and
     * onEditClipClick gets the answer of the tapped row.
     */
    interface OnImageItemTouchListener {
        fun onTouch(
                clipViewHolder: ClipViewHolder,
                motionEvent: MotionEvent
        )

        fun onEditClipClick(answer: Answer)
    }

    /**
     * Header taps and found-by taps reach the host through this single listener.
     */
    interface EditHarkItemListener : FoundByUserListener {
        fun onDescriptionClick()
        fun onPublicButtonClick(isPublic: Boolean)
        fun onRecordIntroClick()
    }
}
