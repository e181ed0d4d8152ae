/*
 * A ModulesName case with no fields, matched by type through an is check or a when branch.
 */
package com.test.i_larin.onetrakrouter

class GlucoseModule() :ModulesName()
