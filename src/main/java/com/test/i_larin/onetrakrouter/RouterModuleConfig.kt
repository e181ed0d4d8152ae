/*
 * A process-wide holder for one IRouter. init must run before getRouter, or the lateinit read
 * throws.
 */
package com.test.i_larin.onetrakrouter

class RouterModuleConfig() {

    companion object {

        lateinit var iRouter: IRouter

        fun init(router: IRouter) {
            iRouter = router
        }

        fun getRouter(): IRouter {
            return iRouter
        }
    }


}
