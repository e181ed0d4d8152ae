/*
 * Hosts the competitions screens in one fragment container and acts as their navigator. On a fresh
 * launch onCreate places the start screen, then reads push-notification extras to open a chosen
 * screen on top of it and send tap analytics. On recreation it returns early and leaves the
 * fragment manager to restore the container. Each start method replaces the container's fragment
 * under a fixed tag, and most also record a back-stack entry, so the up arrow and back key return
 * to the previous screen. Several start methods reuse a fragment already found by tag instead of
 * creating one. Search behaviour comes from SearchActivityDelegate through interface delegation.
 */
package com.valsarex.competitions.presentation

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.add_user_to_competition.CompetitionInvitationUserShortModel
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment
import com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment
import com.valsarex.competitions.presentation.dialogs.UserNotAllowedToInviteDialog
import com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment
import com.valsarex.competitions.presentation.search.search_main.ISearchActivity
import com.valsarex.competitions.presentation.search.search_main.SearchActivityDelegate
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment
import com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list.CompetitionPrivicyFragment
import com.valsarex.competitions.presentation.single_competition_detailed.single_competition_user_list.SingleCompetitionUsersFragment
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import java.io.Serializable
import org.jetbrains.anko.startActivity

class CompetitionsActivity : AppCompatActivity(), ISearchActivity by SearchActivityDelegate() {

    /**
     * Invite callback: a model with enableToInvite true opens InviteUserFragment; otherwise
     * UserNotAllowedToInviteDialog is shown and the container is left as it is.
     */
    val addToParticipantCompetitionParticipantAction: (CompetitionInvitationUserShortModel) -> Unit = { model ->
        if (model.enableToInvite) {
            startInviteUserFragment(model)
        } else {
            UserNotAllowedToInviteDialog.newInstance(model).show(supportFragmentManager, UserNotAllowedToInviteDialog.TAG)
        }
    }
    companion object {
        /**
         * Launches with no extras, so onCreate only places the start screen.
         */
        fun activityStart(context: Context) {
            context.startActivity<CompetitionsActivity>()
        }

        /**
         * Extra keys read in onCreate, and senders must use the same strings. This one carries a
         * serialized CompetitionsActivityIntent, and the next one carries a notification type
         * string. The onboarding flag uses a literal key instead.
         */
        val COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH = "COMPETITION ACTIVITY INTENT TAG"
        val AVG_NOTIFICATION_TYPE_FROM_PUSH = "NOTIFICATION TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The up arrow enabled here is handled in onOptionsItemSelected.
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.competitions_activity)
        // After recreation the fragment manager has already restored the container and back stack,
        // and the push extras were handled on first creation. Going on would stack duplicate
        // fragments and send the analytics again.
        if (savedInstanceState != null) return
        // The start screen is not added to the back stack, so it is the bottom screen. Screens
        // opened from push extras are pushed above it, and back returns here.
        startCompetitionsStartScreenFragment()

        val isOnboardingFromPush = intent.getBooleanExtra("ONBOARDING_IS_FROM_PUSH_INTENT_TAG",
                                                            false)

        // Safe cast: a missing extra or one of another type gives null, and no screen is opened
        // from the push.
        val intentFromPush = intent.getSerializableExtra(COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH)
                    as? CompetitionsActivityIntent

        if (intentFromPush != null) {
            when (intentFromPush) {
                is CompetitionsActivityIntent.NewInvitation -> {
                    // The analytics value is "competition;<event>;<id>"; for example, competition
                    // id 42 gives "competition;new_invite;42".
                    ValsarexAnalytics.send(EventAnalytics.PUSH_TAP, EventKeys.TYPE, "competition;new_invite;" + intentFromPush.competition.id)
                    startSingleCompetitionDetailedFragment(intentFromPush.competition)

                }
                is CompetitionsActivityIntent.ParticipantRefused -> {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_TAP, EventKeys.TYPE, "competition;invite_refuse;" + intentFromPush.competition.id)
                    // Uses the overload that passes participantId as the userId argument.
                    startSingleCompetitionDetailedFragment(intentFromPush.competition, intentFromPush.participantId)
                }
                is CompetitionsActivityIntent.FullRating -> {
                    startFullRaitingFragment()
                }
                is CompetitionsActivityIntent.AllInvitation -> {
                    startMyInvitationsFragment()
                }
            }
        }

        // This check is separate from the deep link above, and a push may carry both extras. A
        // type string "x" sends "competition;x".
        if (intent.hasExtra(AVG_NOTIFICATION_TYPE_FROM_PUSH)) {
            val extra = intent.getStringExtra(AVG_NOTIFICATION_TYPE_FROM_PUSH)

            // avoid duplicate analytics sent for different events
            if(extra != "new_invite" && extra != "invite_refuse") {
                ValsarexAnalytics.send(EventAnalytics.PUSH_TAP, EventKeys.TYPE, "competition;" + extra)
            }

        }

        // Onboarding pushes send two events: PUSH_SEND with type "onboarding;competitions", then
        // the tutorial push-tap event.
        if(isOnboardingFromPush) {
            ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;competitions")
            ValsarexAnalytics.send(OnboardingEventAnalytics.COMP_TUTORIAL_PUSH_TAP)
        }

    }

    /**
     * The up arrow acts like the back key. Any other item, or a null item, goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when(item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return exits the function with true, the same value the when branch would
                // yield.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Deep-link targets passed as an intent extra. It is Serializable so it can be put into the
     * intent, and every field it holds, such as CompetitionGetModel, must be serializable too or
     * storing the extra fails at runtime.
     */
    sealed class CompetitionsActivityIntent: Serializable {
        class NewInvitation(val competition: CompetitionGetModel): CompetitionsActivityIntent()
        class ParticipantRefused(val competition: CompetitionGetModel, val participantId: Int): CompetitionsActivityIntent()
        /**
         * FullRating and AllInvitation carry no data; onCreate matches them by type alone.
         */
        class FullRating: CompetitionsActivityIntent()
        class AllInvitation: CompetitionsActivityIntent()
    }

    fun startSettingFragment() {
        val FRAGMENT_TAG = "startSettingFragment"
        // A fragment already registered under the tag, whether shown or kept on the back stack, is
        // reused with its state. A new instance is created only when none is found.
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsSettingFragment.getInstance()
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startCompetitionsStartScreenFragment() {
        val FRAGMENT_TAG = "CompetitionsStartScreenFragment"
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsStartScreenFragment()
        // No back-stack entry, so going back does not return to the screen this replaced.
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .commit()
    }

    fun startFullRaitingFragment() {
        val FRAGMENT_TAG = "CompetitionsFullRaitingFragment"
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsFullRaitingFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startMyCompetitionsFragment(shouldShowHIstory: Boolean) {
        val FRAGMENT_TAG = "MyCompetitionsFragment"
        // An existing MyCompetitionsFragment found by tag is reused as it is, so shouldShowHIstory
        // only affects a newly created fragment.
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: MyCompetitionsFragment.newInstance(shouldShowHIstory)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startInviteUserFragment(user: CompetitionInvitationUserShortModel) {
        // Always a new instance, so the screen shows the user just passed even if an invite screen
        // is already on the back stack.
        val fragment = InviteUserFragment.newInstance(user)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, InviteUserFragment.TAG)
                .addToBackStack(InviteUserFragment.TAG)
                .commit()
    }

    fun startSingleCompetitionDetailedFragment(competition: CompetitionGetModel) {
        val FRAGMENT_TAG = "SingleCompetitionDetailedFragment"
        // No lookup by tag: each call creates a new detailed fragment. Repeated calls push several
        // copies under the same tag.
        val fragment = SingleCompetitionDetailedFragment.newInstance(competition)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    /**
     * Same as the overload above, but also passes userId to the fragment.
     */
    fun startSingleCompetitionDetailedFragment(competition: CompetitionGetModel, userId: Int) {
        val FRAGMENT_TAG = "SingleCompetitionDetailedFragment"
        val fragment = SingleCompetitionDetailedFragment.newInstance(competition, userId)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    /**
     * Also passes shouldSkip to the fragment. With addToBackStack false the replacement records no
     * back step, so back skips the screen it replaced and pops the transaction recorded before it.
     */
    fun startSingleCompetitionDetailedFragment(competition: CompetitionGetModel, shouldSkip: Boolean, addToBackStack: Boolean = true) {
        val FRAGMENT_TAG = "SingleCompetitionDetailedFragment"
        val fragment = SingleCompetitionDetailedFragment.newInstance(competition, shouldSkip)

        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_TAG)
        }
        transaction.commit()
    }

    /**
     * Always a new fragment, opened with filterStatus for the given competition.
     */
    fun startSingleCompetitionUsersFragment(competition: CompetitionGetModel, filterStatus: CompetitionParticipantStatus) {
        val FRAGMENT_TAG = "SingleCompetitionUsersFragment"
        val fragment = SingleCompetitionUsersFragment.newInstance(competition, filterStatus)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }


    /**
     * isPrivacy is passed through to the fragment; startRuleFragment passes false.
     */
    fun startCompetitionPrivicyFragment(competition: CompetitionGetModel, isPrivacy: Boolean) {
        val FRAGMENT_TAG = "CompetitionPrivicyFragment"
        val fragment = CompetitionPrivicyFragment.newInstance(competition, isPrivacy)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startMyInvitationsFragment() {
        val FRAGMENT_TAG = "MyInvitationsFragment"
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: MyInvitationsFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startCreateCompetitionsFragment(addToBackStack: Boolean) {
        val FRAGMENT_TAG = "CompetitionsCreateFragment"
        // Reuses an existing create fragment found by tag. When addToBackStack is false, back does
        // not return to the replaced screen.
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsCreateFragment()
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_TAG)
        }
        transaction.commit()
    }

    /**
     * Always a new create fragment built from the given user, so a create screen already on the
     * back stack is not reused.
     */
    fun startCreateCompetitionsFragment(user: CompetitionSearchUserModel) {
        val FRAGMENT_TAG = "CompetitionsCreateFragment"
        val fragment = CompetitionsCreateFragment.newInstance(user)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    /**
     * Always a new create fragment built from the given competition; the back-stack choice works
     * as in the Boolean-only overload.
     */
    fun startCreateCompetitionsFragment(addToBackStack: Boolean, competition: CompetitionGetModel) {
        val FRAGMENT_TAG = "CompetitionsCreateFragment"
        val fragment = CompetitionsCreateFragment.newInstance(competition)
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_TAG)
        }
        transaction.commit()
    }

    fun startCompetitionSearchPeopleFragment() {
        val FRAGMENT_TAG = "CompetitionSearchFragment"
        // Does nothing if a search fragment already exists under the tag, shown or on the back
        // stack, so repeated calls do not stack several searches.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = CompetitionSearchFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.competitions_activity_container_fragments,
                             fragment,
                             FRAGMENT_TAG)
                    .addToBackStack(FRAGMENT_TAG)
                    .commit()
        }
    }

    fun startCompetitionsHelpFragment() {
        val FRAGMENT_TAG = "GlucoseHelpFragment"
        // Looked up and reused under the tag set above, which differs from the class name.
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsHelpFragment.getInstance()
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startRuleFragment(competitionModel:CompetitionGetModel) {
        // Public competitions open CompetitionPrivicyFragment with isPrivacy false instead of the
        // rule screen.
        if (competitionModel.isPublic)
        {
            startCompetitionPrivicyFragment(competitionModel,false)
            return
        }
        val FRAGMENT_TAG = CompetitionsRuleFragment.FRAGMENT_TAG
        val fragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG) ?: CompetitionsRuleFragment.newInstance(competitionModel)
        supportFragmentManager.beginTransaction()
                .replace(R.id.competitions_activity_container_fragments, fragment, FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    /**
     * Turns off any custom action-bar view and shows the given text as the title. Does nothing
     * when the activity has no action bar.
     */
    fun setTitle(title: String) {
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(title)
    }
}
