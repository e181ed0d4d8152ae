/*
 * Empty module: it adds no bindings to OtaComponent's graph.
 */
package com.quadaza.archClean.di.ota;

import dagger.Module;

@Module
public class OtaModule {


}
