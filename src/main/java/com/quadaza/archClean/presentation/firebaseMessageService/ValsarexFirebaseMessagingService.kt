/*
 * Receives Firebase push messages and, only for a logged-in user, turns their data map into system
 * notifications. A `message_version` of 1 carries an announcement id that is passed to the
 * injected presenter. A version of 2 is either a competition message, also passed to the
 * presenter, or an onboarding push built here. The presenter is injected and attached in
 * `onCreate` and detached in `onDestroy`. The `IFirebaseServiceView` methods (`show`,
 * `showCompetitionNotification`) build the remaining notifications, each with a task back stack as
 * its tap action. `onNewToken` stores each new registration token and re-subscribes to a topic.
 */
package com.quadaza.archClean.presentation.firebaseMessageService

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.example.onboarding.OnboardingSubType
import com.example.onboarding.OnboardingType
import com.example.onboarding.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.archClean.data.repositories.authorization.AuthorizationRepository
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.announcement.AnnouncementModule
import com.quadaza.archClean.presentation.announcements.AnnouncementsActivity
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.FoodConsumedCaloriesActivity
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseActivity
import com.quadaza.archClean.presentation.sleep.view.SleepActivity
import com.quadaza.archClean.presentation.splash.SplashActivity
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsActivity
import com.quadaza.archClean.presentation.steps.views.StepsActivity
import com.quadaza.archClean.presentation.water.WaterActivity
import com.quadaza.archClean.utils.NotificationUtils
import com.quadaza.presentationLayer.newAlarm.AlarmActivity
import com.quadaza.presentationLayer.statistics.StatisticActivity
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsActivity
import com.quadaza.ui.activity.Main
import com.quadaza.ui.base.FragmentEnum
import com.valsarex.competitions.presentation.CompetitionsActivity
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1
import com.evvirel.irepository.base.Config
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import javax.inject.Inject

import timber.log.Timber

class ValsarexFirebaseMessagingService : FirebaseMessagingService(), IFirebaseServiceView {

    /**
     * Tag for the Timber logs in `onMessageReceived`; the lifecycle logs use their own literal
     * tag.
     */
    var TAG = "ValsarexFirebaseMes"

    /**
     * Set by the injection in `onCreate`; touching it before then throws
     * `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var mPresenter: FBMsgPresenter

    override fun onCreate() {
        super.onCreate()
        Timber.d("FirebaseMessagingService is Created")
        // Injection has to run before `attachView` below, because `mPresenter` is `lateinit` and
        // is empty until this call fills it.
        DI.getInstance().componentManager().appComponent().plus(AnnouncementModule())
            .injectFBMsgPresenter(this)
        mPresenter.attachView(this)
        Log.d("avd", "service created")
    }

    override fun onDestroy() {
        // Detaches before `super.onDestroy()`, so the presenter drops its reference while the
        // service is still in a valid state.
        mPresenter.detachView()
        Log.d("avd", "service destroyed")
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)

        Timber.d("onMessageReceived %s",remoteMessage?.data?.toString() ?: "null")

        // If reading the login state throws, the message is dropped silently, the same as when the
        // user is not logged in.
        val isLogin =
            try {
                AuthorizationRepository().isLogin()
            } catch (e : Exception){ return }
        if (!isLogin) return

        // `forEach` returns `Unit`, so the elvis branch runs only when `remoteMessage` or its
        // `data` is null, not when the map is empty.
        remoteMessage?.data?.forEach { mutableEntry ->
            Timber.tag(TAG).i("mutableEntry.key = ${mutableEntry.key}  mutableEntry.value = ${mutableEntry.value} ")
        } ?: Timber.tag(TAG).i("Дата равна 0 ")
        try {
            // A missing key gives null, and `toString()` turns it into "null", so `toInt()` throws
            // and the catch below drops the message. Example: " 2 " trims to "2" and parses to 2.
            val messageVersionString = remoteMessage?.data?.get("message_version")
            val messageVersion = messageVersionString.toString().trim().toInt()
            // Versions other than 1 and 2 fall through and are ignored without any log.
            if (messageVersion == 1) {
                val pushIDString = remoteMessage?.data?.get("announcement_id")
                // `announcement_id` is parsed the same way, so a missing or non-numeric id throws
                // before the presenter or analytics are reached.
                val pushId = pushIDString.toString().trim().toInt()
                Timber.tag(TAG).i("message_version = $messageVersion  push_id = $pushId ")

                mPresenter.getAnnouncementByIdIfActual(pushId)
                // The analytics type value has the form "announcement;<id>", for example
                // "announcement;42".
                ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "announcement;$pushId")
            } else if(messageVersion == 2) {
                // Types other than "competition" and "onboarding", or a missing type, do nothing.
                when(remoteMessage?.data?.get("type")){
                    "competition" -> {
                        mPresenter.processCompetitionMessage(remoteMessage.data)
                    }
                    "onboarding" -> {
                        // A missing key yields null, and the cast to `String` then throws. The
                        // catch below swallows it, so no onboarding push is shown.
                        val title = remoteMessage.data["title"] as String
                        val body = remoteMessage.data["text"] as String
                        val subtype = remoteMessage.data["subType"] as String
                        showOnboardingPush(subtype, title, body)
                    }
                }
            }
        } catch (e: Exception){
            // Any parse or cast failure ends up here; it is logged and the message is discarded.
            Timber.e(e,"Не валидные данные в json: ")
        }
    }

    /**
     * `notificationType` is the payload's `subType` value. The method returns without notifying
     * when onboarding notifications are off, the subtype is unknown, the feature cannot be
     * accessed, or its tutorial is already marked read.
     */
    fun showOnboardingPush(notificationType: String, titleText: String, bodyText: String) {
        if (!Prefs.ONBOARDING_NOTIFICATIONS_ENABLED.bool) return
        // Restrictions are refreshed from the database before the `canAccess` checks below are
        // evaluated.
        Config.provider.provideIControlAccessHelper().updateRestrictionsFromDB()

        val notificationManager = ValsaRexLifeApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtils.addShannel(notificationManager)
        // `SplashActivity` is the root of the stack. The target activity added later is the one
        // launched on tap, with splash beneath it.
        val intentStack = android.app.TaskStackBuilder.create(ValsaRexLifeApplication.getContext())
        intentStack.addNextIntent(Intent(this, SplashActivity::class.java))
        // This generic event is sent for every subtype that reaches here, including unknown ones
        // and ones suppressed further down.
        ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;$notificationType")
        // The `when` is an expression. Each branch sends its own tutorial event, then either
        // returns early or yields the `Intent` for its screen, and the `else` branch returns.
        when (notificationType) {
            "statistics"  -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.STAT_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.STATISTICS.canAccess() || Prefs.ONBOARDING_STATISTICS_OVERVIEW_READED.bool) return
                Intent(this, StatisticActivity::class.java)
            }

            "global_statistics" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_PUSH_SEND)
                if (!OnboardingSubType.GLOBAL_STATISTICS.canAccess() || Prefs.ONBOARDING_STATISTICS_GLOBAL_READED.bool) return
                Intent(this, GlobalStatisticsActivity::class.java)
            }

            "daily_statistics" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_PUSH_SEND)
                if (!OnboardingSubType.DAILY_SUMMARY.canAccess() || Prefs.ONBOARDING_STATISTICS_DAILY_READED.bool) return
                Intent(this, DailyStatisticsActivity::class.java)
            }

            "detailed_statistics" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_PUSH_SEND)
                if (!OnboardingSubType.DETAILED_STATISTICS.canAccess() || Prefs.ONBOARDING_STATISTICS_DETAILED_READED.bool) return
                Intent(this, DetailedStatisticsActivity1::class.java)
            }

            "steps" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.STEPS_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.STEPS.canAccess() || Prefs.ONBOARDING_STEPS_READED.bool) return
                Intent(this, StepsActivity::class.java)
            }

            "food" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.FOOD_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.FOOD.canAccess() || Prefs.ONBOARDING_FOOD_READED.bool) return
                Intent(this, FoodConsumedCaloriesActivity::class.java)
            }

            "water" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.WATER_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.WATER.canAccess() || Prefs.ONBOARDING_WATER_READED.bool) return
                Intent(this, WaterActivity::class.java)
            }

            "sleep" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.SLEEP_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.SLEEP.canAccess() || Prefs.ONBOARDING_SLEEP_READED.bool) return
                Intent(this, SleepActivity::class.java)
            }

            "pulse" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.PULSE_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.PULSE.canAccess() || Prefs.ONBOARDING_PULSE_READED.bool) return
                Intent(this, PulseActivity::class.java)
            }

            "alarms" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.SMART_ALARM.canAccess() || Prefs.ONBOARDING_SMART_ALARM_READED.bool) return
                Intent(this, AlarmActivity::class.java)
            }

            "long_press" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.LONG_PRESS_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.FAST_ACCESS.canAccess() || Prefs.ONBOARDING_LONG_PRESS_READED.bool) return
                // Long-press onboarding opens `Main` with a fragment selector extra rather than a
                // dedicated activity.
                Intent(this, Main::class.java).putExtra("EXTRA_FRAGMENT_ENUM", FragmentEnum.MY_TRAK_NEW_VERSION)
            }

            "competitions" -> {
                ValsarexAnalytics.send(OnboardingEventAnalytics.COMP_TUTORIAL_PUSH_SEND)
                if (!OnboardingType.COMPETITIONS.canAccess() || Prefs.ONBOARDING_COMPETITIONS_READED.bool) return
                Intent(this, CompetitionsActivity::class.java)
            }

            else -> {
                return
            }
        }?.also {
            it.apply { putExtra("ONBOARDING_IS_FROM_PUSH_INTENT_TAG", true) }
            intentStack.addNextIntent(it)
        }
        // Request code 0 with `FLAG_UPDATE_CURRENT` means an existing matching `PendingIntent` is
        // kept but receives the new extras.
        val pendingIntent =
            intentStack.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // `PRIORITY_MAX` and `DEFAULT_ALL` take effect only on devices that predate notification
        // channels. On newer ones, the channel created by `addShannel` governs importance and
        // sound.
        val builder = NotificationCompat.Builder(
            ValsaRexLifeApplication.getContext(),
            NotificationUtils.getCHANNEL_ID()
        ).setSmallIcon(R.drawable.icon_on)
            .setContentTitle(titleText)
            .setContentText(bodyText)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)

        val notification = builder.build()
        // Id 100501 is also used by announcement notifications, so a new onboarding push replaces
        // whichever of the two is currently shown.
        notificationManager.notify(100501, notification)
    }

    /**
     * Builds a competition notification on its own channel. `screen` decides whether the tap stops
     * at splash or continues into `CompetitionsActivity`, and which payload that activity
     * receives.
     */
    override fun showCompetitionNotification(title: String, body: String, screen: CompetitionNotificationScreen, notificationType: String) {
        val notificationManager = ValsaRexLifeApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtils.addCompetitionShannel(notificationManager)
        val intentStack = android.app.TaskStackBuilder.create(ValsaRexLifeApplication.getContext())
        intentStack.addNextIntent(Intent(this, SplashActivity::class.java))
        // For `CompetitionNotificationScreen.Main`, only splash is stacked. Every other screen
        // gets `CompetitionsActivity` with the notification type.
        if (screen !is CompetitionNotificationScreen.Main) {
            Intent(this, CompetitionsActivity::class.java).also { intent ->
                intent.putExtra(CompetitionsActivity.AVG_NOTIFICATION_TYPE_FROM_PUSH, notificationType)
                // At most one of these three checks can match a given screen. A screen of any
                // other kind gets only the type extra, with no screen payload.
                if (screen is CompetitionNotificationScreen.Competition)
                    intent.putExtra(CompetitionsActivity.COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH, CompetitionsActivity.CompetitionsActivityIntent.NewInvitation(screen.competition))
                if (screen is CompetitionNotificationScreen.CompetitionWithUser)
                    intent.putExtra(CompetitionsActivity.COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH, CompetitionsActivity.CompetitionsActivityIntent.ParticipantRefused(screen.competition, screen.userId))
                if (screen is CompetitionNotificationScreen.WeekLeaders)
                    intent.putExtra(CompetitionsActivity.COMPETITION_ACTIVITY_INTENT_TAG_FROM_PUSH, CompetitionsActivity.CompetitionsActivityIntent.FullRating())
                intentStack.addNextIntent(intent)
            }
        }
        val pendingIntent =
            intentStack.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(
            ValsaRexLifeApplication.getContext(),
            NotificationUtils.getCOMPETITIONS_CHANNEL_ID()
        ).setSmallIcon(R.drawable.icon_on)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)

        val notification = builder.build()
        // Id 100502 is separate from onboarding and announcements, so one competition notification
        // can be shown alongside one of those.
        notificationManager.notify(100502, notification)
    }

    /**
     * Announcement notifications always use the fixed title "VALSAREX".
     */
    override fun show(pushMsg : String, id: Int) {
        changeNotificationAlert( "VALSAREX", pushMsg, id)
        }

    /**
     * `id` is the announcement id the opened screen receives, not the notification id. The
     * notification id is the shared constant 100501.
     */
    private fun changeNotificationAlert(title: String, messageText: String, id: Int) {
        val notificationManager = ValsaRexLifeApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtils.addShannel(notificationManager)

        val builder = NotificationCompat.Builder(
            ValsaRexLifeApplication.getContext(), NotificationUtils.getCHANNEL_ID())
        builder.setSmallIcon(R.drawable.icon_on)
        builder.setContentTitle(title)
        builder.setContentText(messageText)
        // The builder sets no auto-cancel here; the equivalent flag is OR-ed onto the built
        // notification below.
        builder.priority = Notification.PRIORITY_MAX

        var intent = Intent(this, AnnouncementsActivity::class.java).apply {
            putExtra(AnnouncementsActivity.ARG_ANNOUNCEMENTS_ID, id)
            putExtra(AnnouncementsActivity.ARG_FROM_PUSH, true)
        }

        val stackBuilder = TaskStackBuilder.create(ValsaRexLifeApplication.getContext())
        // The back stack is taken from `Main`'s declared parent chain in the manifest, plus `Main`
        // itself, with `AnnouncementsActivity` launched on top.
        stackBuilder.addParentStack(Main::class.java)
        stackBuilder.addNextIntent(intent)
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
        val notification: Notification = builder.build()
        // Ticker text repeats the body text.
        notification.tickerText = messageText
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(100501, notification)
    }

    /**
     * Called when a new registration token is issued.
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Timber.d("New Firebase token: $token")
        // The token and the wall-clock time of the change, in milliseconds, are stored. Code
        // reading the prefs can compare that time with its own state.
        Prefs.FIREBASE_TOKEN.set(token)
        Prefs.FIREBASE_TOKEN_CHANGED.set(System.currentTimeMillis())
        // Re-subscribes to the "all" topic on every token change.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
    }
}
