/*
 * Shows the daily tracking screen: a two-column staggered grid of items that the presenter
 * supplies through show, under a date picker that cannot go back more than six days. Dependencies
 * are injected in onCreate before the superclass call, so the injected presenter already exists
 * when the MVP library asks providePresenter for it. Each onResume reloads data for the stored
 * date, may show a public-competition invitation and schedules network sync. The options menu
 * handles sharing and, when the bracelet component is enabled, a sync button whose spinning state
 * setBtnUpdating switches. Both onboarding variants take trySync as their dismiss action, which
 * starts a delayed bracelet sync.
 */
package com.quadaza.archClean.presentation.myTrak

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.example.onboarding.Onboarding
import com.example.onboarding.OnboardingSubType
import com.example.onboarding.OnboardingType
import com.quadaza.ControlAccessHelper
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.my_trak.MyTrakModule
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.archClean.presentation.announcements.router.RouterOfAnnouncements
import com.quadaza.archClean.presentation.job.NetworkSynkService
import com.quadaza.archClean.utils.view.screenWidth
import com.quadaza.valsarex.onetrakshare.ShareActivity
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.presentationLayer.life_alert.Life01Dialog
import com.quadaza.ui.activity.Main
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.competitions.presentation.dialogs.InvitePublicCompetitionDialog
import com.obletix.dateChanger.DateChanger
import com.obletix.dialogs.ValsarexSimpleDialog
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.getAbsOffsetFromCurrentInDays
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.concurrent.thread

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Observable

class MyTrakFragment : MvpAppCompatFragment(), IMyTrakView {
    private fun requireView(): View = view!!
    /**
     * The subtitle is forwarded only while the fragment is visible and hosted by Main; otherwise
     * the text is dropped.
     */
    override fun setSubtitle(text: String, duration: Int) {
        if (isVisible){
            (this.activity as? Main)?.setSubtitle(text, duration)
        }
    }

    /**
     * Both views stay null when the bracelet component is disabled or the menu action view is not
     * a FrameLayout, so setBtnUpdating checks both before using them.
     */
    var syncBraceletBtn: FrameLayout? = null
    var syncBraceletBtnImage: ImageView? = null
    /**
     * One adapter serves the fragment's whole lifetime; show replaces its contents instead of
     * creating a new adapter.
     */
    var groupAdapter = GroupAdapter<ViewHolder>()
    /**
     * Assigned in initDateChanger from onViewCreated, and onResume reads it, so it depends on the
     * view being created first.
     */
    private lateinit var myTrakDateChanger: DateChanger
    @InjectPresenter
    @Inject
    lateinit var presenter: MyTrakFrgPresenter
    @Inject
    lateinit var ofssetRepository: IOfssetRepository
    @Inject
    lateinit var competitionRepository: ICompetitionRepository


    @ProvidePresenter
    fun providePresenter(): MyTrakFrgPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because the MVP delegate set up there calls
        // providePresenter, which returns this injected presenter.
        DI.getInstance().componentManager().appComponent().plus(MyTrakModule()).inject(this)
        super.onCreate(savedInstanceState)
        // The intent extra chooses which onboarding variant to show; both pass trySync as the
        // dismiss action.
        if(this.activity!!.intent.getBooleanExtra("ONBOARDING_IS_FROM_PUSH_INTENT_TAG", false)){
            Onboarding.showWithDismissAction(OnboardingType.FAST_ACCESS, fragmentManager){
                trySync()
            }
        } else
            Onboarding.showWithDismissAction(OnboardingSubType.FIRST_ONBOARDING, fragmentManager){
                trySync()
            }
    }

    lateinit var pinMenuItem: MenuItem

    @SuppressLint("CheckResult")
    private fun showCompetitionDialog() {
        // Keeps only successful responses, flattens their data into single competitions, keeps
        // public ones and takes the first; if none pass, no dialog appears, and the empty error
        // callback ignores errors.
        competitionRepository.getInviteCompetitions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter { rep -> rep.type == TypeResponseRep.SUCCES }
                .flatMap { rep-> Observable.from(rep.data) }
                .filter { it.isPublic }
                .take(1)
                .subscribe({ model ->
                    ValsarexAnalytics.send(EventAnalytics.NewPublicInvitationAlertShow)
                    // onResume compares against this stored show time to limit how often the
                    // invitation appears.
                    Prefs.SHOW_PUPLIC_COMPETITION_INVITE_DIALOG.set(System.currentTimeMillis())
                    InvitePublicCompetitionDialog().apply {
                        this.competitionModel = model
                        this.cancelAction = {
                            ValsarexAnalytics.send(EventAnalytics.NewPublicInvitationAlertClose)
                        }
                        this.confirmAction = {
                            ValsarexAnalytics.send(EventAnalytics.NewPublicInvitationAlertTap)
                            context?.let { CompetitionsActivity.activityStart(it)}
                        }

                    }.show(fragmentManager, "")
                }, { _ ->  })
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        // With the bracelet component off, the sync item is only hidden; otherwise its custom
        // action view gets the click handler and icon reference.
        if(!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")){
            menu?.findItem(R.id.sync_bracelet_btn)?.isVisible = false
        } else {
            syncBraceletBtn = menu?.findItem(R.id.sync_bracelet_btn)?.actionView as? FrameLayout
            syncBraceletBtn?.let {fl ->
                fl.setOnClickListener { _ ->
                    syncWithBracelet()
                }
                syncBraceletBtnImage = fl.findViewById(R.id.menu_item_update_iv)
                // Asks the presenter about the current sync state, so the newly bound button can
                // match a sync that is already running.
                presenter.checkBraceletSyncRunning()
            }

        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * A sync starts only when the host is Main and its checkBluetooth returns true.
     */
    private fun syncWithBracelet(){
        (activity as? Main)?.let {
            if(it.checkBluetooth())
            presenter.syncWithBracelet()
        }
    }


    /**
     * True shows a disabled icon that spins without end and blocks clicks, so the button cannot
     * request a second sync; false restores the icon, stops the spin and enables the button again.
     */
    override fun setBtnUpdating(isUpdate:Boolean){
        if(syncBraceletBtn != null && syncBraceletBtnImage != null)
            if(isUpdate){
                syncBraceletBtnImage?.setImageResource(com.example.onboarding.R.drawable.ic_refresh_disable)
                val rotation = AnimationUtils.loadAnimation(activity, R.anim.rotation)
                rotation.setRepeatCount(Animation.INFINITE)
                syncBraceletBtnImage?.startAnimation(rotation)
                syncBraceletBtn?.isEnabled = false
            } else {
                syncBraceletBtnImage?.setImageResource(com.example.onboarding.R.drawable.ic_refresh_d)
                syncBraceletBtnImage?.clearAnimation()
                syncBraceletBtn?.isEnabled = true
            }
    }

    /**
     * Runs only when the bracelet component is enabled and the host is Main; that Main is captured
     * before the wait.
     */
    fun trySync(){
        if(ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")){
            val main = activity as? Main
            if(main != null){
                // give the bracelet 10 seconds before syncing in the background
                thread {

                    // Sleeping on a separate thread keeps the UI responsive; the result is posted
                    // through the activity current after the wait, so nothing runs if the fragment
                    // has lost its activity.
                    TimeUnit.SECONDS.sleep(10)
                    activity?.runOnUiThread {
                        // The isBtRequestAnswerOff flag on the captured Main suppresses the sync.
                        if(!main.isBtRequestAnswerOff)
                            syncWithBracelet()
                    }


                }
            }
        }


    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_my_trak, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only share is handled here; the sync item uses the click listener set in
     * onPrepareOptionsMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            when (item!!.itemId) {
                R.id.share_action -> {
                    presenter.startShare()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * The presenter calls back with the model to share; nothing happens when the fragment is
     * detached.
     */
    override fun startShare(myTrakCVModel: IModel) {
        activity?.let {
            ShareActivity.activityStart(it, myTrakCVModel)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_trak_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabling the options menu here leads to onCreateOptionsMenu and onPrepareOptionsMenu,
        // where the bracelet button is bound.
        setHasOptionsMenu(true)
        initDateChanger()
        val layoutManager2 = StaggeredGridLayoutManager(2 /*2 columns*/, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.my_trak_fragment_recycler).apply {
            setLayoutManager(layoutManager2)
            // Fixed size tells RecyclerView that changes to its items do not resize the list
            // itself.
            setHasFixedSize(true)
            adapter = groupAdapter
        }
    }

    /**
     * Each call rebuilds the list from scratch: the old items are cleared, and each creator is
     * turned into a view item sized from the activity's screen width. For example, three creators
     * give exactly three items.
     */
    override fun show(list: List<GrooupyItemCreater>) {
        groupAdapter.clear()
        val items = list.map {
            it.getItemView(requireActivity().screenWidth())
        }
        groupAdapter.addAll(items )
        groupAdapter.notifyDataSetChanged()
    }

    private fun initDateChanger() {
        // The picker starts at the date held by the offset repository and cannot move further back
        // than six days.
        val currentDate6 = ofssetRepository.getCalendarByOffset6()
        myTrakDateChanger = requireView().findViewById(R.id.dateChanger)
        myTrakDateChanger.changeDate(currentDate6)
        myTrakDateChanger.setMinDate_OffsetInDays(6)
        requireView().findViewById<DateChanger>(R.id.dateChanger).setOnTouchListener(
                object : DateChanger.OnDateChangeListener {
                    // Choosing a date reloads data, stores the date in the repository so later
                    // resumes keep it, and logs the result of getAbsOffsetFromCurrentInDays as a
                    // string.
                    override fun onDateChosen(calendar: Calendar) {
                        presenter.load(calendar.timeInMillis)
                        ofssetRepository.setOffsetByTimeStump(calendar.timeInMillis)
                        val value = getAbsOffsetFromCurrentInDays(calendar.timeInMillis)
                        ValsarexAnalytics.send(EventAnalytics.CHANGE_DATE_MYTRAK,
                                EventKeys.VALUE, value.toString()
                        )
                    }
                }
        )
    }

    override fun onResume() {
        super.onResume()
        val currentTime = System.currentTimeMillis()
        // the public competition invite is shown at most once every 3 hours
        if (currentTime > 10800000 + Prefs.SHOW_PUPLIC_COMPETITION_INVITE_DIALOG.getLong())
            showCompetitionDialog()
        // The stored offset is read again on every resume, so the picker and the loaded data match
        // the last chosen date.
        myTrakDateChanger.changeDate(ofssetRepository.getCalendarByOffset6())
        presenter.load(ofssetRepository.getCalendarByOffset6().timeInMillis)
        NetworkSynkService.startSyncWithDelay(activity?.application)
    }

    /**
     * Opens the announcement screen for the tag through a new router; nothing happens when
     * detached.
     */
    override fun route(tag: ModuleTag) {
        activity?.let {
            RouterOfAnnouncements().activityStart(it, tag)
        }
    }

    /**
     * Shows a message dialog with a single OK button that dismisses it; nothing is shown without
     * an activity.
     */
    protected fun showAlertDialog(message: CharSequence) {
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it, R.style.AlertDialog)
            dialogBuilder.run {
                setMessage(message)
                setPositiveButton(com.example.onboarding.R.string.ok) { dialog, _ ->
                    dialog?.dismiss()
                }
                create().show()
            }
        }
    }

    override fun showWrongBraceletDialog() {
        showAlertDialog(getString(com.example.onboarding.R.string.dialog_message_wrong_bracer))
    }

    override fun showBraceletNotConnectedAlert() {
        // Uses the library dialog instead of showAlertDialog, with fixed body and button text.
        ValsarexSimpleDialog().run {
            bodyText = "Не удается установить соединение для обновления данных. Возможно, устройство разряжено или находится слишком далеко."
            rightButtonText = "ОК"
            show(fragmentManager, ValsarexSimpleDialog.TAG)
        }
    }

    override fun showBurnCaloriesDialog() {
        // Shown on the activity's support fragment manager, not on the fragment's own.
        Life01Dialog.newInstance(Life01Dialog.Life01DialogCategory.BURN_CALORIES)
                .show(activity?.supportFragmentManager, "dialog")
    }


}
