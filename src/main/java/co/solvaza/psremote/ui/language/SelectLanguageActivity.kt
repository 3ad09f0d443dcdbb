/*
 * setupViews reads where the screen was opened from and shows the matching title. It marks the
 * current app language in the list and wires the done button; in settings mode, back is routed to
 * the same done handling. The list adapter is built once from languages and a listener that holds
 * the binding, and applySelectedLanguage reads selectedLanguageCode to change the app locale.
 */
package co.solvaza.psremote.ui.language

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.psremote.databinding.ActivityLanguageSelectBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ClickDispatcher
import unnamed.LanguageSelectMode
import unnamed.LanguageSelectedListener
import unnamed.ResourceIds
import unnamed.SwitchFunction0
import unnamed.ViewClickHandler

/**
 * Language list: a tap marks a language, the done button applies it to the app's locales and then
 * goes on to onboarding (opened from the splash) or closes (opened from the settings).
 */
class SelectLanguageActivity : Hilt_SelectLanguageActivity<ActivityLanguageSelectBinding>() {
    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    /** Survives recreation (applying a locale recreates the screen). */
    val screenState: Lazy<LanguageScreenState> = viewModels()

    /**
     * Built on first access, which happens in setupViews, so the binding it passes to the listener
     * exists by then.
     */
    val languageController: Lazy<SwitchFunction0> = lazy {
        SwitchFunction0(languages, LanguageSelectedListener(this, binding))
    }

    /** The pending choice; null until a language is tapped. */
    var feature: Lang? = null

    var selectedLanguageCode: String? = null

    /**
     * List order is the row order, and each code is a language tag that forLanguageTags in
     * applySelectedLanguage takes as is.
     */
    private val languages = listOf(
        Lang(ResourceIds.ic_lang_en, "English", "en"),
        Lang(ResourceIds.ic_lang_es, "Español", "es"),
        Lang(ResourceIds.ic_lang_fr, "Français", "fr"),
        Lang(ResourceIds.ic_lang_de, "Deutsch", "de"),
        Lang(ResourceIds.ic_lang_pt, "Português", "pt"),
        Lang(ResourceIds.ic_lang_id, "Bahasa Indonesia", "id"),
        Lang(ResourceIds.ic_lang_ar, "العربية", "ar"),
    )

    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun setupViews(bundle: Bundle?) {
        // Only the exact value "SPLASH" selects splash mode; a missing or different extra means
        // settings.
        val mode = if (intent.getStringExtra("EXTRA_OPEN_FROM") == "SPLASH") LanguageSelectMode.SPLASH else LanguageSelectMode.SETTING
        with(binding) {
            val fromSplash = mode == LanguageSelectMode.SPLASH
            splashSelectLanguageTitle.visibility = if (fromSplash) View.VISIBLE else View.GONE
            splashSelectLanguageSubTitle.visibility = if (fromSplash) View.VISIBLE else View.GONE
            settingLanguageTitle.visibility = if (fromSplash) View.GONE else View.VISIBLE

            // The current app language is shown as picked.
            val current = AppCompatDelegate.getApplicationLocales()[0]?.language
            // Matches on language alone, so an app locale of pt-BR gives "pt" and position 4. With
            // no app locale set, get(0) yields null and indexOfFirst returns -1.
            languageController.value.selectedPosition = languages.indexOfFirst { it.code == current }
            rvLanguage.layoutManager = LinearLayoutManager(this@SelectLanguageActivity)
            rvLanguage.adapter = languageController.value

            imgDone.setOnClickListener(ViewClickHandler(7, this@SelectLanguageActivity, mode))
        }
        if (mode == LanguageSelectMode.SETTING) {
            // In settings mode, back is handled here instead of closing the screen, by passing the
            // done button to a click dispatcher. Opened from the splash, back keeps its default
            // behaviour.
            onBackPressedDispatcher.addCallback(this) { ClickDispatcher(this@SelectLanguageActivity, 13).onClick(binding.imgDone) }
        }
    }

    /**
     * Applies the picked language to the whole app; AppCompat keeps it across starts. Nothing
     * changes when no language was picked.
     */
    fun applySelectedLanguage() {
        val code = selectedLanguageCode ?: return
        // The app's whole locale list becomes this one tag, replacing any earlier list.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
