/*
 * Holds one global IProvider; call init before reading provider, or lateinit access throws.
 */
package com.evvirel.irepository.base

object Config {

    lateinit var provider: IProvider

    fun init(provider: IProvider){
        this.provider = provider
    }

}
