/*
 * A debug screen that sends four kinds of server request through RXTCPClient and shows each reply
 * as text rows in one list. Each button sends its request on the io scheduler with a timeout and
 * handles the result on the main thread. On subscribe it clears the list and adds a loading row,
 * then appends the converted reply and shows a toast. All four handlers share groupAdapter, so
 * starting any request wipes the rows of the one before it.
 */
package com.quadaza.archClean.presentation.debugSetting

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast

import com.example.onetraktcp.api.Competition
import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.archClean.data.network.competition.protobufCompetitionConverterUtil
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsOverviewGet
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionsRatingGet
import com.quadaza.dataLayer.server.api.valsarexApi.operations.MobileConfigGet
import com.quadaza.dataLayer.server.api.valsarexApi.operations.MobileConfigSet
import com.talsanor.onetracklife.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.debug_comp_test_setting_activity.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DebugCompTestSettingActivity: AppCompatActivity(){
    /**
     * The single adapter behind the list. Every button handler clears and refills it, so only the
     * latest request's output is ever shown.
     */
    val groupAdapter = GroupAdapter<ViewHolder>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.debug_comp_test_setting_activity)
        super.onCreate(savedInstanceState)
        // The list is laid out vertically, and setHasFixedSize tells RecyclerView that changes to
        // its items never resize the view itself.
        recucleView.layoutManager  = LinearLayoutManager(this)
        recucleView.setHasFixedSize(true)
        recucleView.adapter = groupAdapter

        getCompetitionOverview.setOnClickListener {

            // If no reply arrives within 30 seconds, timeout raises an error, and the error
            // callback below shows it as a toast.
            RXTCPClient.sendRequest(CompetitionsOverviewGet())
                    .timeout(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // doOnSubscribe sits below subscribeOn, so it runs on the thread that
                        // called subscribe (here the click's main thread). This lets it touch the
                        // adapter directly.
                        groupAdapter.clear()
                        groupAdapter.add(StringSimpleItem("Загрузка..."))
                    }
                    .subscribe(
                            {
                                // A reply can arrive and still carry isError. Such replies take
                                // the else branch rather than the error callback.
                                if (it != null && !it.isError){
                                    // The payload must be the overview protocol type. It is
                                    // converted to a model, and its toString becomes one row
                                    // appended after the loading row, which stays in the list.
                                    val competition = (it.data as Competition.CompetitionsOverviewProtocol_v1)
                                    groupAdapter.add(StringSimpleItem(
                                            protobufCompetitionConverterUtil.convertCompetitionsOverviewProtocolToJavaModel(competition).toString()
                                            ))
                                    Toast.makeText(this, "загружено", Toast.LENGTH_SHORT).show()
                                } else{
                                    Toast.makeText(this, "Ошибка загрузки", Toast.LENGTH_SHORT).show()
                                }

                            },
                            {
                                Toast.makeText(this, "error ${it.message}", Toast.LENGTH_SHORT).show()
                            }
                    )
        }

        getRatingPatricipants.setOnClickListener {

            // This request uses a shorter 15 second timeout than the other three buttons.
            RXTCPClient.sendRequest(CompetitionsRatingGet())
                    .timeout(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        groupAdapter.clear()
                        groupAdapter.add(StringSimpleItem("Загрузка..."))
                    }
                    .subscribe(
                            {
                                if (it != null && !it.isError){

                                    val competitionRating = (it.data as Competition.CompetitionsRatingProtocol_v2)
                                    // Only the first entry of ratingHistoryList is read, so the
                                    // reply must hold at least one weekly rating.
                                    val weeklyRating = competitionRating.ratingHistoryList[0] as Competition.WeeklyRatingStruct_v2

                                    // Each participant in topFoesList becomes one text row. For
                                    // example, three top foes give the loading row followed by
                                    // three rows.
                                    groupAdapter.addAll(weeklyRating.topFoesList.map {item: Competition.RatingParticipantStruct_v2 ->
                                        StringSimpleItem(
                                        protobufCompetitionConverterUtil.convertRatingParticipantStructToJavaModel(item).toString()
                                        )}
                                     )


                                    Toast.makeText(this, "все ок", Toast.LENGTH_SHORT).show()
                                } else{
                                    Toast.makeText(this, "ошибка загрузки", Toast.LENGTH_SHORT).show()
                                }

                            },
                            {
                                Toast.makeText(this, "error ${it.message}", Toast.LENGTH_SHORT).show()
                            }
                    )
        }

        mobileConfigGet.setOnClickListener {

            RXTCPClient.sendRequest(MobileConfigGet())
                    .timeout(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        groupAdapter.clear()
                        groupAdapter.add(StringSimpleItem("Загрузка..."))
                    }
                    .subscribe(
                            {
                                // The config payload is shown through its own toString, without
                                // any converter.
                                if (it != null && !it.isError){
                                    groupAdapter.add(StringSimpleItem((it.data.toString())))
                                    Toast.makeText(this, "загружено", Toast.LENGTH_SHORT).show()
                                } else{
                                    // Unlike the competition handlers, a failed reply still shows
                                    // its payload when there is one. The safe calls skip the row
                                    // if the reply or its data is null.
                                    it?.data?.let { mData ->  groupAdapter.add(StringSimpleItem(mData.toString())) }
                                    Toast.makeText(this, "Ошибка загрузки", Toast.LENGTH_SHORT).show()
                                }

                            },
                            {
                                Toast.makeText(this, "error ${it.message}", Toast.LENGTH_SHORT).show()
                            }
                    )
        }

        mobileConfigSet.setOnClickListener {

            RXTCPClient.sendRequest(MobileConfigSet())
                    .timeout(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        groupAdapter.clear()
                        groupAdapter.add(StringSimpleItem("Загрузка..."))
                    }
                    .subscribe(
                            {
                                // The same flow as the config read, but it sends a MobileConfigSet
                                // request exactly as constructed here. The row shows whatever data
                                // the server returns.
                                if (it != null && !it.isError){
                                    groupAdapter.add(StringSimpleItem((it.data.toString())))
                                    Toast.makeText(this, "загружено", Toast.LENGTH_SHORT).show()
                                } else{
                                    it?.data?.let { mData ->  groupAdapter.add(StringSimpleItem(mData.toString())) }
                                    Toast.makeText(this, "Ошибка загрузки", Toast.LENGTH_SHORT).show()
                                }

                            },
                            {
                                // This is reached on a timeout, a transport failure, or an error
                                // raised further up the chain. Only the exception's message is
                                // shown.
                                Toast.makeText(this, "error ${it.message}", Toast.LENGTH_SHORT).show()
                            }
                    )
        }
    }
}
