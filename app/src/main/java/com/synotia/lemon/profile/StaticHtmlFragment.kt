/*
 * Shows a bundled HTML asset in a WebView, choosing the best localized variant of a base file
 * name. create stores the base name and an optional country code as arguments. onViewCreated reads
 * them, defaulting the country to the device locale, and asks getLocalizedFileWithCountyCode for a
 * concrete asset name. That method probes candidates in a fixed order: country plus language, then
 * country alone, then language alone. If none is found, it falls back to the German file. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package com.synotia.lemon.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.synotia.lemon.databinding.FragmentStaticHtmlBinding
import java.util.Locale

class StaticHtmlFragment : Fragment() {

    private var binding: FragmentStaticHtmlBinding?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStaticHtmlBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being held, which is
        // why later accesses use safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a file name argument, nothing is loaded and the WebView stays empty.
        var filename = arguments?.getString(ARG_FILE_NAME) ?: return
        // A null argument, as when create got a null country, falls back to the device locale's
        // country.
        val countryCode = arguments?.getString(ARG_COUNTRY_CODE) ?: Locale.getDefault().country

        filename = getLocalizedFileWithCountyCode(filename, countryCode.uppercase(Locale.ROOT))

        binding?.webview?.loadUrl("file:///android_asset/$filename")
    }

    /**
     * Example: base name terms, country AT, user locales de then en. It tries terms-AT-de.html,
     * terms-AT-en.html, terms-AT.html, terms-de.html and terms-en.html, and returns the first that
     * opens.
     */
    private fun getLocalizedFileWithCountyCode(filename: String, countryCode: String): String {
        val locales = LocaleListCompat.getDefault()
        val assets = resources.assets
        // check for filename-country-lang.html
        for (pos in 0 until locales.size()) {
            val lang = locales[pos]
            try {
                val newFileName = filename + "-" + countryCode + "-" + lang!!.language + ".html"
                // Opening the asset serves as an existence check. A missing file throws, and the
                // loop moves on to the next locale.
                assets.open(newFileName)
                return newFileName
            } catch (e: Exception) {
                continue // file not found
            }
        }
        // check for filename-country.html
        try {
            // Language-only names are tried only if this country-only file is missing.
            val newFileName = filename + "-" + countryCode + ".html"
            assets.open(newFileName)
            return newFileName
        } catch (e: Exception) {
            // check for filename-lang.html
            for (pos in 0 until locales.size()) {
                val l = locales[pos]
                try {
                    val newFileName = filename + "-" + l!!.language + ".html"
                    assets.open(newFileName)
                    return newFileName
                } catch (e: Exception) {
                    continue // file not found
                }
            }
        }
        // fall back to the German file
        return "$filename-de.html"
    }

    companion object {
        /**
         * Passing the values through arguments lets the framework restore them when the fragment
         * is recreated.
         */
        fun create(assetFileName: String, countryCode: String?): StaticHtmlFragment {
            val fragment = StaticHtmlFragment()
            val args = Bundle()

            args.putString(ARG_FILE_NAME, assetFileName)
            args.putString(ARG_COUNTRY_CODE, countryCode)

            fragment.arguments = args
            return fragment
        }
    }
}
