/*
 * Shows either a competition's participation terms page or its rules page in a WebView, depending
 * on the isPrivicy flag. newInstance packs the competition and the flag into the arguments, and
 * onCreate reads them back. onViewCreated then sets the activity title, configures the WebView and
 * calls loadData. loadData shows the progress bar and loads a page whose path ends in the
 * competition id. onPageFinished hides the progress bar again, while a main-frame load error opens
 * a dialog that offers a retry through loadData or going back.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.obletix.dialogs.ValsarexSimpleDialog
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakutils.visibleIf
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.lang.ref.WeakReference

class CompetitionPrivicyFragment : Fragment() {

    /**
     * Assigned in onCreate from the arguments; as a lateinit property, reading it before then
     * throws.
     */
    lateinit var competitionModel: CompetitionGetModel

    var isPrivicy : Boolean = false

    var privicyProgressBar : ProgressBar? = null

    private val groupAdapter = GroupAdapter<ViewHolder>()
    var thisReference : WeakReference<CompetitionPrivicyFragment> = WeakReference(this)

    companion object {
        private val ARG_COMPETITION_TAG = "ARG COMPETITION TAG"
        private val PRIVACY_TAG = "PRIVACY_TAG"
        fun newInstance(competition: CompetitionGetModel, isPrivicy : Boolean): CompetitionPrivicyFragment {
            val args = Bundle()
            args.putSerializable(ARG_COMPETITION_TAG, competition)
            args.putBoolean(PRIVACY_TAG, isPrivicy)
            val fragment = CompetitionPrivicyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments hold no competition, casting null to the non-null type throws, so the
        // fragment must be created through newInstance.
        competitionModel = arguments?.getSerializable(ARG_COMPETITION_TAG) as CompetitionGetModel
        // Missing arguments or a missing key give false, which selects the rules page and title.
        isPrivicy = arguments?.getBoolean(PRIVACY_TAG, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.competitions_privicy_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPrivicy) {
            (activity as CompetitionsActivity).setTitle("Условия участия")
        } else {
            (activity as CompetitionsActivity).setTitle("Правила участия")
        }
        // Kept in a field so that showLoading can reach it from the WebView callbacks until
        // onDestroyView clears it.
        privicyProgressBar = this.view!!.findViewById(R.id.privicy_progress_bar)
        this.view!!.findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                thisReference.get()?.showLoading(false)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures open the dialog. Errors for images, scripts or other
                // subresources are ignored, so a page that still renders is not interrupted.
                if (request?.isForMainFrame == true) showErrorDialog()
            }
        })
        this.view!!.findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()
        this.view!!.findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        // JavaScript and DOM storage are enabled before loadData runs, so the first load already
        // has them.
        this.view!!.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        loadData()
    }

    private fun loadData() {
        showLoading(true)
        if (isPrivicy) {
            // The URL is a fixed prefix followed by the id: a competition with id 42 loads a page
            // ending in /42. The rules branch below differs only in its path segment.
            view!!.findViewById<WebView>(R.id.webView).loadUrl("https://fitness-tracker.example/mobilecontest/" + competitionModel.id)
        } else {
            view!!.findViewById<WebView>(R.id.webView).loadUrl("https://fitness-tracker.example/mobilerules/" + competitionModel.id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showLoading becomes a no-op through its safe call if a page callback arrives
        // once the view is gone.
        privicyProgressBar = null
    }

    private fun back() {
        // Pops the top entry of the fragment manager's back stack; nothing happens if
        // fragmentManager is null.
        fragmentManager?.popBackStack()
    }

    private fun showLoading(show: Boolean) {
        privicyProgressBar?.visibleIf(show)
    }

    private fun showErrorDialog() {
        val valsarexSimpleDialog = ValsarexSimpleDialog()
        valsarexSimpleDialog.rightButtonText = "«Повторить»"
        valsarexSimpleDialog.leftButtonText = "Назад"
        valsarexSimpleDialog.leftButtonAction = { back() }
        // A retry reruns loadData, which shows the progress bar again and reloads the URL chosen
        // by isPrivicy.
        valsarexSimpleDialog.rightButtonAction = { loadData() }
        valsarexSimpleDialog.bodyText = "Не удалось загрузить правила участия. Проверьте подключение к интернету."
        // The dialog is shown through this fragment's fragmentManager under the dialog's own TAG.
        valsarexSimpleDialog.show(fragmentManager, ValsarexSimpleDialog.TAG)
    }
}
