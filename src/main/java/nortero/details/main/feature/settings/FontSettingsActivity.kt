package nortero.details.main.feature.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drafts.CallbackBridge
import app.settings.FontAdapter
import app.settings.FontItem
import app.settings.FontSettingsClickListener
import app.settings.FontSettingsResultListener
import app.settings.FontSettingsSeekBarListener
import app.settings.FontSize
import app.settings.LetterSpacing
import app.settings.LineSpacing
import base.ActivityOwner
import binding.ActivityFontSettingsBinding
import io.reactivex.internal.functions.Functions

/**
 * The editor's font settings: a font list, size, letter spacing and line spacing, shown on a
 * preview. Save keeps them as `ft`, `ft_s`, `lt_sp` and `lt_ht` (premium plan only).
 */
class FontSettingsActivity : ActivityOwner() {

    lateinit var binding: ActivityFontSettingsBinding
    lateinit var adapter: FontAdapter
    lateinit var preference: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFontSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preference = appPreferences
        binding.toolbar.setNavigationOnClickListener(FontSettingsClickListener(this, 0))
        binding.btnSave.setOnClickListener(FontSettingsClickListener(this, 1))

        adapter = FontAdapter(FontItem.items, savedFont(), disposables)
        binding.rvFonts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvFonts.adapter = adapter
        binding.seekSize.max = FontSize.items.size - 1
        binding.seekSpacing.max = LetterSpacing.items.size - 1
        binding.seekLine.max = LineSpacing.items.size - 1
        binding.seekSize.setOnSeekBarChangeListener(FontSettingsSeekBarListener(this, 0))
        binding.seekSpacing.setOnSeekBarChangeListener(FontSettingsSeekBarListener(this, 1))
        binding.seekLine.setOnSeekBarChangeListener(FontSettingsSeekBarListener(this, 2))

        // Each entry emits at once, so the saved settings are shown on start and again when the
        // plan changes; a font row click previews that font.
        val store = checkNotNull(preferenceStore)
        disposables.add(
            store.getEntry("h_pre_p").subject
                .subscribe(CallbackBridge(FontSettingsResultListener(this, 0), 15), Functions.ON_ERROR_MISSING)
        )
        disposables.add(
            store.getEntry("h_s_p").subject
                .subscribe(CallbackBridge(FontSettingsResultListener(this, 1), 16), Functions.ON_ERROR_MISSING)
        )
        disposables.add(
            adapter.clicks
                .subscribe(CallbackBridge(FontSettingsResultListener(this, 2), 17), Functions.ON_ERROR_MISSING)
        )
    }

    /** Shows the saved settings: the selected font, the three bars and so the preview. */
    fun refreshUi() {
        FontSettingsResultListener(this, 2).invoke(savedFont())
        binding.seekSize.progress =
            FontSize.valueOf(preference.getString("ft_s", null) ?: FontSize.NORMAL.name).ordinal
        binding.seekSpacing.progress =
            LetterSpacing.valueOf(preference.getString("lt_sp", null) ?: LetterSpacing.NONE.name).ordinal
        binding.seekLine.progress =
            LineSpacing.valueOf(preference.getString("lt_ht", null) ?: LineSpacing.NORMAL.name).ordinal
    }

    private fun savedFont(): FontItem {
        val name = preference.getString("ft", null)
        return FontItem.items.firstOrNull { it.name == name } ?: FontItem.items[0]
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
