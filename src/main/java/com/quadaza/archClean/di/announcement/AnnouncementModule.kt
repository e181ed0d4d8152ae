/*
 * Provides the announcement objects for the announcement subcomponent: an interactor built on the
 * repository and a custom Gson, and presenters that each take that interactor together with Rx
 * schedulers. Gson gets a deserializer registered for Content. None of the methods carry a scope,
 * so every request builds a fresh instance. The announcement repository, the schedulers and the
 * competition repository are not provided here, so the enclosing graph must supply them.
 */
package com.quadaza.archClean.di.announcement

import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaza.archClean.business.interactor.announcements.AnnouncementsInteractor
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository
import com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter
import com.quadaza.archClean.presentation.announcements.announcementsView.model.Content
import com.quadaza.archClean.presentation.announcements.announcementsView.model.JsonContentDeserializer
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncmentsListPresenter
import com.quadaza.archClean.presentation.firebaseMessageService.FBMsgPresenter
import com.quadaza.archClean.utils.rx.RxSchedulersAbs
import com.evvirel.irepository.competition.ICompetitionRepository

import dagger.Provides
import dagger.Module

@Module
class AnnouncementModule {

    @Provides
    @JvmName("provideAnnouncementInteractor\$app_onetrackRelease")
    internal fun provideAnnouncementInteractor(announcementRepository: IAnnouncementRepository, gson: Gson):IAnnouncementsInteractor{
        return AnnouncementsInteractor(announcementRepository, gson)
    }

    @Provides
    @JvmName("provideFBMsgPresenter\$app_onetrackRelease")
    internal fun provideFBMsgPresenter(interactor: IAnnouncementsInteractor, rxSchedulersAbs: RxSchedulersAbs, competitionRepository: ICompetitionRepository): FBMsgPresenter {
        return FBMsgPresenter(interactor, rxSchedulersAbs, competitionRepository)
    }

    @Provides
    @JvmName("providePagePresenter\$app_onetrackRelease")
    internal fun providePagePresenter(interactor: IAnnouncementsInteractor, rxSchedulersAbs: RxSchedulersAbs): PagePresenter {
        return PagePresenter(interactor, rxSchedulersAbs)
    }

    @Provides
    @JvmName("provideAnnouncePagerPresenter\$app_onetrackRelease")
    internal fun provideAnnouncePagerPresenter(interactor: IAnnouncementsInteractor, rxSchedulersAbs: RxSchedulersAbs): AnnouncePagerPresenter {
        return AnnouncePagerPresenter(interactor, rxSchedulersAbs)
    }

    @Provides
    @JvmName("provideAnnouncmentsListPresenter\$app_onetrackRelease")
    internal fun provideAnnouncmentsListPresenter(interactor: IAnnouncementsInteractor, rxSchedulersAbs: RxSchedulersAbs): AnnouncmentsListPresenter {
        return AnnouncmentsListPresenter(interactor, rxSchedulersAbs)
    }

    /**
     * Registers the injected deserializer for Content, so any Content value parsed with this Gson
     * goes through that deserializer rather than through default reflection.
     */
    @Provides
    fun provideGson(jsonContentDeserializer: JsonContentDeserializer): Gson {
        return GsonBuilder()
                .registerTypeAdapter(Content::class.java, jsonContentDeserializer)
                .create()
    }

    @Provides
    fun provideJsonContentDeserializer(): JsonContentDeserializer {
        return JsonContentDeserializer()
    }
}
