// Stand-in for SmoothBottomBar (served only from JitPack): a row of tab labels built from the menu
// given as app:menu, one of them active.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import nortero.details.main.R

class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onItemSelected: ((Int) -> Unit)? = null

    var itemActiveIndex = 0
        private set

    private val items = mutableListOf<TextView>()

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.SmoothBottomBar)
        val menuRes = a.getResourceId(R.styleable.SmoothBottomBar_menu, 0)
        a.recycle()
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, menu)
        for (i in 0 until menu.size()) {
            val item = TextView(context)
            item.id = menu.getItem(i).itemId
            item.text = menu.getItem(i).title
            item.gravity = Gravity.CENTER
            // The bar's background is a fixed light colour: its labels stay dark in every theme.
            item.setTextColor(0xDE000000.toInt())
            item.setPadding(0, 32, 0, 32)
            item.setOnClickListener {
                setActiveItem(i)
                onItemSelected?.invoke(i)
            }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items.add(item)
        }
        setActiveItem(0)
    }

    fun setActiveItem(pos: Int) {
        itemActiveIndex = pos
        items.forEachIndexed { i, item ->
            item.setTypeface(null, if (i == pos) Typeface.BOLD else Typeface.NORMAL)
            item.alpha = if (i == pos) 1f else 0.6f
        }
    }
}
