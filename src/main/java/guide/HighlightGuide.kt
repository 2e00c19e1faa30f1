package guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * An overlay over the whole window that shades everything but its target view and shows a guide
 * view on it. Once dismissed, it is marked shown for that target in its preferences.
 */
class HighlightGuide(@JvmField val hostContext: Context) : FrameLayout(hostContext), ViewTreeObserver.OnGlobalLayoutListener {
    enum class Direction { CENTER }

    enum class Shape { RECTANGULAR }

    fun interface OnCompleteListener {
        fun onCompleted()
    }

    object Builder {
        @JvmStatic
        var instance: HighlightGuide? = null
    }

    val prefsName = "yoga_guide"
    private var target: View? = null
    val targetView: View? get() = target
    var firstShow = true
    val dismissOnClick = true
    var onCompleteListener: OnCompleteListener? = null
    private var guideView: View? = null
    private var direction = Direction.CENTER
    private var shape = Shape.RECTANGULAR
    private var bgColor = 0
    private val hole = Rect()

    init {
        setWillNotDraw(false)
    }

    fun setTargetView(view: View) {
        target = view
    }

    fun setCustomGuideView(view: View) {
        guideView = view
    }

    fun setDirection(direction: Direction) {
        this.direction = direction
    }

    fun setShape(shape: Shape) {
        this.shape = shape
    }

    fun setBgColor(color: Int) {
        bgColor = color
    }

    fun setOnclickListener(listener: OnCompleteListener) {
        onCompleteListener = listener
    }

    /** Places the hole over the target and the guide view at its centre. */
    override fun onGlobalLayout() {
        val target = targetView ?: return
        val at = IntArray(2)
        val own = IntArray(2)
        target.getLocationInWindow(at)
        getLocationInWindow(own)
        hole.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + target.width, at[1] - own[1] + target.height)
        val guide = guideView ?: return
        if (guide.parent == null) addView(guide, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        guide.x = hole.exactCenterX() - guide.width / 2f
        guide.y = hole.exactCenterY() - guide.height / 2f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipOutRect(hole)
        canvas.drawColor(bgColor)
        canvas.restore()
    }

    /** Takes the overlay off the window and remembers that it was shown for this target. */
    fun dismiss() {
        val target = targetView ?: return
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (parent as? ViewGroup)?.removeView(this)
        hostContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .putBoolean("show_guide_on_view_" + target.id, true).apply()
    }
}
