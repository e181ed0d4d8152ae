/*
 * Reports the user as logged in only when the stored session string is non-empty and longer than
 * four characters.
 */
package com.quadaza.archClean.data.repositories.authorization

import com.quadaza.application.ValsaRexLifePreferences

class AuthorizationRepository {

    fun isLogin(): Boolean {
        return !(ValsaRexLifePreferences.getSession().isNullOrEmpty()) && ValsaRexLifePreferences.getSession().length > 4
    }

}
