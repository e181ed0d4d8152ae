/*
 * A ModulesName case that carries an OnboardingAim for IRouter.handle to read.
 */
package com.test.i_larin.onetrakrouter

class AppFromOnboardingModule(val aim : OnboardingAim) : ModulesName()
