/*
 * Controls how an ItemTouchHelper drags and left-swipes RecyclerView rows, with at most one row
 * held open. onSwiped records that row in swipedPos, has the subclass fill the button list and
 * gives each button a rectangle. onChildDraw limits the swipe offset and paints those buttons, and
 * the touch listener set in init matches a finger lift against the rectangles. Row kinds are
 * looked up by adapter position in the list last passed to addAnswerList.
 */
package com.dallevik.podcast.feature.hark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dallevik.podcast.R

/**
 * Clip rows of an AnswerAdapter move by drag (started from their reorder icon) and show the
 * buttons that instantiateUnderlayButton adds when swiped left; a tap on a button calls its
 * action with the row's position. The header row and the load-more row neither move nor swipe.
 */
abstract class SwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private var answerList: ArrayList<CombineEditHarkItem>
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {

    private val buttonWidth = context.resources.getDimension(R.dimen.dp_84)
    private val buttons = mutableListOf<UnderlayButton>()
    /**
     * -1 while no row is open; otherwise the adapter position of the row whose buttons are laid
     * out and drawn.
     */
    private var swipedPos = -1
    private var dragging = false

    init {
        // Replaces any OnTouchListener already on the RecyclerView, and returns false so scrolling
        // and ItemTouchHelper still get the event. Any lift while a row is open closes it, and pos
        // is read first because resetSwipedRow sets swipedPos back to -1.
        recyclerView.setOnTouchListener { _, event ->
            if (swipedPos >= 0 && event.action == MotionEvent.ACTION_UP) {
                val pos = swipedPos
                val tapped = buttons.firstOrNull { it.rect.contains(event.x, event.y) }
                resetSwipedRow()
                tapped?.clickListener?.invoke(pos)
            }
            false
        }
    }

    /**
     * The first button added sits at the row's right edge, and each later one sits further left.
     */
    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>)

    fun addAnswerList(list: ArrayList<CombineEditHarkItem>) {
        answerList = list
    }

    fun isDragging() = dragging

    /**
     * getOrNull makes positions outside the list, including RecyclerView.NO_POSITION (-1), count
     * as non-clip rows.
     */
    private fun isClipRow(position: Int) = answerList.getOrNull(position)?.type == EditHarkItemType.ANSWER_TYPE

    /**
     * Drags begin only when ItemTouchHelper.startDrag is called.
     */
    override fun isLongPressDragEnabled() = false

    /**
     * Zero flags turn off both drag and swipe on every non-clip row.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isClipRow(viewHolder.adapterPosition)) super.getMovementFlags(recyclerView, viewHolder) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (!isClipRow(to)) return false
        val adapter = recyclerView.adapter as AnswerAdapter
        // Example: moving [header, A, B] from 1 to 2, removeAt(1) leaves [header, B], and add(2,
        // A) gives [header, B, A].
        adapter.combineList.add(to, adapter.combineList.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) dragging = true
        else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) dragging = false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        resetSwipedRow()
        swipedPos = viewHolder.adapterPosition
        buttons.clear()
        instantiateUnderlayButton(viewHolder, buttons)
        // The buttons line up from the row's right edge, in the space the swiped row leaves.
        val itemView = viewHolder.itemView
        var right = itemView.right.toFloat()
        for (button in buttons) {
            // Example: with right at 1080 and a width of 252, the first button spans 828 to 1080
            // and the second 576 to 828.
            button.rect = RectF(right - buttonWidth, itemView.top.toFloat(), right, itemView.bottom.toFloat())
            right -= buttonWidth
        }
    }

    /**
     * The swipe completes once the row has moved 30% of its width.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.3f

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // The row stops where the buttons end.
            val count = if (viewHolder.adapterPosition == swipedPos) buttons.size else 1
            // Rows other than the open one may slide one button width. Example: dX of -600 with
            // two 252-wide buttons gives max(-600, -504) = -504.
            translationX = maxOf(dX, -count * buttonWidth)
            if (viewHolder.adapterPosition == swipedPos) buttons.forEach { it.draw(c) }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun resetSwipedRow() {
        // Notifying the change makes the adapter rebind and redraw the row.
        if (swipedPos >= 0) recyclerView.adapter?.notifyItemChanged(swipedPos)
        swipedPos = -1
    }

    class UnderlayButton(
        private val text: String,
        private val imageResId: Int,
        private val color: Int,
        val clickListener: ((Int) -> Unit)?
    ) {
        var rect = RectF()

        fun draw(c: Canvas) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            c.drawRect(rect, paint)
            paint.color = android.graphics.Color.WHITE
            // A 200-high button gets 50-pixel text whose baseline sits about 16.7 below the
            // centre, which roughly centres the glyphs.
            paint.textSize = rect.height() / 4
            paint.textAlign = Paint.Align.CENTER
            c.drawText(text, rect.centerX(), rect.centerY() + paint.textSize / 3, paint)
        }
    }
}
