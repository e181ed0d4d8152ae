/*
 * Reads and saves the user through IUserContractPersistence and syncs the profile over
 * RXTCPClient. A sync sends SetProfile first, and sends GetProfile only if that succeeds. Each
 * reply becomes a ResponseRep with no payload, so callers learn only success or network error.
 */
package com.quadaza.archClean.data.repositories.userContract

import com.example.onetraktcp.manager.RXTCPClient
import com.example.onetraktcp.models.EmptyPackage
import com.quadaza.archClean.data.storage.user_contract.IUserContractPersistence
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfile
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakcore.user_contract.UserContractModel
import rx.Observable

class UserContractRepository(

    private val mIUserContractPersistence: IUserContractPersistence
) : IUserContractRepository {

    override fun saveNickName(nickName: String) {
        mIUserContractPersistence.saveNickName(nickName)
    }

    override fun getUser(): Observable<ResponseRep<UserContractModel>> {
        return mIUserContractPersistence.getUser()
    }

    override fun syncProfile(): Observable<ResponseRep<Unit>> {
        // flatMap makes GetProfile wait for the SetProfile result. A failed set emits one
        // ERROR_LOADING_FROM_NETWORK item and sends no GetProfile request.
        return syncSetProfile().flatMap { resultSetProfile ->
            if (resultSetProfile.type == TypeResponseRep.SUCCES) {
                syncGetProfile()
            } else Observable.just(ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
        }
    }

    private fun syncGetProfile(): Observable<ResponseRep<Unit>> {
        return RXTCPClient.sendRequest(GetProfile()).map {

            // A null reply, a reply without data, or an EmptyPackage all count as a network
            // failure. Any other reply is SUCCES.
            if (it == null || it.data == null || it.javaClass == EmptyPackage::class.java)
                ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)

            else ResponseRep<Unit>(TypeResponseRep.SUCCES, null)

        }
    }

    private fun syncSetProfile(): Observable<ResponseRep<Unit>> {
        return RXTCPClient.sendRequest(SetProfile()).map {
            // The SetProfile reply is judged by the same rule as the GetProfile reply.
            if (it == null || it.data == null || it.javaClass == EmptyPackage::class.java)
                ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)

            else ResponseRep<Unit>(TypeResponseRep.SUCCES, null)
        }
    }
}
