/*
 * Lists every ThemeOption with a color swatch resolved from its style, and labels the current
 * theme and any locked premium theme. Row taps go into the clicks relay, which feeds
 * ThemeChoiceAction. Emissions from the h_pre_p and h_s_p entries feed ThemeRefreshAction.
 * applyTheme stores the theme name, writes the scroll state into the intent and relaunches the
 * screen, and onCreate scrolls back to that state.
 */
package nortero.details.main.feature.theme

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drafts.CallbackBridge
import base.ActivityOwner
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.internal.functions.Functions
import nortero.details.main.R
import themeui.ThemeChoiceAction
import themeui.ThemeRefreshAction

/**
 * The theme list. A chosen theme is kept in the default preferences (ActivityOwner applies it to
 * every screen) and this screen starts again in it, at the same scroll position.
 */
class ThemeSelectorActivity : ActivityOwner() {

    /**
     * Kept as a field because applyTheme reads the scroll position from it.
     */
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var list: RecyclerView
    /**
     * A PublishRelay never terminates or emits an error, so the subscription made in onCreate
     * lasts until disposables are cleared.
     */
    val clicks: PublishRelay<ThemeOption> = PublishRelay.create()
    private val adapter = ThemeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_selector)
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        list = findViewById(R.id.rvThemes)
        layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Started again after a choice: back to where the list was.
        list.post {
            layoutManager.scrollToPositionWithOffset(
                intent.getIntExtra("scroll_position", 0), intent.getIntExtra("offset", 0)
            )
        }
        val store = checkNotNull(preferenceStore)
        disposables.add(clicks.subscribe(CallbackBridge(ThemeChoiceAction(this), 24), Functions.ON_ERROR_MISSING))
        disposables.add(
            store.getEntry("h_pre_p").subject
                .subscribe(CallbackBridge(ThemeRefreshAction(this), 25), Functions.ON_ERROR_MISSING)
        )
        disposables.add(
            store.getEntry("h_s_p").subject
                .subscribe(CallbackBridge(ThemeRefreshAction(this), 26), Functions.ON_ERROR_MISSING)
        )
    }

    fun refreshUi() {
        adapter.notifyDataSetChanged()
    }

    /** Keeps [option] and starts this screen again so that it shows in the new theme. */
    fun applyTheme(option: ThemeOption) {
        appPreferences.edit().putString(ThemeOption.KEY, option.name).apply()
        // findFirstVisibleItemPosition returns -1 when no row is visible, so it is raised to 0.
        // For example, if row 2 is the first visible row and sits 40px above the top, the new
        // screen calls scrollToPositionWithOffset(2, -40).
        val position = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val offset = layoutManager.findViewByPosition(position)?.top ?: 0
        // The extras go onto this activity's own intent, which is started again, so the new
        // instance reads them in onCreate.
        intent.putExtra("scroll_position", position).putExtra("offset", offset)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private inner class ThemeAdapter : RecyclerView.Adapter<ThemeAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val swatch: View = view.findViewById(R.id.vThemeColor)
            val name: TextView = view.findViewById(R.id.tvThemeName)
            val state: TextView = view.findViewById(R.id.tvThemeState)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false))

        /**
         * One row per enum entry in declaration order, so a position maps directly to an index in
         * entries.
         */
        override fun getItemCount(): Int = ThemeOption.entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val option = ThemeOption.entries[position]
            val color = TypedValue()
            // The wrapper resolves each style's colorPrimary without applying that theme to the
            // screen. With resolveRefs set to true, color.data holds the final color value.
            ContextThemeWrapper(this@ThemeSelectorActivity, option.style).theme
                .resolveAttribute(R.attr.colorPrimary, color, true)
            holder.swatch.setBackgroundColor(color.data)
            holder.name.setText(option.title)
            // The "selected" label takes priority over the premium label, so the current theme
            // never shows as locked. Every other row shows an empty label.
            holder.state.text = when {
                option == ThemeOption.current(appPreferences) -> getString(R.string.theme_selected)
                option.premium && !isPremium() -> getString(R.string.theme_premium)
                else -> ""
            }
            // The listener is set again on every bind, so a recycled row sends the option it now
            // shows.
            holder.itemView.setOnClickListener { clicks.accept(option) }
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
