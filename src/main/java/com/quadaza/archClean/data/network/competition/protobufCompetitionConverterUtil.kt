/*
 * Converts the competition API's protobuf messages into the app's competition models, and builds
 * the one outgoing message used to add a competition. Each incoming converter copies fields by
 * position into the model constructor. Image paths are appended to the media URL prefix taken from
 * Config.provider, and date structs become millisecond timestamps through ValsaRexLifeUtils. The
 * converters nest: the overview uses the weekly-rating and competition converters, and those use
 * the participant converters. The object holds no state, so calls can be made in any order.
 */
package com.quadaza.archClean.data.network.competition

import com.example.onetraktcp.api.Competition
import com.google.protobuf.ByteString
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.archClean.utils.file.FileUtils
import com.evvirel.irepository.base.Config
import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.CompetitionParticipantStatus
import com.test.i_larin.onetrakcore.competition.CompetitionSearchUserModel
import com.test.i_larin.onetrakcore.competition.CompetitionSyncPeriod
import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel
import com.test.i_larin.onetrakutils.clearDayTimeInUnixTime
import com.test.i_larin.onetrakutils.maximizeDayTimeInUnixTime

object protobufCompetitionConverterUtil {

    /**
     * The image path is appended to the prefix without a presence check, so an empty imageUrl
     * gives a string equal to the prefix alone.
     */
    fun convertRatingParticipantStructToJavaModel(ratingParticipantStruct: Competition.RatingParticipantStruct_v2): WeeklyRatingParticipantModel{
        return WeeklyRatingParticipantModel(ratingParticipantStruct.id, ratingParticipantStruct.name, (Config.provider.provideIValsarexUtils().mediaURLPrefix + ratingParticipantStruct.imageUrl), ratingParticipantStruct.steps, ratingParticipantStruct.distance, ratingParticipantStruct.position, ratingParticipantStruct.genderId, ratingParticipantStruct.city, ratingParticipantStruct.enableInvitations)
    }

    /**
     * The owner is optional and stays null when the message has none. Top foes are converted one
     * by one and keep the order they arrive in.
     */
    fun convertWeeklyRaringStructToJavaModel(weeklyRatingStruct: Competition.WeeklyRatingStruct_v2): WeeklyRatingModel{
        var owner: WeeklyRatingParticipantModel? = null
        if(weeklyRatingStruct.hasOwner()){
            owner = convertRatingParticipantStructToJavaModel(weeklyRatingStruct.owner)
        }
        val topFoes = weeklyRatingStruct.topFoesList.map { convertRatingParticipantStructToJavaModel(it) }
        // Week start and end are turned into millisecond timestamps. The offset and the
        // ratingDidCalculated flag are copied unchanged.
        return WeeklyRatingModel(weeklyRatingStruct.offset, owner, topFoes, ValsaRexLifeUtils.parseDateTimeStructInMs(weeklyRatingStruct.weekStart), ValsaRexLifeUtils.parseDateTimeStructInMs(weeklyRatingStruct.weekEnd), weeklyRatingStruct.ratingDidCalculated)
    }

    /**
     * As with rating participants, the image path is prefixed even when it is blank.
     */
    fun convertCompetitionParticipantSearchStructToJavaModel(competitionParticipantSearchStruct: Competition.CompetitionParticipantSearchStruct_v1): CompetitionSearchUserModel{
        return CompetitionSearchUserModel(competitionParticipantSearchStruct.id, competitionParticipantSearchStruct.name, (Config.provider.provideIValsarexUtils().mediaURLPrefix + competitionParticipantSearchStruct.imageUrl), competitionParticipantSearchStruct.genderId, competitionParticipantSearchStruct.city)
    }

    /**
     * The finished builder carries the title, metric, participant ids and a date range that is
     * widened to whole days. Avatar fields are added only when the model supplies them.
     */
    fun convertCompetitionAddStructFromJavaModel(competitionAddModel: CompetitionAddModel): Competition.CompetitionAddStruct_v1{
        val avatar = competitionAddModel.avatar
        // The when has no else branch, so a new EnumTypeMetric value stops compilation until it is
        // mapped here.
        val builderData = Competition.CompetitionAddStruct_v1.newBuilder().setTitle(competitionAddModel.title).setTypeMetric(when(competitionAddModel.typeMetric){
            EnumTypeMetric.STEPS -> Competition.CompetitionAddStruct_v1.EnumTypeMetric.STEPS
            EnumTypeMetric.DISTANCE -> Competition.CompetitionAddStruct_v1.EnumTypeMetric.DISTANCE
        }).addAllParticipantsId(competitionAddModel.participantsId).setStartDate(ValsaRexLifeUtils.buildDateTimeStruct(clearDayTimeInUnixTime(competitionAddModel.startDate))).setEndDate(ValsaRexLifeUtils.buildDateTimeStruct(maximizeDayTimeInUnixTime(competitionAddModel.endDate)))
        // An empty avatarUrl is left unset instead of being sent as an empty string.
        if(competitionAddModel.avatarUrl.isNotEmpty()){
            builderData.setAvatarUrl(competitionAddModel.avatarUrl)
        }
        // A bitmap avatar is sent as raw bytes tagged ".jpeg". It is independent of avatarUrl, so
        // both can be set on the same message.
        avatar?.let {
            builderData.setAvatarBody(ByteString.copyFrom(FileUtils.getBytesFromBitmap(avatar))).setAvatarExt(".jpeg")
        }
        return builderData.build()
    }

    /**
     * Optional fields get fallbacks: a missing image becomes "", and missing steps, distance or
     * position become -1. Callers must treat -1 as absent, since 0 can be a real value.
     */
    fun convertCompetitionParticipantStructToJavaModel(competitionParticipantStruct: Competition.CompetitionParticipantStruct_v1): CompetitionParticipantModel{
        return CompetitionParticipantModel(competitionParticipantStruct.id, competitionParticipantStruct.name,
            if(competitionParticipantStruct.hasImageUrl()) Config.provider.provideIValsarexUtils().mediaURLPrefix + competitionParticipantStruct.imageUrl else "",
            if(competitionParticipantStruct.hasSteps()) competitionParticipantStruct.steps else -1,
            if(competitionParticipantStruct.hasDistance()) competitionParticipantStruct.distance else -1,
            if(competitionParticipantStruct.hasPosition()) competitionParticipantStruct.position else -1,competitionParticipantStruct.genderId,
            competitionParticipantStruct.city,  competitionParticipantStruct.enableInvitations,
            when(competitionParticipantStruct.status){
                Competition.CompetitionParticipantStruct_v1.EnumStatus.INVOLVED -> CompetitionParticipantStatus.INVOLVED
                Competition.CompetitionParticipantStruct_v1.EnumStatus.REFUSE -> CompetitionParticipantStatus.REFUSE
                Competition.CompetitionParticipantStruct_v1.EnumStatus.LEFT -> CompetitionParticipantStatus.LEFT
                Competition.CompetitionParticipantStruct_v1.EnumStatus.INVITED -> CompetitionParticipantStatus.INVITED
            })
    }

    /**
     * The avatar is prefixed only when present, otherwise it is "". The participants, owner and
     * creator all go through the participant converter, so the same -1 and "" fallbacks apply to
     * them.
     */
    fun convertCompetitionGetStructToJavaModel(competitionGetStruct: Competition.CompetitionGetStruct_v1): CompetitionGetModel{
        return CompetitionGetModel(
            competitionGetStruct.id,
            competitionGetStruct.title,
            if(competitionGetStruct.hasAvatar()) Config.provider.provideIValsarexUtils().mediaURLPrefix + competitionGetStruct.avatar else "",
            when(competitionGetStruct.typeMetric){
                Competition.CompetitionGetStruct_v1.EnumTypeMetric.DISTANCE -> EnumTypeMetric.DISTANCE
                Competition.CompetitionGetStruct_v1.EnumTypeMetric.STEPS -> EnumTypeMetric.STEPS
            },
            competitionGetStruct.participantsList.map { convertCompetitionParticipantStructToJavaModel(it) },
            convertCompetitionParticipantStructToJavaModel(competitionGetStruct.owner),
            convertCompetitionParticipantStructToJavaModel(competitionGetStruct.creator),
            ValsaRexLifeUtils.parseDateTimeStructInMs(competitionGetStruct.startDate),
            ValsaRexLifeUtils.parseDateTimeStructInMs(competitionGetStruct.endDate),
            when(competitionGetStruct.syncPeriod){
                Competition.CompetitionGetStruct_v1.EnumSyncPeriod.CURRENT -> CompetitionSyncPeriod.CURRENT
                Competition.CompetitionGetStruct_v1.EnumSyncPeriod.FUTURE -> CompetitionSyncPeriod.FUTURE
                Competition.CompetitionGetStruct_v1.EnumSyncPeriod.PAST -> CompetitionSyncPeriod.PAST
            }
        )

    }

    /**
     * The short rating goes through the weekly-rating converter. The four competition lists
     * (active, missed, unable to start, finished) each pass through the same competition
     * converter, and countInvitation is copied unchanged.
     */
    fun convertCompetitionsOverviewProtocolToJavaModel(competitionsOverviewProtocol: Competition.CompetitionsOverviewProtocol_v1): CompetitionsOverviewModel{
        return CompetitionsOverviewModel(convertWeeklyRaringStructToJavaModel(competitionsOverviewProtocol.shortRating),
            competitionsOverviewProtocol.competitionsList.map { convertCompetitionGetStructToJavaModel(it) },
            competitionsOverviewProtocol.countInvitation,
            competitionsOverviewProtocol.missedList.map { convertCompetitionGetStructToJavaModel(it) },
            competitionsOverviewProtocol.notAbleStartList.map { convertCompetitionGetStructToJavaModel(it) },
                competitionsOverviewProtocol.finishedList.map { convertCompetitionGetStructToJavaModel(it) })
    }
}
