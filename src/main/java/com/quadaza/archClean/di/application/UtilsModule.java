/*
 * Declares Dagger bindings for the router, the response helper and the Rx schedulers, each reached
 * through its matching UtilsModule_ factory.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.utils.rx.RxSchedulers;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponceUtils;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.RouterModuleConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UtilsModule {

    @Provides
    IRouter provideIRouter(){
        // Delegates to RouterModuleConfig's companion object, so this module builds no router
        // itself.
        return RouterModuleConfig.Companion.getRouter();
    }

    @Provides
    IResponceUtils provideResponceUtils(){return new ResponceUtils();}




    @Singleton
    @Provides
    RxSchedulersAbs provideRxSchedulersAbs(){
        return new RxSchedulers();
    }
}
