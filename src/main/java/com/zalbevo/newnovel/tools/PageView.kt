/*
 * Splits a chapter's text into lines that fit the view's inner width, groups those lines into
 * pages that fit its inner height, then draws the current page and animates turns. setText and
 * relayout record the wanted page, and layoutPages rebuilds the pages and calls showPage, which
 * clamps the index and notifies the listener. Nothing is laid out until the view has a width, so a
 * page set earlier waits in wantedPage until onSizeChanged. A turn past either end goes to
 * onChapterEdge instead of changing the page.
 */
package com.zalbevo.newnovel.tools

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Lays a chapter's text out in pages that fit the view and draws the current page. A tap on the
 * right third turns forward, on the left third back, in the middle it asks for the menus.
 */
class PageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** How a page turn moves; NONE is instant, SCROLL moves the text vertically. */
    enum class Mode { COVER, LEFT, NONE, SCROLL, SIMULATION, SLIDE }

    interface Listener {
        fun onCenterClick()
        fun onPageChange(page: Int)

        /** A turn past the last page (forward) or before the first one. */
        fun onChapterEdge(forward: Boolean)
    }

    var listener: Listener? = null
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }
    var backColor = Color.WHITE
    var lineSpacing = 1.5f
    var pageMode = Mode.SLIDE

    var pages: List<List<String>> = listOf()
        private set
    var page = 0
        private set

    private var text = ""
    private var wantedPage = 0
    private var fromPage = 0
    /**
     * direction is 1 for forward, -1 for back, and 0 for a jump with no animation. progress runs
     * from 0 to 1 during a turn, and at 1 only the current page is drawn.
     */
    private var direction = 0
    private var progress = 1f
    private var animator: ValueAnimator? = null
    private val backPaint = Paint()

    /** Shows the text from the given page (past the end means the last page). */
    fun setText(text: String, page: Int) {
        this.text = text
        wantedPage = page
        // Cleared so that a relayout before the first successful layout keeps wantedPage instead
        // of replacing it with the old page.
        pages = listOf()
        layoutPages()
    }

    /** Lays the text out again after a change of size, font or spacing, keeping the page. */
    fun relayout() {
        if (pages.isNotEmpty()) {
            wantedPage = page
        }
        layoutPages()
    }

    fun turn(forward: Boolean) {
        // With 5 pages and page 4 showing, forward gives 5, which is out of range, so the listener
        // gets onChapterEdge(true) and the page stays the same.
        val target = page + if (forward) 1 else -1
        if (target < 0 || target >= pages.size) {
            listener?.onChapterEdge(forward)
        } else {
            showPage(target, if (forward) 1 else -1)
        }
    }

    fun showPage(target: Int, direction: Int = 0) {
        fromPage = page
        // A target of 9 in a 3-page chapter shows page 2, and any target shows page 0 when there
        // are no pages.
        page = target.coerceIn(0, maxOf(0, pages.size - 1))
        this.direction = direction
        animator?.cancel()
        if (direction != 0 && pageMode != Mode.NONE) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
                addUpdateListener { progress = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            progress = 1f
        }
        invalidate()
        listener?.onPageChange(page)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        relayout()
    }

    private fun layoutPages() {
        val width = (width - paddingLeft - paddingRight).toFloat()
        if (width <= 0) {
            return
        }
        val lines = ArrayList<String>()
        for (paragraph in text.split("\n")) {
            var start = 0
            do {
                // breakText gives the number of characters that fit in width. The minimum of 1
                // keeps the loop moving past a character wider than the line. For an empty
                // paragraph, the do-while adds one empty line.
                val count = maxOf(1, paint.breakText(paragraph, start, paragraph.length, true, width, null))
                lines.add(paragraph.substring(start, minOf(paragraph.length, start + count)))
                start += count
            } while (start < paragraph.length)
        }
        // With 1000 px of inner height and a 40 px line height, each page holds 25 lines; a page
        // always holds at least one line.
        val perPage = maxOf(1, ((height - paddingTop - paddingBottom) / lineHeight()).toInt())
        pages = lines.chunked(perPage)
        showPage(wantedPage)
    }

    private fun lineHeight() = paint.fontSpacing * lineSpacing

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (progress >= 1f) {
            drawPage(canvas, page, 0f, 0f)
            return
        }
        // shift goes from direction to 0 as progress goes to 1, so the new page enters from the
        // right edge going forward and from the left edge going back.
        val shift = direction * (1 - progress)
        when (pageMode) {
            Mode.SLIDE -> {
                drawPage(canvas, fromPage, -direction * progress * w, 0f)
                drawPage(canvas, page, shift * w, 0f)
            }
            Mode.COVER -> {
                drawPage(canvas, fromPage, 0f, 0f)
                drawPage(canvas, page, shift * w, 0f)
            }
            Mode.LEFT -> {
                drawPage(canvas, page, 0f, 0f)
                drawPage(canvas, fromPage, -direction * progress * w, 0f)
            }
            Mode.SCROLL -> {
                drawPage(canvas, fromPage, 0f, -direction * progress * h)
                drawPage(canvas, page, 0f, shift * h)
            }
            Mode.SIMULATION -> {
                // The new page is uncovered from the edge the turn starts at.
                drawPage(canvas, fromPage, 0f, 0f)
                canvas.save()
                if (direction > 0) canvas.clipRect(w * (1 - progress), 0f, w, h) else canvas.clipRect(0f, 0f, w * progress, h)
                drawPage(canvas, page, 0f, 0f)
                canvas.restore()
            }
            Mode.NONE -> drawPage(canvas, page, 0f, 0f)
        }
    }

    private fun drawPage(canvas: Canvas, index: Int, dx: Float, dy: Float) {
        canvas.save()
        canvas.translate(dx, dy)
        backPaint.color = backColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backPaint)
        // ascent is negative, so the first baseline sits one ascent below the top padding.
        var y = paddingTop - paint.fontMetrics.ascent
        pages.getOrNull(index)?.forEach {
            canvas.drawText(it, paddingLeft.toFloat(), y, paint)
            y += lineHeight()
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
            when {
                // On a 300 px wide view, x above 200 turns forward, x below 100 turns back, and
                // anything between counts as a center tap.
                event.x > width * 2 / 3f -> turn(true)
                event.x < width / 3f -> turn(false)
                else -> listener?.onCenterClick()
            }
        }
        // Consuming the down event lets this view receive the ACTION_UP that follows.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
