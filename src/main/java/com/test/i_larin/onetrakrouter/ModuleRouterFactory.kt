/*
 * Supplies an IRouter; how it is built is left to the implementations.
 */
package com.test.i_larin.onetrakrouter

interface ModuleRouterFactory {
    fun getRouter() :IRouter
}
